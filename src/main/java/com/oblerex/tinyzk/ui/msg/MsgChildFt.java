/*
 * Shows one message tab, chosen by index, as a list filled from the matching MsgURLS endpoint.
 * Once a load has completed, the tab reloads from the first page whenever it becomes visible. It
 * also reloads on a "msg_update" event while it is visible. Each load also asks the parent
 * MsgFragment to refresh, then passes the result to the adapter with the refresh flag and switches
 * the empty view on or off.
 */
package com.oblerex.tinyzk.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.MsgBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.MsgURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.MsgJobListAdapter;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.ScreenUtils;

import io.reactivex.Observable;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class MsgChildFt extends BaseFt {
    @BindView(R.id.lv_job)
    ListView lvJob;

    /**
     * Tab number: getData maps 1 to invites, 2 to sent, 3 to interviews and 4 to evaluations; 0,
     * the value the no-argument constructor leaves, requests nothing.
     */
    int index;
    MsgJobListAdapter adapter;

    /**
     * Starts true, so visibility changes cause no reload until a load completes; nothing sets it
     * back to true.
     */
    boolean isLoadingData = true;

    boolean isVisibleToUser;

    public MsgChildFt() {
    }


    public MsgChildFt(int index) {
        this.index = index;
    }

    @Override
    public int getContentView() {
        return R.layout.job_market_list;
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new MsgJobListAdapter(getActivity(), lvJob);
        adapter.setFragmentIndex(index);
        // Tabs 2 and 3 get a 1dp gray divider; the other tabs keep the ListView default.
        if (index == 2 || index == 3) {
            lvJob.setDivider(getResources().getDrawable(R.color.gray_f1f1f1));
            lvJob.setDividerHeight(ScreenUtils.dp2px(1.0F));

        }

        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout_job_invite, null);
        emptyView.findViewById(R.id.empty_msg_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view posts the "go_home_index_fragment" event with value 1.
                BusUtils.post("go_home_index_fragment", 1);
            }
        });
        getxRefreshView().setEmptyView(emptyView);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void isFragmentVisible(boolean isVisibleToUser) {
        super.isFragmentVisible(isVisibleToUser);
        Lg.e("-----isVisibleToUser-------" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the first load completes, visibility alone does not reload, so a tab shown during
        // its first load is not fetched twice.
        if (isVisibleToUser && !isLoadingData) {
            start = 0;
            getData(true);
        }
    }

    @Subscriber(tag = "msg_update")
    public void msgUpdate(String msg) {
        Lg.e("------msgUpdate---list---");
        // Only the visible tab reloads on "msg_update", from the first page; the others reload
        // when they next become visible.
        if (isVisibleToUser) {
            start = 0;
            getData(true);
        }
    }

    /**
     * Each call first runs the parent's getData(true), even for a later page, then requests start
     * and limit from this tab's endpoint; the parent must be a MsgFragment or the cast throws.
     */
    @Override
    public void getData(Boolean isRefresh) {
        ((MsgFragment) getParentFragment()).getData(true);
        MsgURLS urls = HttpReq.getInstance(MsgURLS.class);
        Observable<BaseModel<List<MsgBean>>> observable = null;
        switch (index) {
            case 1:
                observable = urls.getMsgInvite(start, limit);
                break;
            case 2:
                observable = urls.getMsgSend(start, limit);
                break;
            case 3:
                observable = urls.getMsgInterview(start, limit);
                break;
            case 4:
                observable = urls.getMsgEvaluate(start, limit);
                break;
        }
        // For an unmatched index the observable stays null, so no request is made and
        // isLoadingData keeps its value.
        if (observable != null) {
            observable.compose(RxSchedulers.<List<MsgBean>>compose())
                    .subscribe(new SimpleCB<List<MsgBean>>(isRefresh, this) {
                        @Override
                        protected void onSuccess(List<MsgBean> data, boolean success, BaseModel baseModel) {
                            adapter.addData(data, isRefresh);
                            // The empty view shows only when the adapter holds no rows after this
                            // page is added.
                            getxRefreshView().enableEmptyView(adapter.isEmpty());
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Cleared in onComplete rather than onSuccess, so it changes after any
                            // normally completed request, with or without rows.
                            isLoadingData = false;
                        }
                    });
        }
    }

}
