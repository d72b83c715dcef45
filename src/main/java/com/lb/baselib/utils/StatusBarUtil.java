/*
 * Reads the status bar height from the platform dimension resource.
 */
package com.lb.baselib.utils;

import android.content.Context;

public class StatusBarUtil {

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means no such resource was found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
