// Stand-in for the Android device that hosts the app: drives its screens under Robolectric
// (starting activities the app asks for, letting the main looper and network calls run, reading the screen).
package com.oblerex.tinyzk.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lb.baselib.base.CommonAdapter;

import butterknife.internal.DebouncingOnClickListener;
import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Okio;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    private Host() {
    }

    static {
        // This device reaches no host but 127.0.0.1: the X5 (TBS) web view SDK sends no requests or reports,
        QbSdk.initTbsSettings(Collections.singletonMap(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, (Object) "false"));
        // nor does the Qiniu SDK upload its usage log
        com.qiniu.android.collect.Config.isUpload = false;
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. The device's user
     *  has allowed the permissions the app asks for. */
    public static Activity launch(Intent intent) {
        try {
            Application app = RuntimeEnvironment.getApplication();
            endEarlierApp(app);
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, delivered(intent)).setup();
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent as the system hands it to the new activity: a copy, parcelled as between processes. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The screens launched for screensApp, the application of the test that launched them. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static Application screensApp;

    /**
     * Robolectric keeps the app's classes (and so its statics: event bus, activity stack) from one test
     * to the next; the first launch of a new test's application ends the screens an earlier test left,
     * so they no longer hear its events.
     */
    private static void endEarlierApp(Application app) {
        if (app == screensApp) return;
        for (ActivityController<? extends Activity> screen : screens) {
            try {
                screen.destroy();
            } catch (RuntimeException alreadyEnded) {
                // destroyed by its own test, or its onDestroy threw (receivers registered with the earlier
                // process's context) before the system took its window away: take the window away here, so
                // its views draw no more frames (a frame the earlier test had queued went with its looper)
                View decor = screen.get().getWindow().getDecorView();
                try {
                    if (decor.isAttachedToWindow()) screen.get().getWindowManager().removeViewImmediate(decor);
                } catch (IllegalStateException frameGone) {
                    // the views are detached by then
                }
            }
        }
        screens.clear();
        screensApp = app;
        // a new process: the lists' shared one-second tap guard starts unset, and ButterKnife's click
        // debounce (re-enabled by a main-looper message that an earlier test's reset dropped) is enabled
        ReflectionHelpers.setStaticField(CommonAdapter.class, "mLastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // and the event bus holds none of the earlier process's subscribers (adapters never unregister) or sticky events
        ((Map<?, ?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscribers")).clear();
        ((Map<?, ?>) ReflectionHelpers.getField(EventBus.getDefault(), "stickyEvents")).clear();
    }

    /** A user's pause between two taps: the app drops a second list or "get code" tap within 1 s of the last. */
    public static void pause() {
        try {
            Thread.sleep(CommonAdapter.TIME_INTERVAL + 100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the next app activity that `from` asked the system to start (system screens such as
     *  the permission prompt are passed over), or null. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    /**
     * The Back key on `top`, which covers `below`: `top` finishes and ends, and `below`, stopped while
     * covered, shows again (onRestart, onStart, onResume), as the system does.
     */
    public static void back(Activity top, Activity below) {
        top.onBackPressed();
        controller(below).pause().stop();
        controller(top).pause();
        controller(below).restart().resume();
        controller(top).stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens)
            if (screen.get() == activity) return screen;
        throw new IllegalArgumentException("not launched by the host: " + activity);
    }

    /** Hands the result a finished activity set back to the activity that started it for a result. */
    public static void result(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, then lets the main looper run, as a finger does between two taps. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets network threads answer) until the condition holds or 10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The texts of the visible TextViews (buttons and edit fields included) on the screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts of the visible TextViews in this view's tree (a list row, a dialog's content...). */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A call in a page script of a JS bridge method with one string literal: name.method("..."). */
    private static final Pattern BRIDGE_CALL = Pattern.compile("(\\w+)\\.(\\w+)\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)");

    /**
     * The browser engine behind the activity's WebView, which the app told to load a page of this machine:
     * fetches the page, runs each script's bridge calls name.method("...") on the objects the app
     * added with addJavascriptInterface (a Java exception ends that script, as the engine reports it
     * to the page), then reports the finished load to the WebView's client.
     */
    public static void loadPage(Activity activity) throws IOException {
        WebView view = find(activity.getWindow().getDecorView(), WebView.class);
        ShadowWebView web = shadowOf(view);
        URL url = new URL(web.getLastLoadedUrl());
        if (!"127.0.0.1".equals(url.getHost())) throw new IOException("this device reaches no host but 127.0.0.1: " + url);
        String html;
        try (InputStream in = url.openStream()) {
            html = new String(Okio.buffer(Okio.source(in)).readByteArray(), StandardCharsets.UTF_8);
        }
        Matcher script = Pattern.compile("<script>([\\s\\S]*?)</script>").matcher(html);
        while (script.find()) {
            Matcher call = BRIDGE_CALL.matcher(script.group(1));
            try {
                while (call.find()) {
                    Object bridge = web.getJavascriptInterface(call.group(1));
                    Method m = bridge == null ? null : bridge.getClass().getMethod(call.group(2), String.class);
                    if (m != null && m.isAnnotationPresent(JavascriptInterface.class))
                        m.invoke(bridge, (String) JSON.parse(call.group(3)));
                }
            } catch (ReflectiveOperationException e) {
                System.out.println("[page] Uncaught Error: Java exception was raised during method invocation: " + e.getCause());
            }
        }
        if (web.getWebChromeClient() != null) web.getWebChromeClient().onProgressChanged(view, 100);
        if (web.getWebViewClient() != null) web.getWebViewClient().onPageFinished(view, url.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The soft keyboard's height in px: the window's visible frame loses it while the keyboard shows. */
    private static final int KEYBOARD_HEIGHT = 600;

    /** Shows (true) or hides the soft keyboard over the activity, and lets the window lay out again. */
    public static void keyboard(Activity activity, boolean shown) {
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() + (shown ? -KEYBOARD_HEIGHT : KEYBOARD_HEIGHT));
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type in the tree, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
