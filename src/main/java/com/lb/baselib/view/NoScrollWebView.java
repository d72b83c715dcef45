/*
 * A ProgressWebView that reports a height large enough for all of its content when measured, so it
 * can sit inside a scrolling parent that does the scrolling.
 */
package com.lb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lb.baselib.base.ProgressWebView;

/**
 * WebView不滚动
 */
public class NoScrollWebView extends ProgressWebView {

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    /**
     * 重新测量Webview
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit in the rest; AT_MOST with this bound lets the view take whatever height its content
        // asks for.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
