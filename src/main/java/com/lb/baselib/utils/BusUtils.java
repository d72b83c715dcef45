/*
 * Wraps two event buses behind one static API. post, postSticky, register and unregister go
 * through the tag-based default EventBus, where a subscriber receives objects posted under
 * matching tags. send, sendDelay and accept go through LiveEventBus, keyed by string, with
 * observers bound to a LifecycleOwner.
 */
package com.lb.baselib.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.simple.eventbus.EventBus;

public class BusUtils {

    public static final String REQUEST_FINISH = "request_finish";//请求完成
    public static final String REQUEST_ERROR = "request_error";//请求错误

    public static void post(String tag, Object m) {
        EventBus.getDefault().post(m, tag);
    }

    public static void postSticky(String tag, Object m) {
        EventBus.getDefault().postSticky(m, tag);
    }

    public static void register(Object obj) {
        // Registering for both normal and sticky events lets a new subscriber also receive a
        // sticky object already posted under its tag.
        EventBus.getDefault().register(obj);
        EventBus.getDefault().registerSticky(obj);
    }

    public static void registerV3(Object obj) {
    }

    public static void unregister(Object obj) {
        EventBus.getDefault().unregister(obj);
    }

    public static void unregisterV3(Object obj) {
    }


    // ********************************************************************LiveEventBus*************************************************************************
    public static void send(Context context, String key, Object o) {
        LiveEventBus
                .get()
                .with(key)
                .post(o);
    }

    public static void sendDelay(Context context, String key, Object o, long delay) {
        LiveEventBus
                .get()
                .with(key)
                .postDelay(o, delay);
    }

    /**
     * type fixes the payload class for the key. The observer follows the owner's lifecycle, so no
     * unregister call is made here.
     */
    public static <T> void accept(LifecycleOwner context, String key, Class<T> type, Observer<T> observer) {
        LiveEventBus.get()
                .with(key, type)
                .observe(context, observer);
    }


}
