package com.oblerex.tinyzk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.StartActivity;
import com.oblerex.tinyzk.ui.login.LoginAct;

import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once per test JVM and points HttpReq at it (before HttpReq loads);
 * each launch starts from the seed data again. Opens the app from its launcher activity.
 */
public final class TestBackend {
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "abc12345";
    private static String base;

    private TestBackend() {
    }

    public static synchronized void start() {
        try {
            if (base == null) {
                base = Backend.start(0);
            } else {
                Backend.reset();
            }
            // each Robolectric sandbox (one per graphics mode) has its own backend: point the app at this one
            System.setProperty("tinyzk.base_url", base);
            System.setProperty("tinyzk.wx_oauth_url", base);
            System.setProperty("tinyzk.qiniu_upload_url", base + "qiniu");
            System.setProperty("tinyzk.qiniu_domain", base + "qiniu/");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens StartActivity as the launcher does and returns the screen it starts. */
    public static Activity launchApp() {
        start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(getApplication(), StartActivity.class));
        return Host.next(Host.launch(intent));
    }

    /** From the app's start, logs in with phone and password on LoginAct; returns LoginAct after the tap. */
    public static Activity passwordLogin(String phone, String password) {
        Activity login = launchApp();
        assertTrue(login instanceof LoginAct);
        Host.tap(login.findViewById(R.id.pwd_login_tv));
        ((EditText) login.findViewById(R.id.user_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.set_pwd_et)).setText(password);
        Host.tap(login.findViewById(R.id.login_btn));
        return login;
    }

    /** From the app's start, logs in as the seed's demo user and returns the screen login opens (HomeAct). */
    public static Activity loginDemo() {
        Activity login = passwordLogin(DEMO_PHONE, DEMO_PASSWORD);
        assertTrue(Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        return Host.next(login);
    }
}
