/*
 * Fragment that shows the guide mode news list. initView builds the adapter on lvHome with
 * load-more turned off. getData requests 20 articles from the guide home endpoint, gives the
 * response time to the adapter and passes the articles with the refresh flag. onDestroy
 * unregisters the adapter from the bus.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.view.BannerLayout;

import java.util.List;

public class GuideHomeFt extends BaseFt {
    GuideHomeAdapter adapter;
    BannerLayout bannerLayout;
    @BindView(R.id.lv_home)
    ListView lvHome;

    @Override
    public int getContentView() {
        return R.layout.home_fragment;
    }

    @Override
    public Object getTitles() {
        return "职场新闻";
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    @Override
    public boolean isAddViewToSV() {
        return true;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        setEnableLoadMore(false);
        // This constructor registers the adapter on the bus, which onDestroy undoes.
        adapter = new GuideHomeAdapter(getActivity(), lvHome);
        lvHome.setFocusable(false);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData(Boolean isRefresh) {
        // Each request asks for 20 items starting from the inherited start offset.
        limit = 20;
        HttpReq.getInstance(GuideUrls.class).getGuideHome(start, limit).compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<List<Banner>>(isRefresh, this) {
                    @Override
                    protected void onSuccess(List<Banner> banners, boolean success, BaseModel model) {
                        // Set before adding so the new rows format their dates against this
                        // response's time.
                        adapter.setTime(model.time);
                        adapter.addData(banners, isRefresh);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter registered itself on the bus; it stops hearing events with this fragment.
        BusUtils.unregister(adapter);
    }

}
