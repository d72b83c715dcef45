/*
 * Runs StartActivity through the test host and checks where it sends the user. While logged out,
 * even a deep link only opens LoginAct. After the demo login it goes to HomeAct, unless the tinyzk
 * link carries a type parameter. In that case NewsDetailsAct opens with that URL loaded and marked
 * as coming from a share.
 */
package com.oblerex.tinyzk.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lb.baselib.view.X5WebView;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.StartActivity;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.home.NewsDetailsAct;
import com.oblerex.tinyzk.ui.login.LoginAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** A: StartActivity routes to LoginAct or HomeAct; a tinyzk:// link with ?type=<url> opens that article once logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    @Test
    public void startRoutesByLoginAndDeepLinksOpenTheArticle() {
        TestBackend.start();
        Activity start = Host.launch(link("tinyzk://open?type=http://127.0.0.1/article/1.html"));
        assertEquals(LoginAct.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // A second read of the next-started queue returns null, so the deep link started exactly
        // one login screen.
        assertNull("one login screen, not two", shadowOf(start).getNextStartedActivity());

        // Once the demo user has logged in, the launches below go past LoginAct.
        assertTrue(TestBackend.loginDemo() instanceof HomeAct);
        start = Host.launch(new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(getApplication(), StartActivity.class)));
        assertTrue(Host.next(start) instanceof HomeAct);
        start = Host.launch(link("tinyzk://open?from=share"));
        assertTrue("no type: the usual route", Host.next(start) instanceof HomeAct);
        Activity news = null;
        // Two different URLs, so the check cannot pass on a fixed page; news keeps the last screen
        // for the checks after the loop.
        for (String url : new String[]{"http://127.0.0.1/article/2.html", "http://127.0.0.1/article/7.html"}) {
            start = Host.launch(link("tinyzk://open?type=" + url));
            news = Host.next(start);
            assertTrue(news instanceof NewsDetailsAct);
            assertEquals(url, ((X5WebView) news.findViewById(R.id.wb_tx)).getUrl());
            assertEquals("分享", news.getIntent().getStringExtra("sourceFrom"));
        }
        // before its page has handed over the article: a link opens the web page screen, like does nothing
        WebView page = Host.find(news.findViewById(R.id.wb_tx), WebView.class);
        // True means the app's client takes the link over instead of letting the WebView navigate;
        // the next line shows it started WebviewAct.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/article/3.html"));
        assertTrue(Host.next(news) instanceof WebviewAct);
        Host.tap(news.findViewById(R.id.like_num_tv));
        // The like view stays unselected, so the tap had no effect at this point.
        assertFalse(news.findViewById(R.id.like_num_tv).isSelected());
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setComponent(new ComponentName(getApplication(), StartActivity.class));
    }
}
