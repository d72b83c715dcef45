/*
 * The job-market tab shows the unfiltered, paged job list in a ListView. Above the list sits a
 * title strip whose controls open search, the user's collections and help. initView inflates that
 * strip and setListener finds its controls, so setListener depends on initView having filled
 * titleView first. Each load adds the server's rows to the adapter and then shows the empty layout
 * if no rows remain.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.JobURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.JobSelectAdapter;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.login.IndustrySelectFt;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class JobMarketFragment extends BaseFt {


    @BindView(R.id.lv_job)
    ListView lvJob;


    private JobSelectAdapter adapter;
    private String[] headers = {"行业","薪资", "公司"};
    private List<View> popupViews = new ArrayList<>();
    View titleView;
    CompanyScaleChooseFt companyScaleChooseFt;
    PayChooseFt payChooseFt;
    IndustrySelectFt industrySelectFt;

    @Override
    public int getContentView() {
        return R.layout.job_market_list;
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    @Override
    public void setListener() {
        // titleView is null until initView runs, so this lookup needs initView to have run first.
        titleView.findViewById(R.id.search_job_company_et).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(SearchJobAct.class);
            }
        });// 搜索框
        titleView.findViewById(R.id.into_collect_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(MyCollectAct.class);
            }
        });// 我的收藏
        // The cast requires a HomeAct host; under any other activity it throws ClassCastException.
        titleView.findViewById(R.id.help_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeAct)getActivity()).goHelp();
            }
        });// 帮助
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        adapter = new JobSelectAdapter(getActivity(),lvJob);
        adapter.showDelIcon(true);
        setEmpty(R.layout.empty_job_list_layout);
        // The strip is inflated without a parent and then placed below the title by
        // addViewToTitleBottom.
        titleView = getLayoutInflater().inflate(R.layout.job_market_title, null);
        addViewToTitleBottom(titleView);
    }

    @Override
    public void getData(Boolean isRefresh) {
        HttpReq.getInstance(JobURLS.class).getJobList(start, limit).compose(RxSchedulers.<BaseModel<List<JobListInfoBean>>>compose()).
                subscribe(new SimpleCB<List<JobListInfoBean>>(isRefresh, JobMarketFragment.this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onSuccess(List<JobListInfoBean> listData, boolean success, BaseModel model) {
                        adapter.setBaseTime(model.time);
                        // A refresh (true) replaces the list; false appends the next page after
                        // the existing rows.
                        adapter.addData(listData, isRefresh);
                        showEmptyView(adapter.isEmpty());
                    }
                });
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }
}
