package com.lb.baselib.utils;

import android.app.Activity;
import android.view.View;

/**
 * 按设计稿缩放布局，计算与缩放都交给 ViewUtils（设计稿 750x1334 像素）。
 */
public class AutoUtils {

    /**
     * Computes ViewUtils.SCALE for this activity's screen. ViewUtils has the 750x1334 design size
     * (and the status bar) built in, so designW, designH and the flag only document the call.
     */
    public static void initSize(Activity activity, boolean hasStatusBar, int designW, int designH) {
        ViewUtils.initScreenScale(activity);
    }

    /**
     * Scales sizes, margins, paddings and text sizes of the whole tree, which are written in
     * design pixels.
     */
    public static void auto(View view) {
        if (ViewUtils.SCALE == 0.0f) {
            ViewUtils.initScreenScale(view.getContext());
        }
        ViewUtils.relayoutViewHierarchy(view, ViewUtils.SCALE);
    }
}
