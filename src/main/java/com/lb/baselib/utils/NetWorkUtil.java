/*
 * Tells whether the active network is connected, for a given Context or, with no argument, for the
 * application instance.
 */
package com.lb.baselib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lb.baselib.base.BaseApplication;

public class NetWorkUtil {

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(BaseApplication.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both lead to false rather than an
        // exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
