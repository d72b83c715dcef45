// Stand-in for the device's launcher: opens the app's launcher activity (StartActivity) under Robolectric,
// follows it to the screen it lands on, prints that screen's class and visible texts, and saves a PNG of it.
// Run by README's start command (-Dtest=StartLauncher); the backend's address comes from -Dtinyzk.base_url.
package com.oblerex.tinyzk.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.oblerex.tinyzk.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(getApplication(), StartActivity.class));
        Activity screen = Host.launch(intent);
        for (Activity next = Host.next(screen); next != null; next = Host.next(screen)) screen = next;
        final Activity shown = screen;
        Host.waitFor(() -> false == shown.isFinishing() && Host.visibleTexts(shown).size() > 3);
        String png = System.getProperty("tinyzk.png", "target/start-screen.png");
        Host.savePng(screen, png);
        System.out.println("Landed on: " + screen.getClass().getName());
        System.out.println("Visible texts: " + Host.visibleTexts(screen));
        System.out.println("Screenshot: " + png);
    }
}
