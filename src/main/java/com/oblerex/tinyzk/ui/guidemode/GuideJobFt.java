/*
 * Lists recommended jobs for the guide flow on a single page, with load-more turned off. Each
 * fetch asks for 20 entries from the current start and hands the response, along with its time
 * value, to GuideJobSelectAdapter. The empty view then follows whether the adapter holds any rows.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;

import java.util.List;

/**
 * 职位推荐列表
 */
public class GuideJobFt extends BaseFt {
    private GuideJobSelectAdapter adapter;
    View emptyView;
    @BindView(R.id.lv_job)
    ListView lvJob;

    @Override
    public int getContentView() {
        return R.layout.job_market_list;
    }

    @Override
    public Object getTitles() {
        return "职位推荐";
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        setEnableLoadMore(false);
        adapter = new GuideJobSelectAdapter(getActivity(), lvJob);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData(Boolean isRefresh) {
        // Sets a fixed page size of 20 on every fetch, overriding the base value of limit.
        limit = 20;
        HttpReq.getInstance(GuideUrls.class).getGuideJob(start, limit).compose(RxSchedulers.compose()).subscribe(new SimpleCB<List<JobListInfoBean>>(isRefresh, this) {
            @Override
            protected void onSuccess(List<JobListInfoBean> entity, boolean success, BaseModel baseModel) {
                // Set before addData so rows added in this call see this response's time.
                adapter.setBaseTime(baseModel.time);
                // isRefresh decides whether the adapter replaces or extends its rows.
                adapter.addData(entity, isRefresh);
                showEmptyView(adapter.isEmpty());
            }
        });
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter registered itself on the bus; it stops hearing events with this fragment.
        BusUtils.unregister(adapter);
    }
}
