package com.lb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner container of the news header. The callers only declare fields of this type, so it is a
 * plain FrameLayout that a layout can hold.
 */
public class BannerLayout extends FrameLayout {

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
