/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into "null" before it
 * is logged.
 */
package com.lb.baselib.utils;

import android.util.Log;

/**
 * 日志
 */
public class Lg {
    private static final String TAG = "Lg";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Logs msg with the calling class, method and line.
     */
    public static void getMethodInfo(String msg) {
        // Index 0 is getMethodInfo itself, where the Throwable is made, so index 1 is its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.e(TAG, caller.getClassName() + "." + caller.getMethodName()
                + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + msg);
    }
}
