/*
 * Runs the logged-in home tab from the app's start as the demo user. It checks tab switching, the
 * one-time help page, the unread badge and double back to exit. It also checks like-count text,
 * feed paging, pull to refresh and row layout on a real-size screen, plus the article screen's
 * like state and recommended jobs. Static helpers wait for the feed, tap rows, fake a pull gesture
 * and read articles from the backend store; GuestJobsTest and NewsActionsTest reuse them.
 * Backend.store().hits counts requests per path, which is how the paging test tells whether a
 * request was sent.
 */
package com.oblerex.tinyzk.home;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.lb.baselib.utils.BusUtils;
import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.home.NewsDetailsAct;
import com.oblerex.tinyzk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1–C5 of the logged-in home tab, run from the app's start as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    static ListView feed(Activity home) {
        ListView feed = home.findViewById(R.id.lv_home);
        // The feed fills after an asynchronous request, so callers get it only once it has rows.
        assertTrue(Host.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0));
        return feed;
    }

    /** Taps row i of a list; the list adapters drop a tap within 1 s of the last screen they opened. */
    static void tapRow(ListView list, int i) {
        Host.pause();
        // Position and id are both i, and getChildAt(i) returns only a laid-out row, so row i must
        // be on screen.
        list.performItemClick(list.getChildAt(i), i, i);
    }

    /** Taps row i of a news list and opens the article it starts. */
    static Activity open(Activity from, ListView list, int i) {
        tapRow(list, i);
        return Host.next(from);
    }

    /** Pulls the list's refresh view down from the top, as a finger does, and lets go. */
    static void pull(ListView list) {
        XScrollView sv = (XScrollView) list.getParent();
        // Starting from the top of the scroll view lets the downward drag go to the refresh
        // header.
        sv.scrollTo(0, 0);
        XRefreshView refresh = (XRefreshView) sv.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Ten moves of 60 px take the finger from y 10 to 600, which the test relies on to pass
        // the release point before the up event.
        for (int y = 60; y <= 600; y += 60)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        // All events carry the same time t; only the positions change.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    static JSONObject article(String id) {
        for (Object a : Backend.store().list("articles"))
            if (((JSONObject) a).getString("id").equals(id)) return (JSONObject) a;
        // Returns null when no article in the store has that id.
        return null;
    }

    @Test
    public void homeShellSwitchesTabsShowsTheHelpOnceCountsUnreadAndExitsOnDoubleBack() {
        Activity home = TestBackend.loginDemo();
        ViewPager vp = home.findViewById(R.id.vp);
        String rid = MyApplication.getApplication().getRegistrationID();
        // After login the app sends its push registration id, and the backend keeps it on the demo
        // user's record.
        assertTrue(Host.waitFor(() -> rid.equals(Backend.store().userByPhone(TestBackend.DEMO_PHONE).getString("registrationId"))));

        Host.tap(home.findViewById(R.id.tab_my));
        assertEquals(3, vp.getCurrentItem());
        Host.tap(home.findViewById(R.id.tab_jobmarket));
        // The first visit to the jobs tab opens the help page and clears the first-time flag.
        Activity help = Host.next(home);
        assertTrue(help instanceof WebviewAct);
        assertTrue(Host.visibleTexts(help).contains("如何找到理想工作？"));
        assertFalse(UserUtils.getIsFirst());
        // 900 ms of main-looper time run before the check, so a delayed switch to page 1 has had
        // time to happen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1, vp.getCurrentItem());
        Host.tap(home.findViewById(R.id.tab_msg));
        assertEquals(2, vp.getCurrentItem());
        Host.tap(home.findViewById(R.id.tab_jobmarket));
        assertEquals(1, vp.getCurrentItem());
        // The second visit switches at once and opens no help page.
        assertNull(Host.next(home));

        TextView badge = home.findViewById(R.id.msg_unread_num_tv);
        assertTrue(Host.waitFor(() -> badge.isShown() && Integer.parseInt(badge.getText().toString()) > 0));

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns with a toast; the second one finishes the screen.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void unreadBadgeIsHiddenAtZeroAndShows99SelectedAbove99() {
        Activity home = TestBackend.loginDemo();
        TextView badge = home.findViewById(R.id.msg_unread_num_tv);
        BusUtils.post("msg_sum_update", 0);
        assertEquals(View.GONE, badge.getVisibility());
        BusUtils.post("msg_sum_update", 99);
        // Up to 99 the number shows as it is, unselected. Above 99 the text stays at 99 and the
        // selected state marks the overflow: a post of 150 shows as 99, selected.
        assertEquals("99", badge.getText().toString());
        assertFalse(badge.isSelected());
        BusUtils.post("msg_sum_update", 150);
        assertEquals("99", badge.getText().toString());
        assertTrue(badge.isSelected() && badge.isShown());
    }

    @Test
    public void likeCountsAreShortenedByTruncation() {
        Banner b = new Banner();
        // Counts are cut down, not rounded: 1999 gives 1k and 9999 gives 9k. From 10000 the unit
        // is 万 with a plus, and from 100 million it is 亿, so 200000000 gives 2亿+.
        assertEquals("999", b.getLikeNumber(999));
        assertEquals("1k", b.getLikeNumber(1999));
        assertEquals("9k", b.getLikeNumber(9999));
        assertEquals("1万+", b.getLikeNumber(10000));
        assertEquals("9999万+", b.getLikeNumber(99999999));
        assertEquals("2亿+", b.getLikeNumber(200000000));
        assertEquals("0", b.getLikeNumber(0));
    }

    @Test
    public void newsFeedPagesOnScrollAndRefreshesOnPull() {
        Activity home = TestBackend.loginDemo();
        ListView feed = feed(home);
        assertEquals(10, feed.getAdapter().getCount());
        // articles sharing the demo user's interests first, newest first among them
        assertEquals("三年职业规划:从执行者到管理者", ((Banner) feed.getAdapter().getItem(0)).title);
        // Like counts appear in the rows with the 赞 suffix, for example 1k and 2万+.
        assertTrue(Host.visibleTexts(home).containsAll(java.util.Arrays.asList("1k赞", "2万+赞")));
        Rect shown = new Rect();
        // getGlobalVisibleRect is false or empty for a view off screen, so this proves the search
        // entry is visible once the feed loads.
        assertTrue(home.findViewById(R.id.search_article_tv).getGlobalVisibleRect(shown) && shown.height() > 0);

        // one request per scroll to the bottom; an empty last page leaves the list there without asking again
        XScrollView sv = (XScrollView) feed.getParent();
        // Scrolling to the bottom of the content loads page two, giving 12 rows in all after 2
        // requests.
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        assertTrue(Host.waitFor(() -> feed.getAdapter().getCount() == 12));
        assertEquals(2, Backend.store().hits(NEWS));
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        assertTrue(Host.waitFor(() -> Backend.store().hits(NEWS) == 3));
        // The result is not used: this wait is expected to run out, which gives the app time to
        // send any extra request before the count is checked.
        Host.waitFor(() -> Backend.store().hits(NEWS) > 3);
        assertEquals(3, Backend.store().hits(NEWS));
        // Scrolling away and back to the bottom counts as a new scroll and asks again, while the
        // list stays at 12.
        sv.scrollTo(0, 0);
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        assertTrue(Host.waitFor(() -> Backend.store().hits(NEWS) == 4));
        assertEquals(12, feed.getAdapter().getCount());

        pull(feed);
        // The pull reloads from the first page, so the list drops back to 10 rows.
        assertTrue(Host.waitFor(() -> feed.getAdapter().getCount() == 10));
    }

    /**
     * Path of the news feed request, used as the key for the backend's hit counts.
     */
    static final String NEWS = "customer/content/recommendContent";

    /**
     * A 360 x 640 dp screen at xxhdpi, so rows scaled from the design pixels are laid out at a
     * real size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text measuring
    public void feedRowsScaledFromTheDesignPixelsShowTheLikeCountTheCrossAndTheDateOnOneLine() {
        ListView feed = feed(TestBackend.loginDemo());
        View row = feed.getChildAt(0);
        TextView like = row.findViewById(R.id.article_like_num_tv);
        assertEquals("1k赞", like.getText().toString());
        assertTrue(like.getWidth() > 0);
        assertTrue(row.findViewById(R.id.no_want_see_iv).getWidth() > 0);
        // The publish time must fit on one line next to the like count and the cross.
        assertEquals(1, ((TextView) row.findViewById(R.id.article_publish_time_tv)).getLineCount());
    }

    @Test
    public void readingAnArticleShowsItsLikeStateAndTwoRecommendedJobs() throws Exception {
        Activity home = TestBackend.loginDemo();
        ListView feed = feed(home);
        Activity news = open(home, feed, 0);
        assertTrue(news instanceof NewsDetailsAct);
        // the page asks for 2 recommended jobs from a random offset 1..16: let it draw the last, 16
        Field random = NewsDetailsAct.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(news, new Random(0) {
            @Override
            public int nextInt(int bound) {
                // Every nextInt(bound) call returns bound - 1, its largest result; the seed 0
                // passed to the superclass plays no part.
                return bound - 1;
            }
        });
        // The random field is replaced before the page loads, so the job request uses the fixed
        // draw.
        Host.loadPage(news);
        TextView like = news.findViewById(R.id.like_num_tv);
        assertTrue(Host.waitFor(() -> "1k".equals(like.getText().toString())));
        assertFalse(like.isSelected());
        ListView jobs = news.findViewById(R.id.lv_job);
        assertTrue(Host.waitFor(() -> jobs.getVisibility() == View.VISIBLE));
        // The adapter also counts header views, so they are subtracted to leave the two job rows.
        assertEquals(2, jobs.getAdapter().getCount() - jobs.getHeaderViewsCount());

        Activity other = open(home, feed, 1);
        Host.loadPage(other);
        TextView like2 = other.findViewById(R.id.like_num_tv);
        // article 2 is liked by the demo user in the seed
        assertTrue(Host.waitFor(() -> "2万+".equals(like2.getText().toString())));
        assertTrue(like2.isSelected());

        Host.tap(other.findViewById(R.id.more_job_tv));
        // more_job_tv closes the article and leaves the home pager on the jobs page, 1.
        assertTrue(other.isFinishing());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void likeAndUnlikeKeepTheCountOnServerScreenAndFeedRow() throws Exception {
        Activity home = TestBackend.loginDemo();
        ListView feed = feed(home);
        Activity news = open(home, feed, 0);
        Host.loadPage(news);
        TextView like = news.findViewById(R.id.like_num_tv);
        assertTrue(Host.waitFor(() -> "1k".equals(like.getText().toString()) && !like.isSelected()));
        Host.tap(like);
        assertTrue(Host.waitFor(like::isSelected));
        // One tap adds a like on the server, taking 1280 to 1281, and the feed row's Banner gets
        // the same count.
        assertEquals(1281, article("1").getIntValue("likeNumber"));
        assertEquals(1281, ((Banner) feed.getAdapter().getItem(0)).likeNumber);
        Host.tap(like);
        assertTrue(Host.waitFor(() -> !like.isSelected()));
        // A second tap removes it, back to 1280.
        assertEquals(1280, article("1").getIntValue("likeNumber"));

        // a liked article: the first tap cancels the like
        Activity liked = open(home, feed, 1);
        Host.loadPage(liked);
        TextView like2 = liked.findViewById(R.id.like_num_tv);
        assertTrue(Host.waitFor(like2::isSelected));
        Host.tap(like2);
        assertTrue(Host.waitFor(() -> !like2.isSelected()));
        // Cancelling takes 25600 to 25599. The text still reads 2万+, because under truncation any
        // count from 20000 up to 29999 gives 2万+.
        assertEquals(25599, article("2").getIntValue("likeNumber"));
        assertEquals(25599, ((Banner) feed.getAdapter().getItem(1)).likeNumber);
        assertEquals("2万+", like2.getText().toString());
    }
}
