/*
 * Loads a paged job list into a ListView; what it loads depends on the host activity. In HomeAct
 * it loads either the plain job list or a filtered list, and in MyCollectAct it loads collected
 * jobs. Filter changes arrive as event-bus events tagged "confirm" and "reset". Each one updates
 * reqArg, resets paging to start 0 and reloads. The loaders share the start, limit and isRefresh
 * fields from BaseFt, and isRefresh decides whether adapter.addData replaces or appends rows.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.bean.req.ReqArgJobFilter;
import com.oblerex.tinyzk.bean.req.ReqBase;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.JobURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.JobSelectAdapter;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.JsonUtil;
import com.lb.baselib.utils.Lg;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class JobMarketChildFt extends BaseFt {


    @BindView(R.id.lv_job)
    ListView lvJob;
    private JobSelectAdapter adapter;
    View emptyView;
    /**
     * Stays true until the first unfiltered HomeAct load completes, because only that callback
     * clears it; until then, becoming visible does not reload.
     */
    boolean isLoadingData = true;

    /**
     * reqArg holds the current filter, and its isDefault decides between the plain and filtered
     * loads; reqBase is reused as the request for every filter call.
     */
    ReqArgJobFilter reqArg = new ReqArgJobFilter();
    ReqBase reqBase = new ReqBase();

    @Override
    public int getContentView() {
        return R.layout.job_market_list;

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        adapter = new JobSelectAdapter(getActivity(), lvJob);
        // A HomeAct host gets the delete icon and the empty layout at once, and a MyCollectAct
        // host hides the salary suggestion; any other host gets neither.
        if (getActivity() instanceof HomeAct) {
            adapter.showDelIcon(true);
            emptyView = setEmpty(R.layout.empty_job_list_layout);
        }
        if (getActivity() instanceof MyCollectAct) {
            adapter.showSalarySuggest(false);
        }
    }

    @Override
    public void setListener() {

    }

    void showFileterEmpty(String title, String reminder) {
        // Creates the empty layout lazily for hosts whose initView did not set it.
        if (emptyView == null) {
            emptyView = setEmpty(R.layout.empty_job_list_layout);
        }
        TextView tv_title = emptyView.findViewById(R.id.empty_title_tv);
        TextView tv_reminder = emptyView.findViewById(R.id.empty_reminder_tv);
        tv_title.setText(title);
        tv_reminder.setText(reminder);
        // The titles are set every time, but the empty view is shown only when the adapter has no
        // rows.
        showEmptyView(adapter.isEmpty());
    }

    @Override
    public void isFragmentVisible(boolean isVisible) {
        Lg.e("-----isVisibleToUser-------" + isVisible);
        // After the first load, each return to visibility reloads from the first page.
        if (isVisible && !isLoadingData) {
            start = 0;
            getData(true);
        }
    }

    @Override
    public void getData(Boolean isRefresh) {
        if (getActivity() instanceof HomeAct) {
            // A non-default filter takes precedence, so a reload while a filter is set stays
            // filtered.
            if (!reqArg.isDefault()) {
                filter();
            } else {
                Lg.e("--isVisibleToUser---getJobList-------");
                HttpReq.getInstance(JobURLS.class).getJobList(start, limit).compose(RxSchedulers.<BaseModel<List<JobListInfoBean>>>compose()).
                        subscribe(new SimpleCB<List<JobListInfoBean>>(isRefresh, JobMarketChildFt.this) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                isLoadingData = false;
                            }

                            @Override
                            protected void onSuccess(List<JobListInfoBean> listData, boolean success, BaseModel model) {
                                adapter.setBaseTime(model.time);
                                adapter.addData(listData, isRefresh);
                                showEmptyView(adapter.isEmpty());
                            }
                        });
            }
        }
        // The two host checks are independent, so a host that is neither activity loads nothing.
        if (getActivity() instanceof MyCollectAct) {
            getCollectJob();
        }
    }

    @Subscriber(tag = "reset")
    public void reset(String tag) {
        Lg.e("---filter--" + tag);
        // An unrecognised tag leaves reqArg unchanged, but the list still reloads from the first
        // page.
        switch (tag) {
            case "industry":
                reqArg.industry = null;
                break;
            case "salary":
                reqArg.setMin(null).setMax(null);
                break;
            case "company":
                reqArg.setPhase(null).setScale(null);
                break;
        }
        // The changed filter shows from its first page, in place of the rows shown.
        start = 0;
        isRefresh = true;
        // If the reset cleared the last non-default filter, the plain list is loaded; otherwise
        // the remaining filters still apply.
        if (reqArg.isDefault()){
            getData(true);
        }else{
            filter();
        }
    }

    @Subscriber(tag = "confirm")// 确认筛选
    public void confirm(Object... arg) {
        for (int i = 0; i < arg.length; i++) {
            Lg.e("---确认--" + arg[i]);
        }
        // arg[0] names the filter and the rest carry its values. For example, PayChooseFt posts
        // {"salary","0","120"}, which sets min to "0" and max to "120". For "company", arg[1] is
        // the scale list and arg[2] the phase list.
        switch (arg[0].toString()) {
            case "industry":
                reqArg.industry = (List) arg[1];
                break;
            case "salary":
                reqArg.setMin(arg[1].toString()).setMax(arg[2].toString());
                break;
            case "company":
                reqArg.setScale((List) arg[1]).setPhase((List) arg[2]);
                break;
        }
        // The new filter shows from its first page, in place of the rows shown.
        start = 0;
        isRefresh = true;
        filter();
    }

    public void filter() {
        // The filter travels as a JSON string, with paging taken from the fragment's start and
        // limit; data is an empty request, not this one, which would hold itself.
        reqBase.setFilter(JsonUtil.toJSON(reqArg));
        reqBase.setData(new ReqBase()).setStart(start).setLimit(limit);
        Lg.e("------ReqBase-----" + reqBase.toString());
        HttpReq.getInstance(JobURLS.class).getFilterJobList(reqBase).compose(RxSchedulers.<BaseModel<List<JobListInfoBean>>>compose()).
                subscribe(new SimpleCB<List<JobListInfoBean>>(isRefresh ? this : null) {
                    @Override
                    protected void onSuccess(List<JobListInfoBean> listData, boolean success, BaseModel model) {
                        adapter.setBaseTime(model.time);
                        // This reads the field isRefresh, not a parameter, so the true set by
                        // confirm or reset decides that rows are replaced.
                        adapter.addData(listData, JobMarketChildFt.this.isRefresh);
                        // The "no matching jobs" texts are set after every successful filtered
                        // load, but they appear only when the adapter ends up empty.
                        showFileterEmpty("暂无相关职位", "请更换筛选条件试试");
                    }
                });
    }

    public void getCollectJob() {
        // Paging uses the shared start and limit; this path never updates the empty view.
        HttpReq.getInstance(JobURLS.class).getCollectJob(start, limit).compose(RxSchedulers.<BaseModel<List<JobListInfoBean>>>compose()).
                subscribe(new SimpleCB<List<JobListInfoBean>>() {
                    @Override
                    protected void onSuccess(List<JobListInfoBean> listData, boolean success, BaseModel model) {
                        adapter.setBaseTime(model.time);
                        adapter.addData(listData, JobMarketChildFt.this.isRefresh);
                    }
                });
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    @Override
    public Object getTitles() {
        return null;
    }


}
