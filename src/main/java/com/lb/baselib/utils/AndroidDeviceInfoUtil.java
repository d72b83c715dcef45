/*
 * Reads build fields, the Android ID and the manifest CHANNEL value, passing each through nonNull
 * so callers get "" instead of null. getAndroidID and getAppChannel take the context from
 * BaseApplication.getInstance, so they need Application.onCreate to have run.
 */
package com.lb.baselib.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.lb.baselib.base.BaseApplication;

/**
 * 设备信息，用作请求头，所以都不返回 null。
 */
public class AndroidDeviceInfoUtil {

    public static String getSystemVersion() {
        return nonNull(Build.VERSION.RELEASE);
    }

    public static String getPhoneProducer() {
        return nonNull(Build.MANUFACTURER);
    }

    public static String getPhoneModel() {
        return nonNull(Build.MODEL);
    }

    public static String getAndroidID() {
        return nonNull(Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * 渠道号：manifest 中 application 的 meta-data "CHANNEL"，没有时为 ""。
     */
    public static String getAppChannel() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // A manifest with no meta-data gives a null bundle, and a missing CHANNEL key gives
            // null from getString; both end as "".
            return info.metaData == null ? "" : nonNull(info.metaData.getString("CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
