/*
 * Shows short toasts, posting them to the main looper through one shared Handler when called from
 * another thread.
 */
package com.lb.baselib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lb.baselib.base.BaseApplication;

/**
 * Toast，使用 Application 的 Context；空文本不提示。可在任意线程调用。
 */
public class T {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        show(BaseApplication.getInstance(), text);
    }

    public static void show(Context context, final String text) {
        if (TextUtils.isEmpty(text)) return;
        // The Application context keeps the toast from holding an activity.
        final Context app = context.getApplicationContext();
        // On the main thread the toast shows at once; on any other thread it is posted, as Toast
        // needs a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
