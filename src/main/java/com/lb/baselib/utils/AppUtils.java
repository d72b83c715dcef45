/*
 * Reads the package name, its version name and the app label from the given Context;
 * getVersionName turns both a missing package and a null versionName into "".
 */
package com.lb.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 版本名，取不到时为 ""（它也用作请求头）。
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0: only the basic PackageInfo fields are needed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
