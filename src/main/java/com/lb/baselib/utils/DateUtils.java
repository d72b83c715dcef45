package com.lb.baselib.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式与相对时间（时间均为毫秒）。
 */
public class DateUtils {
    public static final String FORMAT_TYPE_Y_M_D_HHmm = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TYPE_Y_M_D_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final DateFormat Y_M_D_HM_FORMATTER = new SimpleDateFormat(FORMAT_TYPE_Y_M_D_HHmm, Locale.CHINA);
    public static final DateFormat YMD_SPRIT = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    private static final DateFormat Y_M_D = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * time relative to now (the server time): "刚刚", "N分钟前", "N小时前", "N天前" within 30 days,
     * else the date. A now of 0 (server time not known yet) uses the device clock.
     */
    public static String getStandardDate(long time, long now) {
        if (now <= 0) now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        if (diff < DAY) return diff / HOUR + "小时前";
        if (diff < 30 * DAY) return diff / DAY + "天前";
        return Y_M_D.format(time);
    }

    /**
     * Parses date in pattern to millis; 0 when it is null or does not parse.
     */
    public static long stringToLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
