/*
 * Turns an AMap location result into a multi-line text report, logs it and returns it. formatUTC
 * formats the report's timestamps through one shared, lazily created SimpleDateFormat guarded by
 * the class lock.
 */
package com.oblerex.tinyzk.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lb.baselib.utils.Lg;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LoctionHelperUtils {

    public static final String URL_H5LOCATION = "file:///android_asset/location.html";
    public static final String KEY_URL = "URLs";
    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_STOP = 2;

    /**
     * 根据定位结果返回定位信息的字符串
     */
    public static String getLocationStr(AMapLocation loc) {
        // A null location is logged and yields null rather than a report.
        if(null == loc){
            Lg.e("-----定位失败-----null == location-");
            return null;
        }

        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (loc.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + loc.getLocationType() + "\n");
            sb.append("经    度    : " + loc.getLongitude() + "\n");
            sb.append("纬    度    : " + loc.getLatitude() + "\n");
            sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + loc.getProvider() + "\n");

            // GPS fixes get speed, bearing and satellite count; any other provider gets the
            // reverse-geocoded address fields and the fix time instead.
            if (loc.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                // 以下信息只有提供者是GPS时才会有
                sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + loc.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : "
                        + loc.getSatellites() + "\n");
            } else {
                // 提供者是GPS时是没有以下信息的
                sb.append("国    家    : " + loc.getCountry() + "\n");
                sb.append("省            : " + loc.getProvince() + "\n");
                sb.append("市            : " + loc.getCity() + "\n");
                sb.append("城市编码 : " + loc.getCityCode() + "\n");
                sb.append("区            : " + loc.getDistrict() + "\n");
                sb.append("区域 码   : " + loc.getAdCode() + "\n");
                sb.append("地    址    : " + loc.getAddress() + "\n");
                sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                sb.append("定位时间: "
                        + formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");

            }
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + loc.getErrorCode() + "\n");
            sb.append("错误信息:" + loc.getErrorInfo() + "\n");
            sb.append("错误描述:" + loc.getLocationDetail() + "\n");
        }

        // Appended in both branches, so every report ends with the time the callback ran.
        sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");

        Lg.e("-----定位信息------" + sb.toString());

        return sb.toString();
    }


    /**
     * Shared by all formatUTC calls; it keeps whichever pattern was applied last.
     */
    private static SimpleDateFormat sdf = null;

    /**
     * Synchronized because a call may change the shared formatter's pattern before formatting;
     * without the lock one thread could format with another thread's pattern.
     */
    synchronized public static String formatUTC(long millis, String strPattern) {
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null) {
            // If construction throws, the error is swallowed and sdf stays null, so the next call
            // tries to construct it again.
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            // Re-applied on every call, since the cached instance may still hold a previous
            // caller's pattern.
            sdf.applyPattern(strPattern);
        }
        // No time zone is set, so millis are formatted in the JVM default zone. For example,
        // formatUTC(0, "") falls back to "yyyy-MM-dd HH:mm:ss" and, under a UTC+8 default, gives
        // "1970-01-01 08:00:00".
        return sdf == null ? "NULL" : sdf.format(millis);
    }

}
