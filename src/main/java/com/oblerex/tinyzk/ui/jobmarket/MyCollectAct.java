/*
 * Shows the user's saved items in two tabs, "机会" and "公司", one fragment per tab. The jobs tab is a
 * JobMarketChildFt, which loads collected jobs when this activity hosts it. Loading happens in the
 * fragments, so getData here does nothing.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.oblerex.tinyzk.R;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.base.FtPageAdapter;

public class MyCollectAct extends BaseAct {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    String[] titles = {"机会", "公司"};
    Fragment[] fragments;

    @Override
    public int getContentView() {
        return R.layout.my_collect;
    }

    @Override
    public void setListener() {

    }

    @Override
    public Object getTitles() {
        return "我的收藏";
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The fragments are matched to titles by index, so the two arrays must stay in the same
        // order.
        fragments = new Fragment[]{new JobMarketChildFt(), new CompanyCollectListFt()};
        viewpager.setAdapter(new FtPageAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void getData(Boolean isRefresh) {

    }
}
