/*
 * Drives the My tab under Robolectric as the demo user, checking what the profile screen shows and
 * what each edit screen writes to the demo user's stored record, read back through demo() or
 * My.profile(). Each test opens the tab with My.openMy, whose lambda edits the stored user before
 * the screen loads. The test then taps views through Host, answers choosers with pick and wheels
 * with wheels or turn, and asserts on views and stored JSON. Saves and reloads finish later, so
 * tests poll with Host.waitFor. Several tests end by waiting for UserUtils.userInfoBean to be
 * replaced, so no reload is still running when the next test starts.
 */
package com.oblerex.tinyzk.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.comm.AndroidJSInterface;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.bean.WorkingBackgroudBean;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.my.EditEducationBackgroundAct;
import com.oblerex.tinyzk.ui.my.EditWorkHistoryAct;
import com.oblerex.tinyzk.ui.my.JobIntentionAct;
import com.oblerex.tinyzk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

import static com.oblerex.tinyzk.my.My.demo;
import static com.oblerex.tinyzk.my.My.pick;
import static com.oblerex.tinyzk.my.My.rows;
import static com.oblerex.tinyzk.my.My.text;
import static com.oblerex.tinyzk.my.My.toast;
import static com.oblerex.tinyzk.my.My.turn;
import static com.oblerex.tinyzk.my.My.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1–F7: the My tab and the screens it opens, from the app's start as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /**
     * The current year is captured once, when the class loads. Wheel rows below count back from
     * it, so every expected date is built from YEAR rather than written out.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void profileShowsRecordsCompletionAndMotivation() {
        // The current job has no start date: its row says so, and adding a job asks for that date first.
        Activity home = My.openMy(u -> u.getJSONArray("works").getJSONObject(0).remove("beginDate"));
        assertEquals("张晓明", text(home, R.id.my_name_tv));
        assertEquals("产品经理,上海星帆网络科技有限公司", text(home, R.id.my_postion_tv));
        assertEquals("看看机会", text(home, R.id.my_work_status_tv));
        assertEquals(2, rows(home, R.id.work_history_lv));
        assertEquals(1, rows(home, R.id.education_background_lv));
        // With the current job's start removed, its row shows 未填写 in place of a range, next to the
        // other job's and the education's ranges.
        assertTrue(Host.visibleTexts(home).containsAll(Arrays.asList("未填写", "2014.07-2018.02", "2010.09-2014.06", "Axure")));
        // Complete profile: all three markers, no "去完善" banner.
        assertTrue(home.findViewById(R.id.c_70_iv).isSelected() && home.findViewById(R.id.c_80_iv).isSelected()
                && home.findViewById(R.id.c_100_iv).isSelected());
        assertEquals(View.GONE, home.findViewById(R.id.my_data_completion_layout).getVisibility());
        // Motivation {ach 5, aff 3, pwr 4}: middle, low, low.
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(View.VISIBLE, home.findViewById(R.id.include_dongji).getVisibility());
        // The three labels are joined in low, middle, high order, so a single string checks all of
        // them.
        assertEquals("中低低", text(home, R.id.low_tv) + text(home, R.id.middle_tv) + text(home, R.id.high_tv));

        // Adding a job while the current one lacks a start date does not open a blank editor: it
        // toasts and opens the editor on that job.
        Host.tap(home.findViewById(R.id.add_work_tv));
        assertTrue(toast("请先完善当前工作经历时间"));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditWorkHistoryAct.class.getName(), edit.getComponent().getClassName());
        // The bean passed in WorkBackgroud is the job with id 1, the one whose start date is
        // missing.
        assertEquals(1, ((WorkingBackgroudBean) edit.getSerializableExtra("WorkBackgroud")).id);
    }

    @Test
    public void jobIntentionSavedAndShownOnProfile() {
        Activity home = My.openMy(u -> { });
        // With jobStatus removed, neither employment choice is preset, so the first save must ask
        // for it.
        demo().getJSONObject("expect").remove("jobStatus");
        Host.tap(home.findViewById(R.id.my_work_status_tv));
        Activity act = Host.next(home);
        assertTrue(act instanceof JobIntentionAct);
        // The chooser fields fill in only after a load finishes, so poll until both stored
        // industries show.
        assertTrue(Host.waitFor(() -> "人工智能,企业服务".equals(text(act, R.id.industry_multiple__choice_tv))));
        // The stored annual salary is a double, so the field shows it as 40.0.
        assertEquals("40.0", text(act, R.id.year_salary_et));
        Host.tap(act.findViewById(R.id.save_btn));
        assertTrue(toast("请选择是否在职"));

        Host.tap(act.findViewById(R.id.have_left_tv));
        Host.tap(act.findViewById(R.id.try_new_opportunity));
        Host.tap(act.findViewById(R.id.city_multiple__choice_tv));
        // pick answers the open chooser with this id and name and returns the intent the screen
        // started. Its from extra tells which kind of chooser was asked for.
        pick(act, 101, "北京");
        Host.tap(act.findViewById(R.id.postion_multiple__choice_tv));
        assertEquals("position", pick(act, 3, "Android开发工程师").getStringExtra("from"));
        ((EditText) act.findViewById(R.id.year_salary_et)).setText("55.5");
        Host.tap(act.findViewById(R.id.save_btn));
        assertTrue(Host.waitFor(act::isFinishing));
        JSONObject expect = demo().getJSONObject("expect");
        // The have_left and try_new_opportunity taps are stored as status and intention ids of 2,
        // together with the intention's text.
        assertEquals("2", expect.getString("jobStatus"));
        assertEquals("2", expect.getString("jobIntentionId"));
        assertEquals("试试新机会", expect.getString("jobIntention"));
        // A tolerance of 0.01 keeps the double comparison with 55.5 exact enough without depending
        // on rounding.
        assertEquals(55.5, expect.getDoubleValue("expectAnnualSalary"), 0.01);
        assertEquals("北京", expect.getJSONArray("expectCities").getJSONObject(0).getString("name"));
        assertEquals(3, expect.getJSONArray("expectJobTitles").getJSONObject(0).getIntValue("id"));
        assertEquals(2, expect.getJSONArray("expectIndustries").size());

        // Keep the bean shown now, so the wait below can tell when the reload has replaced it.
        UserInfoBean shown = UserUtils.userInfoBean;
        Host.result(act, home);
        // Once the finished screen's result reaches the tab, the status label already shows the
        // new intention, before the reload completes.
        assertEquals("试试新机会", text(home, R.id.my_work_status_tv));
        // The profile is saved, then reloaded (ending with no reply in flight for the next test).
        assertTrue(Host.waitFor(() -> UserUtils.userInfoBean != shown));
        assertEquals("试试新机会", My.profile().getString("jobIntention"));
    }

    @Test
    public void educationAddedWithCheckedDatesThenDeleted() {
        Activity home = My.openMy(u -> { });
        Host.tap(home.findViewById(R.id.add_jiaoyu_tv));
        Activity act = Host.next(home);
        assertTrue(act instanceof EditEducationBackgroundAct);
        Host.tap(act.findViewById(R.id.save_btn));
        assertTrue(toast("学校不能为空"));

        Host.tap(act.findViewById(R.id.school_name_tv));
        assertEquals("school", pick(act, 5, "浙江大学").getStringExtra("from"));
        Host.tap(act.findViewById(R.id.start_time_tv));
        wheels(6, 8);                                   // start: six years ago, September
        assertEquals((YEAR - 6) + "-09", text(act, R.id.start_time_tv));
        Host.tap(act.findViewById(R.id.end_time_tv));
        wheels(5 + 8, 5);                               // end wheel starts 5 years ahead: eight years ago
        assertTrue(toast("结束时间不能早于起始时间"));
        // A refused end date leaves the field empty rather than keeping the rejected value.
        assertEquals("", text(act, R.id.end_time_tv));
        Host.tap(act.findViewById(R.id.end_time_tv));
        wheels(5 + 3, 5);                               // three years ago, June
        assertEquals((YEAR - 3) + "-06", text(act, R.id.end_time_tv));
        Host.tap(act.findViewById(R.id.start_time_tv));
        wheels(1, 0);                                   // a start after the end is refused too
        assertTrue(toast("起始时间不能晚于结束时间"));
        assertEquals("", text(act, R.id.start_time_tv));
        Host.tap(act.findViewById(R.id.start_time_tv));
        // Puts back the start of six years ago in September; the saved record checks this date.
        wheels(6, 8);
        Host.tap(act.findViewById(R.id.specialty_tv));
        assertEquals("major", pick(act, 2, "软件工程").getStringExtra("from"));
        Host.tap(act.findViewById(R.id.education_background_tv));
        wheels(5, -1);                                  // levels from the dictionary: 硕士
        Host.tap(act.findViewById(R.id.yes_rbtn));
        Host.tap(act.findViewById(R.id.save_btn));
        assertTrue(Host.waitFor(act::isFinishing));

        JSONArray list = demo().getJSONArray("educations");
        // The new education is appended at index 1 and given id 2. Its school and major ids are
        // the ones passed to pick, and wheel row 5 was saved as educationId 6 with the text 硕士.
        assertEquals(2, list.size());
        JSONObject saved = list.getJSONObject(1);
        assertEquals(2, saved.getIntValue("id"));
        assertEquals(5, saved.getIntValue("schoolId"));
        assertEquals(2, saved.getIntValue("professionId"));
        assertEquals(6, saved.getIntValue("educationId"));
        assertEquals("硕士", saved.getString("education"));
        assertEquals((YEAR - 6) + "-09", saved.getString("beginDate"));
        assertEquals(2, rows(home, R.id.education_background_lv));

        // Open the new row and delete it.
        ListView lv = home.findViewById(R.id.education_background_lv);
        // performItemClick takes the row view, its position and its id; position 1 is the row just
        // added.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Activity edit = Host.next(home);
        assertEquals("浙江大学", text(edit, R.id.school_name_tv));
        Host.tap(edit.findViewById(R.id.del_btn));
        My.confirm();
        assertTrue(toast("删除成功"));
        UserInfoBean shown = UserUtils.userInfoBean;
        // The stored list and the tab's list shrink at once. The profile reload is awaited
        // afterwards.
        assertEquals(1, demo().getJSONArray("educations").size());
        assertEquals(1, rows(home, R.id.education_background_lv));
        assertTrue(Host.waitFor(() -> UserUtils.userInfoBean != shown));    // the profile saved and reloaded
    }

    @Test
    public void workHistoryAddedEditedAndDeleted() {
        // 501 characters, one over the editor's 500 limit. This is stored as the first job's
        // description so that the last check can edit it.
        String saved501 = String.join("", Collections.nCopies(501, "责"));
        Activity home = My.openMy(u -> u.getJSONArray("works").getJSONObject(0).put("description", saved501));
        Host.tap(home.findViewById(R.id.add_work_tv));
        Activity act = Host.next(home);
        assertTrue(act instanceof EditWorkHistoryAct);
        Host.tap(act.findViewById(R.id.company_name_tv));
        assertEquals("company", pick(act, 3, "深圳海川金融服务有限公司").getStringExtra("from"));
        Host.tap(act.findViewById(R.id.postion_tv));
        pick(act, 2, "Java开发工程师");
        Host.tap(act.findViewById(R.id.input_address_tv));
        pick(act, 301, "深圳");
        Host.tap(act.findViewById(R.id.industry_name_tv));
        assertEquals("industry", pick(act, 105, "金融").getStringExtra("from"));
        Host.tap(act.findViewById(R.id.save_btn));
        // Every chooser is answered, but a missing start date still blocks the save.
        assertTrue(toast("起始时间不能为空"));

        Host.tap(act.findViewById(R.id.end_time_tv));
        wheels(1 + 5, 0);                               // an end five years ago, before any start: taken,
        Host.tap(act.findViewById(R.id.end_time_tv));
        wheels(0, -1);                                  // then 至今 replaces it
        Host.tap(act.findViewById(R.id.start_time_tv));
        wheels(3, 2);                                   // three years ago, March
        assertEquals((YEAR - 3) + "-03", text(act, R.id.start_time_tv));
        Host.tap(act.findViewById(R.id.end_time_tv));
        wheels(1 + 5, 0);                               // row 0 is 至今: five years ago is before the start
        assertTrue(toast("结束时间不能早于起始时间"));
        Host.tap(act.findViewById(R.id.end_time_tv));
        wheels(0, -1);
        assertEquals("至今", text(act, R.id.end_time_tv));
        ((EditText) act.findViewById(R.id.job_intro_et)).setText("负责风控系统。");
        Host.tap(act.findViewById(R.id.save_btn));
        assertTrue(toast("保存成功"));

        JSONArray works = demo().getJSONArray("works");
        // The new job is appended at index 2 and given id 3. Its ids are the ones passed to pick,
        // and the 至今 end is stored as 4000-01.
        JSONObject saved = works.getJSONObject(2);
        assertEquals(3, saved.getIntValue("id"));
        assertEquals(2, saved.getIntValue("jobTitleId"));
        assertEquals(105, saved.getIntValue("industryId"));
        assertEquals(3, saved.getIntValue("companyId"));
        assertEquals((YEAR - 3) + "-03", saved.getString("beginDate"));
        assertEquals("4000-01", saved.getString("endDate"));
        assertEquals(3, rows(home, R.id.work_history_lv));

        ListView lv = home.findViewById(R.id.work_history_lv);
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        Activity edit = Host.next(home);
        ((EditText) edit.findViewById(R.id.job_intro_et)).setText("负责风控与反欺诈系统。");
        Host.tap(edit.findViewById(R.id.save_btn));
        assertTrue(Host.waitFor(edit::isFinishing));
        // works was fetched before the edit. These checks rely on the stored array being updated
        // in place, not replaced.
        assertEquals(3, works.size());
        assertEquals("负责风控与反欺诈系统。", works.getJSONObject(2).getString("description"));

        Host.pause();
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        Activity again = Host.next(home);
        Host.tap(again.findViewById(R.id.del_btn));
        My.confirm();
        assertTrue(toast("删除成功"));
        UserInfoBean shown = UserUtils.userInfoBean;
        assertEquals(2, demo().getJSONArray("works").size());
        // No stored job still mentions 风控, so the edited description left together with the
        // deleted row.
        assertFalse(demo().getJSONArray("works").toJSONString().contains("风控"));
        assertEquals(2, rows(home, R.id.work_history_lv));
        assertTrue(Host.waitFor(() -> UserUtils.userInfoBean != shown));    // the profile saved and reloaded

        // A character typed at the start of a saved description already over the 500 limit is taken back.
        Host.pause();
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        EditText intro = Host.next(home).findViewById(R.id.job_intro_et);
        // With the cursor at 0, the insert goes in front of the saved text. The editor takes it
        // back, and the 501 characters stay unchanged.
        intro.setSelection(0);
        intro.getText().insert(0, "新");
        assertEquals(saved501, intro.getText().toString());
    }

    @Test
    public void workplaceCardSavedWithCheckedEmail() {
        // Without a start year the card stores none, not a bare "-01-01".
        Activity home = My.openMy(u -> u.getJSONObject("profile").remove("startWorkDate"));
        Host.tap(home.findViewById(R.id.go_edit_card_iv));
        Activity first = Host.next(home);
        // With no startWorkDate stored, the card's start year opens empty, and saving it unchanged
        // must not invent one.
        assertEquals("", text(first, R.id.start_year_tv));
        Host.tap(first.findViewById(R.id.save_btn));
        assertTrue(Host.waitFor(first::isFinishing));
        assertNull(My.profile().getString("startWorkDate"));

        Host.tap(home.findViewById(R.id.go_edit_card_iv));
        Activity act = Host.next(home);
        assertEquals("张晓明", text(act, R.id.name_et));
        Host.tap(act.findViewById(R.id.start_year_tv));
        // The year wheel's row counts years back from the current one, so row YEAR - 2014 lands on
        // 2014.
        wheels(YEAR - 2014, -1);
        assertEquals("2014", text(act, R.id.start_year_tv));
        ((EditText) act.findViewById(R.id.name_et)).setText("张晓光");
        Host.tap(act.findViewById(R.id.sex_tv));
        Host.tap(My.popup().findViewById(R.id.pop_select1_tv));     // 女
        Host.tap(act.findViewById(R.id.fast_select_tv));
        wheels(1, -1);                                              // the second job: 杭州云启…
        // Choosing the second job fills the card's city from that job; only the position is picked
        // by hand afterwards.
        assertEquals("杭州", text(act, R.id.input_address_tv));
        Host.tap(act.findViewById(R.id.postion_tv));
        assertEquals("position", pick(act, 4, "UI设计师").getStringExtra("from"));
        // The 31st of January, then February with the day wheel untouched: the day follows the shorter month.
        Host.tap(act.findViewById(R.id.birthdate_tv));
        turn(R.id.month_pv, 0);
        turn(R.id.day_pv, 30);
        turn(R.id.month_pv, 1);
        Host.tap(My.popup().findViewById(R.id.pop_sure_tv));
        // The expected day is today's day of the month, capped at that February's length. For
        // example, on the 30th with a 28-day February the expected day is 28. The year is two
        // before the current one.
        int day = Math.min(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), YearMonth.of(YEAR - 2, 2).lengthOfMonth());
        assertEquals((YEAR - 2) + "-02-" + day, text(act, R.id.birthdate_tv));
        ((EditText) act.findViewById(R.id.email_tv)).setText("zxg@mail");
        Host.tap(act.findViewById(R.id.save_btn));
        // zxg@mail is refused at save time. The address with a domain suffix is accepted below.
        assertTrue(toast("请检查您输入的邮箱格式是否正确"));
        ((EditText) act.findViewById(R.id.email_tv)).setText("zxg@mail.example");
        Host.tap(act.findViewById(R.id.save_btn));
        assertTrue(Host.waitFor(act::isFinishing));

        JSONObject p = My.profile();
        assertEquals("张晓光", p.getString("name"));
        // Picking 女 in the popup is stored as gender 0.
        assertEquals(0, p.getIntValue("gender"));
        assertEquals("zxg@mail.example", p.getString("email"));
        assertEquals("杭州云启数据技术有限公司", p.getString("company"));
        assertEquals(2, p.getIntValue("companyId"));
        assertEquals("UI设计师", p.getString("jobTitle"));
        assertEquals(4, p.getIntValue("jobTitleId"));
        // The company, industry and city ids come from the fast-selected job, since only the
        // position went through a chooser.
        assertEquals(104, p.getIntValue("industryId"));
        assertEquals(601, p.getIntValue("cityId"));
        // A year-only choice is stored with -01-01 appended. Reopening the card shows just the
        // year again.
        assertEquals("2014-01-01", p.getString("startWorkDate"));
        Host.tap(home.findViewById(R.id.go_edit_card_iv));
        assertEquals("2014", text(Host.next(home), R.id.start_year_tv));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real decoding: the upload is checked to be a 640×640 image
    public void avatarPickedCroppedUploadedAndSaved() throws Exception {
        Activity home = My.openMy(u -> { });
        // The photo is 900×700, not square, so finding a 640×640 upload shows the file was resized
        // and not sent as is.
        File photo = new File(home.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap bitmap = Bitmap.createBitmap(900, 700, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(30, 120, 200));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first pick is cancelled in the system picker: nothing is uploaded.
        Host.tap(home.findViewById(R.id.circle_iv));
        assertTrue(Host.waitFor(() -> My.popup() != null));
        Host.tap(My.popup().findViewById(R.id.pop_select2_tv));     // 从相册选择
        Activity album = Host.next(home);
        // The album screen asks for a result through an ACTION_CHOOSER intent. A RESULT_CANCELED
        // answer with no data finishes the screen without uploading.
        Intent chooser = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(album).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(album.isFinishing());

        pickFromAlbum(home, photo);
        assertTrue(toast("上传成功"));
        // The upload and the profile save complete asynchronously; poll until the stored imgUrl
        // points under /qiniu/Profile/.
        assertTrue(Host.waitFor(() -> My.profile().getString("imgUrl").contains("/qiniu/Profile/")));
        String url = My.profile().getString("imgUrl");
        // The part of the URL before Profile/ must equal the domain in the tinyzk.qiniu_domain
        // property. The part from Profile/ on is the key used to fetch the stored bytes.
        assertEquals(System.getProperty("tinyzk.qiniu_domain"), url.substring(0, url.indexOf("Profile/")));
        byte[] stored = Backend.store().file(url.substring(url.indexOf("Profile/")));
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(640, uploaded.getWidth());
        assertEquals(640, uploaded.getHeight());
        // Saving the avatar leaves the other profile fields as they were, and the in-memory bean
        // gets the same URL.
        assertEquals("张晓明", My.profile().getString("name"));
        assertEquals(url, UserUtils.userInfoBean.imgUrl);

        // The token has expired when the next photo goes up: the upload fails and the spinner goes.
        ((Set<?>) ReflectionHelpers.getField(Backend.store(), "upTokens")).clear();
        pickFromAlbum(home, photo);
        assertTrue(toast("上传失败,请重试"));
        // The latest dialog is the upload's progress dialog, which must be dismissed on failure as
        // well as on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the avatar, picks 从相册选择 and hands the photo back as the system picker's result. */
    private static void pickFromAlbum(Activity home, File photo) {
        Host.tap(home.findViewById(R.id.circle_iv));
        Host.tap(My.popup().findViewById(R.id.pop_select2_tv));
        Activity album = Host.next(home);
        // Answers the chooser the album screen started with RESULT_OK and the photo's file Uri, so
        // the crop and upload run on that file.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void assessmentResultSavedAndCompletionMarkersFollow() {
        // Four of the sixteen fields the completion counts are missing: 75, one marker.
        Activity home = My.openMy(u -> {
            for (String key : new String[]{"careerMotivation", "email", "birth", "startWorkDate"})
                u.getJSONObject("profile").remove(key);
        });
        // 12 of the 16 counted fields gives 75. That passes the 70 marker but not 80, so only c_70
        // is selected and the completion banner shows.
        assertEquals("75", text(home, R.id.data_completion_tv));
        assertTrue(home.findViewById(R.id.c_70_iv).isSelected());
        assertFalse(home.findViewById(R.id.c_80_iv).isSelected() || home.findViewById(R.id.c_100_iv).isSelected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_data_completion_layout).getVisibility());
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();

        // Leaving the assessment page without a result stores nothing.
        Activity web = assessment(home);
        web.onBackPressed();
        Host.result(web, home);
        assertEquals(null, My.profile().getString("careerMotivation"));

        web = assessment(home);
        // Robolectric's shadow returns the object the screen added to its WebView under the name
        // Android. Calling its methods directly acts as the page does.
        AndroidJSInterface page = (AndroidJSInterface) shadowOf(webView(web.getWindow().getDecorView())).getJavascriptInterface("Android");
        // The results are sent before the back call, so the screen has something to return when it
        // finishes.
        page.getEvaluationResults("{\"ach\":8,\"aff\":6,\"pwr\":3}");
        page.backToAppPressend();
        Host.result(web, home);
        assertTrue(Host.waitFor(() -> home.findViewById(R.id.c_80_iv).isSelected()));
        assertEquals("{\"ach\":8,\"aff\":6,\"pwr\":3}", My.profile().getString("careerMotivation"));
        // careerMotivation is now present, so 13 of 16 fields gives 81.25, shown as 81. That
        // selects c_80 but not c_100.
        assertEquals("81", text(home, R.id.data_completion_tv));
        assertFalse(home.findViewById(R.id.c_100_iv).isSelected());
        assertEquals("高中低", text(home, R.id.low_tv) + text(home, R.id.middle_tv) + text(home, R.id.high_tv));
    }

    /** Taps "去测评" and returns the assessment page it opens. */
    private static Activity assessment(Activity home) {
        Host.tap(home.findViewById(R.id.qu_ping_ce_tv));
        Activity web = Host.next(home);
        // The assessment page is opened with its address in the url extra of the intent.
        assertEquals("https://h5.portal.example/portrait", web.getIntent().getStringExtra("url"));
        return web;
    }

    /**
     * Depth-first search from v that returns the first WebView found in child order, or null if
     * the tree has none. A view that is not a ViewGroup ends the loop at once.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
