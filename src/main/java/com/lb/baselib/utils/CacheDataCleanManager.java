/*
 * Sizes and empties the internal cache dir and the external one, which getExternalCacheDir may
 * report as null; both helpers treat null as nothing. Size is the recursive sum of file lengths,
 * formatted for display.
 */
package com.lb.baselib.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * 应用缓存（内部 cache 目录与外部 cache 目录）的大小统计与清除。
 */
public class CacheDataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Deletes what the cache directories hold; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles gives null when the directory cannot be read; it then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getSize(child);
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Depth first: File.delete removes a directory only when it is empty, so its contents
            // go before it.
            deleteChildren(child);
            child.delete();
        }
    }
}
