/*
 * Shows the home feed: a list with an ad and search header inside the base class's pull-to-refresh
 * container, filled from the server. initView builds the adapter and header, and setListener wires
 * the search box in that header. getData reloads banners on a first load or a refresh, and
 * requests the current page of feed items on every call.
 */
package com.oblerex.tinyzk.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.HomeAdapter;
import com.oblerex.tinyzk.view.banner.AdHeader;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.view.BannerLayout;
import com.lb.baselib.view.CenterDrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFt {

    @BindView(R.id.lv_home)
    ListView lvHome;
    HomeAdapter adapter;
    BannerLayout bannerLayout;
    CenterDrawableTextView searchArticleTv;
    List<String> urls = new ArrayList<>();
    private AdHeader headerView;

    List<Banner> banners = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.home_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is given the list itself; lvHome is already bound from the layout when this
        // runs.
        adapter = new HomeAdapter(getActivity(), lvHome);
        lvHome.setFocusable(false);
        headerView = new AdHeader(getActivity());
        // The search box lives in the header view, not in the fragment layout, so it is looked up
        // there.
        searchArticleTv = headerView.findViewById(R.id.search_article_tv);
        getxRefreshView().setCustomHeaderView(headerView);
        getxRefreshView().setMoveForHorizontal(true);
    }


    @Override
    public boolean isAddViewToSV() {
        return true;
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    @Override
    public void getData(final Boolean isRefresh) {

        // Banners load on the first call, where isRefresh is null, and on refresh (true), but not
        // when isRefresh is false.
        if (isRefresh == null || isRefresh) {
            HttpReq.getInstance().getBanner()
                    .compose(RxSchedulers.compose())
                    .subscribe(new SimpleCB<List<Banner>>(isRefresh) {
                        @Override
                        protected void onSuccess(List<Banner> data, boolean success, BaseModel model) {
                            // An empty reply keeps the previous banners and urls instead of
                            // clearing them.
                            if (data.size() != 0) {
                                banners = data;
                                urls.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    // urls mirrors banners, holding each banner's titleImage in
                                    // the same order.
                                    urls.add(data.get(i).titleImage);
                                }
                            }
                        }
                    });
        }
        // start and limit are paging values held by the base class.
        HttpReq.getInstance().getHome(start, limit)
            .compose(RxSchedulers.compose())
            .subscribe(new SimpleCB<List<Banner>>(isRefresh, this) {
                    @Override
                    protected void onSuccess(List<Banner> data, boolean success, BaseModel model) {
                        // The reply's server time is set before the rows are added, so the adapter
                        // has it when it renders them.
                        adapter.setTime(model.time);
                        adapter.addData(data, isRefresh);
                    }
                });


    }

    @Override
    public void setListener() {
        // Relies on initView having already set searchArticleTv.
        searchArticleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                forward(SearchNewsAct.class);
            }
        });
    }

}
