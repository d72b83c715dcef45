/*
 * Reads files from the app's assets folder, either as one string or as an open stream. readAssets
 * passes the stream to toString, which closes it after reading. The readAssetsIn overloads hand
 * the stream to the caller; the one-argument form uses the BaseApplication instance as its
 * context.
 */
package com.lb.baselib.utils;

import android.content.Context;

import com.lb.baselib.base.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssertUtil {
    /**
     * Returns an empty string when the asset can't be opened or read.
     */
    public static String readAssets(Context context, String fileName) {
        String result = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            result = toString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }

    public static InputStream readAssetsIn(Context context, String fileName) {

        try {
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null signals a failed open; a non-null stream is the caller's to close.
        return null;

    }

    public static InputStream readAssetsIn(String fileName) {

        try {
            return BaseApplication.getInstance().getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * InputStream转化为String
     */
    private static String toString(InputStream is) {
        // 1.构建一个字符输出流.
        StringBuilder builder = new StringBuilder();
        // 2.循环分段读取数据
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));


        String line = "";
        try {
            // readLine drops line terminators and none are added back, so a file holding "a",
            // newline, "b" becomes "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }


}
