package com.lb.baselib.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a screen's content (added by the caller at index 0) under a loading view and an error
 * view. It starts showing the content; a tap on the error view goes to the retry listener.
 */
public class BaseLoadingView extends FrameLayout {
    private final View loadingView;
    private final TextView errorView;

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout loading = new FrameLayout(context);
        loading.setBackgroundColor(Color.WHITE);
        // Swallows taps so the content underneath cannot be used while loading.
        loading.setClickable(true);
        loading.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;
        errorView = new TextView(context);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(Color.GRAY);
        errorView.setText("网络不给力，点击屏幕重试");
        addView(loadingView);
        addView(errorView);
        showContent();
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void showContent() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
