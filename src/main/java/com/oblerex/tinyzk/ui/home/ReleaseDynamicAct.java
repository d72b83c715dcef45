/*
 * Sets up a screen with a close icon as its back button, a right-hand text action in the title bar
 * and the title from getTitles, and it loads no data and adds no other listeners.
 */
package com.oblerex.tinyzk.ui.home;

import android.os.Bundle;
import android.view.View;

import com.oblerex.tinyzk.R;
import com.lb.baselib.base.BaseAct;

/**
 * 功能: 分享我的动态
 */

public class ReleaseDynamicAct extends BaseAct {
    @Override
    public int getContentView() {
        return R.layout.release_dynamic;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        clickBack(R.drawable.close_finish);
        getTitleLayout().clickRight_tv("发布", R.color.blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void getData(Boolean isRefresh) {

    }

    @Override
    public Object getTitles() {
        return "分享我的动态";
    }

    @Override
    public void setListener() {

    }
}
