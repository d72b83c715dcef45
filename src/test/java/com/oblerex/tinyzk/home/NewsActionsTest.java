/*
 * Checks what a logged-in reader does with articles. This covers marking one as not interested
 * from the feed or from the article, sharing to WeChat, searching by typed text and by hot key,
 * and following a link into the web page screen. Helpers read the backend's dismissed and hotKeys
 * lists, pick a reason in the not-interested popup, and collect tag and row texts. Another helper
 * wraps the app's WeChat API in a recording proxy. Each test starts from the app's start with the
 * demo login and uses HomeJobsTest's feed and open helpers.
 */
package com.oblerex.tinyzk.home;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lb.baselib.view.flowlayout.TagFlowLayout;
import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.home.SearchNewsAct;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.oblerex.tinyzk.home.HomeJobsTest.feed;
import static com.oblerex.tinyzk.home.HomeJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C3, C6, C7 and C8: what a reader does with an article, search, and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsActionsTest {

    /** The "not interested" entries the backend keeps for the demo user. */
    static List<JSONObject> dismissed() {
        // Only entries whose user is the demo phone are kept, in the store's order.
        List<JSONObject> out = new ArrayList<>();
        for (Object d : Backend.store().list("dismissed"))
            if (TestBackend.DEMO_PHONE.equals(((JSONObject) d).getString("user"))) out.add((JSONObject) d);
        return out;
    }

    /** Taps a reason in the "not interested" popup the last tap opened. */
    static PopupWindow chooseReason(String reason) {
        // The popup is the latest one the application shadow saw, so it must be the one the last
        // tap opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView reasons = pop.getContentView().findViewById(R.id.gv_no_want_see);
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            // Each reason view is built fresh from the adapter with no convert view. The one whose
            // text matches is tapped; a reason that matches none taps nothing.
            TextView tv = reasons.getAdapter().getView(i, null, reasons).findViewById(R.id.tv);
            if (reason.equals(tv.getText().toString())) Host.tap(tv);
        }
        return pop;
    }

    static List<String> texts(ViewGroup tags) {
        List<String> out = new ArrayList<>();
        // Every child of the tag layout is expected to be a TextView.
        for (int i = 0; i < tags.getChildCount(); i++)
            out.add(((TextView) tags.getChildAt(i)).getText().toString());
        return out;
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        // Every adapter item is read as a Banner, so this only works on news lists.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((Banner) list.getAdapter().getItem(i)).title);
        return out;
    }

    @Test
    public void notInterestedTakesTheArticleOutOfTheFeedWithItsReason() throws Exception {
        Activity home = TestBackend.loginDemo();
        ListView feed = feed(home);
        // a popup closed without a reason sends nothing
        Host.tap(feed.getChildAt(0).findViewById(R.id.no_want_see_iv));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(0, dismissed().size());

        Host.tap(feed.getChildAt(0).findViewById(R.id.no_want_see_iv));
        // Choosing a reason is what closes the popup and records the dismissal.
        PopupWindow pop = chooseReason("标题党");
        assertTrue(Host.waitFor(() -> !pop.isShowing()));
        JSONObject d = dismissed().get(0);
        assertEquals(Arrays.asList("article", "1", "102", "首页"),
                Arrays.asList(d.getString("type"), d.getString("object"), d.getString("action"), d.getString("sourceFrom")));
        // With article 1 gone, the former second row is now first.
        assertEquals("面试中最常被问到的十个问题", titles(feed).get(0));

        // from the article itself: "已看过" closes it and takes it out of the feed too
        Activity news = open(home, feed, 0);
        Host.loadPage(news);
        Host.tap(news.findViewById(R.id.dislike_iv));
        Host.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.readed_tv));
        assertTrue(news.isFinishing());
        assertTrue(Host.waitFor(() -> dismissed().size() == 2));
        // The second record is for article 2, with action 100 and the article's tags joined by a
        // comma.
        assertEquals(Arrays.asList("2", "100", "32,31"), Arrays.asList(dismissed().get(1).getString("object"),
                dismissed().get(1).getString("action"), dismissed().get(1).getString("tags")));
        assertTrue(Host.waitFor(() -> !titles(feed).contains("面试中最常被问到的十个问题")));

        HomeJobsTest.pull(feed);
        // After the pull, the reloaded first page leaves out both dismissed articles and still has
        // 10 rows.
        assertTrue(Host.waitFor(() -> feed.getAdapter().getCount() == 10 && !titles(feed).contains("三年职业规划:从执行者到管理者")));
        assertFalse(titles(feed).contains("面试中最常被问到的十个问题"));
    }

    /** Records the requests the app hands to the WeChat SDK and what the SDK answered. */
    static List<Object[]> spyOnWeChat() throws Exception {
        // The WeChat API sits in a private field of the application, so reflection swaps it out.
        Field f = MyApplication.class.getDeclaredField("iwxapi");
        f.setAccessible(true);
        IWXAPI real = (IWXAPI) f.get(MyApplication.getApplication());
        List<Object[]> sent = new ArrayList<>();
        // The proxy forwards every call to the real object and records only sendReq calls, as the
        // request paired with the SDK's answer.
        f.set(MyApplication.getApplication(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, m, args) -> {
                    Object answer = m.invoke(real, args);
                    if (m.getName().equals("sendReq")) sent.add(new Object[]{args[0], answer});
                    return answer;
                }));
        // The list fills as shares happen, so the spy must be installed before the first share
        // tap.
        return sent;
    }

    static void share(Activity news, int target) {
        // share_iv opens a dialog whose grid holds the share targets; target 0 goes to a chat and
        // 1 to moments, as the scene checks show.
        Host.tap(news.findViewById(R.id.share_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = Host.find(dialog.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(target, null, grid), target, target);
        // Picking a target closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareBuildsAWeChatWebpageRequestThatTheSdkRefusesWithoutWeChat() throws Exception {
        Activity home = TestBackend.loginDemo();
        Activity news = open(home, feed(home), 0);
        List<Object[]> sent = spyOnWeChat();
        Host.loadPage(news);
        share(news, 0);
        share(news, 1);
        // Two shares give two recorded requests, in tap order.
        SendMessageToWX.Req chat = (SendMessageToWX.Req) sent.get(0)[0], moments = (SendMessageToWX.Req) sent.get(1)[0];
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(((WXWebpageObject) chat.message.mediaObject).webpageUrl.endsWith("/article/1.html"));
        assertEquals("三年职业规划:从执行者到管理者", chat.message.title);
        // The description is the title followed by a fixed suffix.
        assertEquals("三年职业规划:从执行者到管理者——星帆职场精选。", chat.message.description);
        assertNotNull(chat.message.thumbData);
        Bitmap thumb = BitmapFactory.decodeByteArray(chat.message.thumbData, 0, chat.message.thumbData.length);
        assertTrue(thumb != null && thumb.getWidth() > 0 && thumb.getHeight() > 0);
        // checkArgs passes, so the refusals below come from the missing WeChat app and not from a
        // malformed request.
        assertTrue(chat.checkArgs() && moments.checkArgs());
        // no WeChat on this device: the SDK's own check refuses to send
        assertEquals(false, sent.get(0)[1]);
        assertEquals(false, sent.get(1)[1]);
    }

    @Test
    public void searchNewsByTypingAndByHotKeyKeepsHistory() {
        Activity home = TestBackend.loginDemo();
        feed(home);
        Host.tap(home.findViewById(R.id.search_article_tv));
        Activity search = Host.next(home);
        assertTrue(search instanceof SearchNewsAct);
        TagFlowLayout hot = search.findViewById(R.id.hot_search_tag), history = search.findViewById(R.id.history_search_tag);
        // The hot keys load asynchronously; eight are expected.
        assertTrue(Host.waitFor(() -> hot.getChildCount() == 8));
        assertEquals(Arrays.asList("面试", "简历", "薪资"), texts(hot).subList(0, 3));
        EditText box = search.findViewById(R.id.search);
        ListView results = search.findViewById(R.id.lv_home);

        // the search key on an empty box sends nothing
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition never holds, so this wait runs its full time, long enough for any search
        // to have been sent.
        Host.waitFor(() -> false);
        assertEquals(View.GONE, results.getVisibility());

        // typing searches once the text has rested for 2 s
        box.setText("面试");
        assertTrue(Host.waitFor(() -> results.getAdapter().getCount() == 1));
        assertEquals("面试中最常被问到的十个问题", titles(results).get(0));
        // The backend's count for 面试 stands at 43 after this search, and it is the baseline for
        // the & check below.
        assertEquals(43, count("面试"));
        Host.keyboard(search, true);
        // The history tags are compared only after the keyboard has opened and closed again.
        Host.keyboard(search, false);
        assertEquals(Arrays.asList("面试"), texts(history));

        // a hot key searches at once
        box.setText("");
        // Clearing the box brings back the hot search layout.
        assertEquals(View.VISIBLE, search.findViewById(R.id.hot_search_layout).getVisibility());
        // Child 1 of the hot keys is 简历, the second key listed above.
        Host.tap(hot.getChildAt(1));
        assertTrue(Host.waitFor(() -> results.getAdapter().getCount() == 1 && "写好一份简历的七个细节".equals(titles(results).get(0))));
        assertEquals("简历", box.getText().toString());
        Host.keyboard(search, true);
        Host.keyboard(search, false);
        // The newest search comes first in the history.
        assertEquals(Arrays.asList("简历", "面试"), texts(history));

        box.setText("区块链");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the no-content layout.
        assertTrue(Host.waitFor(() -> search.findViewById(R.id.no_about_content_layout).isShown()));

        // a "&" in the text is searched for, not taken as the end of the form field
        box.setText("面试&简历");
        // The whole text 面试&简历 is counted as one key and the 面试 count stays at 43, so the & did
        // not split the form field.
        assertTrue(Host.waitFor(() -> count("面试&简历") == 1));
        assertEquals(43, count("面试"));

        Host.tap(search.findViewById(R.id.del_tv));
        assertEquals(0, history.getChildCount());
        Host.tap(search.findViewById(R.id.cancle_tv));
        assertTrue(search.isFinishing());
    }

    static int count(String key) {
        for (Object k : Backend.store().list("hotKeys"))
            if (key.equals(((JSONObject) k).getString("key"))) return ((JSONObject) k).getIntValue("count");
        // Returns 0 when the key is not in the store.
        return 0;
    }

    @Test
    public void aLinkInAnArticleOpensTheWebPageScreenWhichReturnsOnBack() throws Exception {
        Activity home = TestBackend.loginDemo();
        Activity news = open(home, feed(home), 0);
        Host.loadPage(news);
        // The WebView is searched for inside wb_tx rather than taken as that view itself.
        WebView page = Host.find(news.findViewById(R.id.wb_tx), WebView.class);
        String article = shadowOf(page).getLastLoadedUrl();
        // the engine hands over the article's own address as a string of its own: it opens nothing
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new String(article)));
        assertNull(shadowOf(news).peekNextStartedActivity());
        String link = article.replace("/article/1.html", "/article/2.html");
        // Any other address, here article 2, is also claimed and opens the web page screen.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));

        Activity web = Host.next(news);
        assertTrue(web instanceof WebviewAct);
        // The title shown is still article 1's, the page the link came from.
        assertTrue(Host.visibleTexts(web).contains("三年职业规划:从执行者到管理者"));
        WebView shown = Host.find(web.findViewById(R.id.layout), WebView.class);
        assertEquals(link, shadowOf(shown).getLastLoadedUrl());
        // The shown page registers a JavaScript interface under the name Android.
        assertNotNull(shadowOf(shown).getJavascriptInterface("Android"));
        Host.loadPage(web);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
        // Back down and up together finish the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }
}
