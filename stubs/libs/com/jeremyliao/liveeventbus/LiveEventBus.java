// Stand-in for the LiveEventBus 1.x API (com.jeremyliao.liveeventbus): the served 1.8.0 lacks get().with(key).
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-based bus on LiveData: every key has one channel, and observers of a key receive what is
 * posted to it while their owner is active.
 */
public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private final Map<String, Channel<Object>> channels = new HashMap<>();

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public synchronized Channel<Object> with(String key) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return channel;
    }

    @SuppressWarnings("unchecked")
    public <T> Channel<T> with(String key, Class<T> type) {
        return (Channel<T>) (Channel<?>) with(key);
    }

    /** One key's LiveData. */
    public static class Channel<T> extends MutableLiveData<T> {

        private final Handler main = new Handler(Looper.getMainLooper());

        /** Sets the value now on the main thread, or from another thread through the main looper. */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value);
            else postValue(value);
        }

        public void postDelay(final T value, long delay) {
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setValue(value);
                }
            }, delay);
        }
    }
}
