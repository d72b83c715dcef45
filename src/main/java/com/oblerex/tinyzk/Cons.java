/*
 * Each key's string equals its field name, and changing it loses the history saved under the old
 * key.
 */
package com.oblerex.tinyzk;

/**
 * SharedPreferences 键
 */
public class Cons {
    public static final String search_history_news = "search_history_news";//资讯搜索历史
    public static final String search_history_job = "search_history_job";//职位搜索历史
    public static final String search_history_city = "search_history_city";//城市选择历史
}
