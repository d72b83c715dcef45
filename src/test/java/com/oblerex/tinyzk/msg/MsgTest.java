/*
 * Tests the message area as the demo user, checking both the screens and the backend store.
 * Helpers tap HomeAct's 消息 tab and switch among four radio tabs. They wait until the shown child
 * fragment's list holds the expected row count, then read a row's texts or open its details
 * screen. task(id) and demo() fetch the backend records the app changes. CalendarProvider is
 * registered under the calendar authority so that calendar inserts can be read back. The last two
 * tests build beans or the feedback screen directly, with no login.
 */
package com.oblerex.tinyzk.msg;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.bean.FollowerInfo;
import com.oblerex.tinyzk.bean.InterviewInfoBean;
import com.oblerex.tinyzk.bean.MsgBean;
import com.oblerex.tinyzk.bean.MsgDetailsBean;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.jpush.AlarmReceiver;
import com.oblerex.tinyzk.jpush.PushService;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.msg.CompleteEvaluationAct;
import com.oblerex.tinyzk.ui.msg.InterviewFeedBackAct;
import com.oblerex.tinyzk.ui.msg.MsgFragment;
import com.oblerex.tinyzk.view.DialogOpenMap;
import com.lb.baselib.base.BaseCons;
import com.lb.baselib.utils.BusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E1-E6: the demo user's tasks in the four message tabs, their details, calendar, feedback and push. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    // ---- E1 four message tabs ----

    @Test
    public void fourTabsListTheTasksByState() throws Exception {
        Activity home = TestBackend.loginDemo();
        MsgFragment msg = messages(home);
        // Each tab call asserts the expected row count before a row is read; the invite tab's
        // first row must contain title, company and invitation text.
        assertTrue(row(tab(msg, R.id.msg_invite_rb, 1), 0).containsAll(Arrays.asList(
                "数据分析师", "杭州云启数据技术有限公司", "您的数据分析经历与职位很匹配,诚邀您了解")));
        assertEquals("Android开发工程师", row(tab(msg, R.id.msg_send_rb, 1), 0).get(0));
        assertEquals("高级产品经理", row(tab(msg, R.id.msg_interview_rb, 1), 0).get(0));
        // The evaluate tab holds two tasks, one already rated and one still to rate, in that
        // order.
        ListView evaluations = tab(msg, R.id.msg_evaluate_rb, 2);
        assertEquals(Arrays.asList("销售经理", "深圳海川金融服务有限公司", "已评价"), row(evaluations, 0));
        assertEquals(Arrays.asList("Java开发工程师", "杭州云启数据技术有限公司", "待评价"), row(evaluations, 1));

        // a rated task opens no feedback; the one still to rate opens it for its agent
        Host.pause();
        Host.tap(rowView(evaluations, 0).findViewById(R.id.interview_assessment_tv));
        // peekNextStartedActivity leaves the queue as it is; null means tapping the rated row
        // started nothing.
        assertNull(shadowOf(home).peekNextStartedActivity());
        Host.tap(rowView(evaluations, 1).findViewById(R.id.interview_assessment_tv));
        Activity feedback = Host.next(home);
        assertTrue(feedback instanceof InterviewFeedBackAct);
        // The feedback screen shows the agent name taken from the tapped task.
        assertEquals("陈昊", text(feedback, R.id.name_tv));
    }

    // ---- E2 unread badge ----

    @Test
    public void readingATaskClearsItsUnreadMarks() throws Exception {
        Activity home = TestBackend.loginDemo();
        TextView badge = home.findViewById(R.id.msg_unread_num_tv);
        // The count arrives after the messages load, so the check waits for it instead of reading
        // it at once.
        assertTrue(Host.waitFor(() -> "3".equals(badge.getText().toString())));
        assertEquals(View.VISIBLE, badge.getVisibility());
        MsgFragment msg = messages(home);
        TextView interviewBadge = msg.getView().findViewById(R.id.msg_interview_num_tv);
        assertEquals("1", interviewBadge.getText().toString());
        ListView interviews = tab(msg, R.id.msg_interview_rb, 1);
        assertEquals(View.VISIBLE, rowView(interviews, 0).findViewById(R.id.unread_msg_iv).getVisibility());

        // Opening the first interview row is what marks that task read.
        open(home, interviews, 0);
        // All three marks must change together: the home badge drops to 2, the interview tab badge
        // hides and the row's dot goes.
        assertTrue(Host.waitFor(() -> "2".equals(badge.getText().toString())
                && interviewBadge.getVisibility() == View.GONE
                && rowView(interviews, 0).findViewById(R.id.unread_msg_iv).getVisibility() == View.GONE));
        // The read flag in task 3's backend record proves the change reached the store, not only
        // the screen.
        assertTrue(task(3).getBooleanValue("read"));

        // the badge: hidden at 0, "99" marked as overflow above 99
        BusUtils.post("msg_sum_update", 150);
        // Posting on the msg_sum_update topic drives the badge directly, without touching any
        // task.
        assertTrue(Host.waitFor(() -> "99".equals(badge.getText().toString()) && badge.isSelected()));
        BusUtils.post("msg_sum_update", 0);
        assertTrue(Host.waitFor(() -> badge.getVisibility() == View.GONE));
    }

    // ---- E3 open a message ----

    @Test
    public void openedTasksShowTheirProgressTimeline() throws Exception {
        Activity home = TestBackend.loginDemo();
        MsgFragment msg = messages(home);
        // details waits until the opened screen shows the given text, here the intention step,
        // before its texts are collected. A sent task has only that step, so no interview or
        // evaluation heading may appear.
        List<String> texts = Host.visibleTexts(details(home, tab(msg, R.id.msg_send_rb, 1), 0, "意向确认"));
        assertTrue(texts.containsAll(Arrays.asList("Android开发工程师", "陈昊", "13700000002",
                "您的专属职场经纪人陈昊, 已经将您推荐给企业，请耐心等待企业反馈。", "您对职位感兴趣")));
        assertFalse(texts.contains("面试") || texts.contains("评价"));

        texts = Host.visibleTexts(details(home, tab(msg, R.id.msg_evaluate_rb, 2), 0, "意向确认"));
        // indexOf gives -1 for a missing heading, so 0 < evaluation also proves the heading is
        // there. The order checked is evaluation, then interview, then intention.
        int evaluation = texts.indexOf("评价"), interview = texts.indexOf("面试"), intention = texts.indexOf("意向确认");
        assertTrue(0 < evaluation && evaluation < interview && interview < intention);
        // The text right after a heading is that step's body: the two ratings on their own lines,
        // then the remark.
        assertEquals("专业性：满意\n亲和性：一般\n反馈及时", texts.get(evaluation + 1));
        assertTrue(texts.get(interview + 1).endsWith("面试结果：面试不通过"));
        assertTrue(texts.containsAll(Arrays.asList("您接受了邀请", "企业向您发送了邀请")));
        // A rated task offers neither the rate button nor the calendar and map link.
        assertFalse(texts.contains("去评价") || texts.contains("添加到日历 · 导航"));
    }

    // ---- E4 calendar and map ----

    @Test
    public void comingInterviewGoesIntoTheCalendarAndAsksForAMapApp() throws Exception {
        // Backs the calendar authority with CalendarProvider, so the app's inserts stay in memory
        // and the queries below read them back.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        Activity home = TestBackend.loginDemo();
        Activity details = details(home, tab(messages(home), R.id.msg_interview_rb, 1), 0, "添加到日历 · 导航");
        TextView link = details.findViewById(R.id.calendar_map_tv);
        Spanned spans = (Spanned) link.getText();
        ClickableSpan calendar = null, map = null;
        for (ClickableSpan s : spans.getSpans(0, spans.length(), ClickableSpan.class)) {
            // The link text holds two clickable spans: the one starting at index 0 adds to the
            // calendar, the other opens maps.
            if (spans.getSpanStart(s) == 0) calendar = s;
            else map = s;
        }

        calendar.onClick(link);
        assertEquals("已添加到日历", ShadowToast.getTextOfLatestToast());
        // Expected start: two days from today at 14:30 in the device's time zone, in epoch
        // milliseconds as the event row stores it.
        long start = LocalDate.now().plusDays(2).atTime(14, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        try (Cursor c = details.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{
                CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.DESCRIPTION}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("【二面】 高级产品经理", c.getString(0));
            assertEquals(start, c.getLong(1));
            assertEquals("上海市浦东新区张江路100号", c.getString(2));
            // The description is one line built from the contact's name and phone.
            assertEquals("联系人:王经理  13600000001", c.getString(3));
            // One click gives exactly one event row.
            assertEquals(1, c.getCount());
        }
        try (Cursor c = details.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                new String[]{CalendarContract.Reminders.MINUTES}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The reminder fires a day ahead: 24 * 60 = 1440 minutes before the start.
            assertEquals(24 * 60, c.getInt(0));
        }

        // no map app on this device: the code says so instead of opening an empty sheet
        map.onClick(link);
        assertEquals("您的手机暂无可用地图\r\n请先下载高德或百度地图", ShadowToast.getTextOfLatestToast());
        // No map chooser dialog was shown, only the toast.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogOpenMap);

        // The interview moves and the screen reloads as the network comes back; with Gaode installed the
        // new link routes to the new venue.
        task(3).getJSONArray("interviewArrangement").getJSONObject(0).put("interviewVenue", "上海市浦东新区科苑路88号");
        // The venue is changed straight in the backend task; the reloadData post is what makes the
        // open details screen fetch it again.
        BusUtils.post(BaseCons.reloadData, "网络已连接");
        assertTrue(Host.waitFor(() -> Host.visibleTexts(details).stream().anyMatch(t -> t.contains("科苑路88号"))));
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // With this package installed, the map span opens the chooser dialog instead of the no-map
        // toast.
        shadowOf(details.getPackageManager()).installPackage(gaode);
        // The link view is read again, because the reload rebuilt its text and spans; spans
        // starting after index 0 are the map link.
        TextView moved = details.findViewById(R.id.calendar_map_tv);
        Spanned movedSpans = (Spanned) moved.getText();
        for (ClickableSpan s : movedSpans.getSpans(0, movedSpans.length(), ClickableSpan.class))
            if (movedSpans.getSpanStart(s) > 0) s.onClick(moved);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.map_gaode));
        // The map intent carries the destination as dname, so finding the new venue there shows
        // the route uses the reloaded details.
        assertTrue(shadowOf(details).getNextStartedActivity().getDataString().contains("&dname=上海市浦东新区科苑路88号&"));
    }

    // ---- E5 interview feedback ----

    @Test
    public void feedbackWithoutStarsIsRefusedThenTheRatingIsStored() throws Exception {
        Activity home = TestBackend.loginDemo();
        MsgFragment msg = messages(home);
        // Row 1 of the evaluate tab is the task still to rate, whose details offer 去评价.
        Activity details = details(home, tab(msg, R.id.msg_evaluate_rb, 2), 1, "去评价");
        Host.tap(details.findViewById(R.id.evaluate_tv));
        Activity feedback = Host.next(details);
        assertEquals("陈昊", text(feedback, R.id.name_tv));

        Host.tap(feedback.findViewById(R.id.commit_btn));
        assertEquals("请选择星级评价", ShadowToast.getTextOfLatestToast());
        // With no stars, commit only toasts and starts no screen.
        assertNull(shadowOf(feedback).peekNextStartedActivity());

        // Four stars, then the two radio choices that come back below as speciality and
        // serviceAttitude.
        star(feedback, 4);
        Host.tap(feedback.findViewById(R.id.good_rbtn));
        Host.tap(feedback.findViewById(R.id.common_affinity_rbtn));
        ((TextView) feedback.findViewById(R.id.pj_et)).setText("约面试很及时");
        Host.tap(feedback.findViewById(R.id.commit_btn));
        // The commit waits on the backend before the next screen starts, so the test polls for it.
        assertTrue(Host.waitFor(() -> shadowOf(feedback).peekNextStartedActivity() != null));
        assertTrue(Host.next(feedback) instanceof CompleteEvaluationAct);
        // Both the feedback and the details screen finish, so going back does not return to a task
        // already rated.
        assertTrue(feedback.isFinishing() && details.isFinishing());
        JSONObject e = task(4).getJSONObject("evaluation");
        // The stored evaluation holds score 4 from the stars, finalState 300, the labels of both
        // radio choices and the remark as typed.
        assertEquals(Arrays.asList(4, 300, "满意", "一般", "约面试很及时"), Arrays.asList(e.get("evaluationScore"),
                e.get("finalState"), e.get("speciality"), e.get("serviceAttitude"), e.get("remarks")));

        // back on the list the task reads 已评价 once the tab shows again
        tab(msg, R.id.msg_interview_rb, 1);
        // tab() only waits for two rows; the row's label may change after that, hence the wait
        // below.
        ListView evaluations = tab(msg, R.id.msg_evaluate_rb, 2);
        assertTrue(Host.waitFor(() -> row(evaluations, 1).contains("已评价")));
    }

    // ---- E6 push ----

    @Test
    public void pushRegistrationIdReachesTheBackend() throws Exception {
        Activity home = TestBackend.loginDemo();
        // JPush gives the device a registration id; after login the app must have uploaded that
        // same id to the demo account.
        String id = JPushInterface.getRegistrationID(home);
        assertFalse(id.isEmpty());
        assertTrue(Host.waitFor(() -> id.equals(demo().getString("registrationId"))));
        PackageManager pm = home.getPackageManager();
        // The push service is not exported, so other apps cannot start or bind it; the alarm
        // receiver is declared in the manifest.
        assertFalse(pm.getServiceInfo(new ComponentName(home, PushService.class), 0).exported);
        assertEquals(AlarmReceiver.class.getName(), pm.getReceiverInfo(new ComponentName(home, AlarmReceiver.class), 0).name);

        // without a registration id HomeAct uploads nothing
        home.getSharedPreferences("jpush", 0).edit().clear().commit();
        demo().remove("registrationId");
        Activity again = Host.launch(new Intent(home, HomeAct.class));
        TextView badge = again.findViewById(R.id.msg_unread_num_tv);
        // The badge reaching 3 shows the new HomeAct has finished loading, so any upload would
        // have happened by then.
        assertTrue(Host.waitFor(() -> "3".equals(badge.getText().toString())));
        assertNull(demo().get("registrationId"));
    }

    // ---- rules ----

    @Test
    public void calendarIsOfferedOnlyForAComingPendingInterview() throws Exception {
        // Times carry seconds, as the backend sends them. The base time is the moment the bean
        // compares the interview time against.
        SimpleDateFormat seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        InterviewInfoBean a = new InterviewInfoBean();
        a.interviewRounds = "二面";
        a.interviewTime = "2030-01-01 10:00:30";
        MsgDetailsBean d = new MsgDetailsBean().setState(200).setInterviewArrangement(Collections.singletonList(a));
        // The base time is 20 seconds before the interview, so it is still to come: the calendar
        // is offered and starts at the interview time to the second.
        d.setBaseTime(seconds.parse("2030-01-01 10:00:10").getTime());
        assertTrue(d.isShowAddCalendar());   // read to the second, as the backend sends it
        assertEquals(seconds.parse("2030-01-01 10:00:30").getTime(), d.getCalendarStartTime());

        // 10 seconds after the interview time it counts as over.
        d.setBaseTime(seconds.parse("2030-01-01 10:00:40").getTime());
        assertFalse(d.isShowAddCalendar());   // over
        d.setBaseTime(0);
        // Each rule is tried alone and then reset: an evaluated task, state 300, interviewStatus
        // 1000 and a null arrangement each hide the calendar.
        assertFalse(d.setEvaluationResult(true).isShowAddCalendar());
        d.setEvaluationResult(false);
        assertFalse(d.setState(300).isShowAddCalendar());
        d.setState(200);
        a.interviewStatus = 1000;
        assertFalse(d.isShowAddCalendar());   // cancelled
        a.interviewStatus = 0;
        assertTrue(d.isShowAddCalendar());
        assertFalse(d.setInterviewArrangement(null).isShowAddCalendar());
    }

    @Test
    public void starsNameTheirRatingAndFeedbackChecksGoInOrder() {
        // A bean holding only a follower name is enough to open the feedback screen without a
        // backend.
        MsgBean bean = new MsgBean();
        bean.followerInfo = new FollowerInfo();
        bean.followerInfo.name = "李娜";
        Activity feedback = Host.launch(new Intent(getApplication(), InterviewFeedBackAct.class).putExtra("bean", bean));
        Host.tap(feedback.findViewById(R.id.commit_btn));
        assertEquals("请选择星级评价", ShadowToast.getTextOfLatestToast());
        List<String> labels = new ArrayList<>();
        // Each star from 1 to 5 sets the degree label in turn; the list checks all five labels in
        // order.
        for (int n = 1; n <= 5; n++) {
            star(feedback, n);
            labels.add(text(feedback, R.id.degree_tv));
        }
        assertEquals(Arrays.asList("很不满意", "有些不满意", "一般", "较满意", "非常满意"), labels);
        // The checks run in a fixed order: stars, then professionalism, then affinity. Each toast
        // names the first choice still missing.
        Host.tap(feedback.findViewById(R.id.commit_btn));
        assertEquals("请选择专业性评价", ShadowToast.getTextOfLatestToast());
        Host.tap(feedback.findViewById(R.id.bad_rbtn));
        Host.tap(feedback.findViewById(R.id.commit_btn));
        assertEquals("请选择亲和性评价", ShadowToast.getTextOfLatestToast());

        star(feedback, 1);
        // all_good_btn overrides the low star just set: it gives the five-star label and checks
        // both good radio buttons.
        Host.tap(feedback.findViewById(R.id.all_good_btn));
        assertEquals("非常满意", text(feedback, R.id.degree_tv));
        assertTrue(((RadioButton) feedback.findViewById(R.id.good_rbtn)).isChecked());
        assertTrue(((RadioButton) feedback.findViewById(R.id.good_affinity_rbtn)).isChecked());
    }

    // ---- helpers ----

    /** Taps HomeAct's 消息 tab and returns its fragment. */
    private static MsgFragment messages(Activity home) {
        Host.tap(home.findViewById(R.id.tab_msg));
        // The fragment is found by type among HomeAct's fragments after the tap; if none is there
        // the test fails.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) return (MsgFragment) f;
        }
        throw new AssertionError("no MsgFragment");
    }

    /** Taps a message tab and returns its list once it holds this many rows. */
    private static ListView tab(MsgFragment msg, int radio, int rows) {
        Host.tap(msg.getView().findViewById(radio));
        // The one-slot array lets the lambda hand the list out, since the locals it captures must
        // be effectively final.
        ListView[] list = new ListView[1];
        assertTrue(Host.waitFor(() -> {
            for (Fragment f : msg.getChildFragmentManager().getFragments()) {
                // Only the list of a child fragment that is not hidden is taken; if several were
                // shown, the last one wins.
                if (!f.isHidden()) list[0] = f.getView().findViewById(R.id.lv_job);
            }
            // Done only when the adapter holds exactly rows items. Any other count keeps waiting
            // until waitFor gives up and the assertion fails.
            return list[0].getAdapter() != null && list[0].getAdapter().getCount() == rows;
        }));
        return list[0];
    }

    private static View rowView(ListView list, int position) {
        // Builds a fresh row view from the adapter instead of reading an on-screen child, so it
        // reflects the current data even for rows not laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> row(ListView list, int position) {
        return Host.visibleTexts(rowView(list, position));
    }

    /** Taps a row and returns the screen it opens. */
    private static Activity open(Activity home, ListView list, int position) throws InterruptedException {
        Host.pause();
        // performItemClick runs the list's item click listener as a tap would, passing the
        // position as the id too.
        list.performItemClick(rowView(list, position), position, position);
        return Host.next(home);
    }

    /** Taps a row and returns ServiceDetailsAct once its screen shows this text. */
    private static Activity details(Activity home, ListView list, int position, String shown) throws InterruptedException {
        Activity details = open(home, list, position);
        // The details load after the screen starts, so the text check waits.
        assertTrue(Host.waitFor(() -> Host.visibleTexts(details).contains(shown)));
        return details;
    }

    /** A finger on star n of the feedback's rating bar. */
    private static void star(Activity feedback, int n) {
        View bar = feedback.findViewById(R.id.ratingbar);
        // x is the centre of star n on a five-star bar. For n = 4 on a 500-pixel bar: 500 * 3.5 /
        // 5 = 350. y is the vertical middle.
        float x = bar.getWidth() * (n - 0.5f) / 5, y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same point and time make a tap; the rating bar takes its rating
        // from x.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JSONObject demo() {
        return Backend.store().userByPhone(TestBackend.DEMO_PHONE);
    }

    private static JSONObject task(int id) {
        // Searches the store's tasks for the id; a missing id fails the test instead of returning
        // null.
        for (Object t : Backend.store().list("tasks")) {
            if (((JSONObject) t).getIntValue("id") == id) return (JSONObject) t;
        }
        throw new AssertionError("no task " + id);
    }

    /** The device's calendar store, as far as the app uses it: rows inserted per table, read back in full. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Rows are kept per URI path, so events and reminders land in separate lists.
         */
        private final Map<String, List<ContentValues>> tables = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
            // Stores a copy, so later changes to the caller's values do not alter the stored row.
            rows.add(new ContentValues(values));
            // The returned id is the table's row count after the insert, so the first row gets 1,
            // matching the _id that query reports.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order are ignored: every row of the path comes back in
            // insertion order, with only the projected columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            List<ContentValues> rows = tables.getOrDefault(uri.getPath(), Collections.emptyList());
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int j = 0; j < projection.length; j++) {
                    // _id is derived from the position as i + 1; a projected column missing from
                    // the stored row reads as null.
                    row[j] = "_id".equals(projection[j]) ? i + 1 : rows.get(i).get(projection[j]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
