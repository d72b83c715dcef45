package com.oblerex.tinyzk.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.oblerex.tinyzk.R;

/**
 * Pull header of the news list (layout ad_header): the pull-state text above the article search
 * entry. Only the text hides above the list, so the search entry stays shown; pulling the text out
 * arms the refresh.
 */
public class AdHeader extends LinearLayout implements IHeaderCallBack {

    private final TextView hintTv;

    public AdHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ad_header, this);
        hintTv = findViewById(R.id.header_hint_tv);
    }

    @Override
    public void onStateNormal() {
        hintTv.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        hintTv.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        hintTv.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        hintTv.setText(success ? "刷新完成" : "刷新失败");
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
        // The text follows the states; nothing moves with the finger.
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
        // No refresh time is shown.
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        return hintTv.getMeasuredHeight();
    }
}
