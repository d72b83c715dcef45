package com.oblerex.tinyzk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.StartActivity;

import static org.robolectric.RuntimeEnvironment.getApplication;

/**
 * Starts the backend stand-in once per test JVM and points HttpReq at it (before HttpReq loads),
 * and opens the app from its launcher activity.
 */
public final class TestBackend {
    private static String base;

    private TestBackend() {
    }

    public static synchronized void start() {
        if (base != null) return;
        try {
            base = Backend.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("tinyzk.base_url", base);
    }

    /** Opens StartActivity as the launcher does and returns the screen it starts. */
    public static Activity launchApp() {
        start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(getApplication(), StartActivity.class));
        return Host.next(Host.launch(intent));
    }
}
