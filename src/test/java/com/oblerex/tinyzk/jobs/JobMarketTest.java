/*
 * These Robolectric tests walk the app's job-market screens from launch. They use Host helpers to
 * tap views, wait for asynchronous work and take the activity each tap starts, then check what is
 * shown against records in Backend.store(). Each test logs in through TestBackend or the login
 * helper and opens the market tab with market(). From there it reaches the details, company and
 * collection screens through open(), company() and Host.next. The store's lists are read to count
 * collections, dismissals and tasks, and one test edits a job record to make a request fail, then
 * puts it back. Row text comes from views the adapter builds fresh, so assertions cover every item
 * whether or not it is on screen.
 */
package com.oblerex.tinyzk.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.home.CompanyPagesAct;
import com.oblerex.tinyzk.ui.jobmarket.CompanyCollectListFt;
import com.oblerex.tinyzk.ui.jobmarket.JobDetailsAct;
import com.oblerex.tinyzk.ui.jobmarket.JobMarketChildFt;
import com.oblerex.tinyzk.ui.jobmarket.JobMarketFragment;
import com.oblerex.tinyzk.ui.jobmarket.MyCollectAct;
import com.oblerex.tinyzk.ui.jobmarket.SearchJobAct;
import com.oblerex.tinyzk.utils.MapUtils;
import com.oblerex.tinyzk.view.DialogOpenMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job market jobs D1–D9, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobMarketTest {

    // ---- D1 job list ----

    @Test
    public void jobListShowsRecommendationsBestMatchFirst() {
        ListView list = market(TestBackend.loginDemo());
        // Each inner list holds a row's non-empty visible texts in depth-first layout order: name,
        // salary, advice, company, size, stage, then the "×" of the delete icon.
        List<List<String>> rows = rows(list);
        assertEquals(10, rows.size());
        assertEquals(Arrays.asList("高级产品经理", "25-40k", "谈薪建议：33-40k", "上海星帆网络科技有限公司", "100-499人", "B轮", "×"), rows.get(0));
        assertEquals(Arrays.asList("产品运营经理", "20-30k", "谈薪建议：24-29k", "杭州云启数据技术有限公司", "500-999人", "C轮", "×"), rows.get(1));
        // The third row has a single salary text at index 1 instead of a range.
        assertEquals("面议", rows.get(2).get(1));
    }

    // ---- D2 search ----

    @Test
    public void searchFindsJobsByNameWithinTheCity() {
        Activity home = TestBackend.loginDemo();
        // Called only so the help page is consumed and the list has loaded. The returned list is
        // not needed here.
        market(home);
        Host.tap(home.findViewById(R.id.search_job_company_et));
        SearchJobAct search = (SearchJobAct) Host.next(home);
        TextView city = search.findViewById(R.id.city_tv);
        EditText input = search.findViewById(R.id.search_et);
        ListView list = search.findViewById(R.id.lv_job);
        assertEquals("上海", city.getText().toString());

        input.setText("  ");   // nothing but spaces: nothing is sent, the history stays
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition never holds, so this waits the full time and the result is ignored. Any
        // delayed search would have fired by the assertions below.
        Host.waitFor(() -> false);
        assertTrue(search.findViewById(R.id.history_search_layout).isShown());
        assertTrue(names(list).isEmpty());

        input.setText("经理");   // typed, then a pause: it is sent without the search key
        // No editor action is sent, so this result can only come from the typed-text path firing
        // after a pause.
        assertTrue(Host.waitFor(() -> names(list).equals(Arrays.asList("高级产品经理"))));
        // The search helper waits for the names to change, so a query returning the same list as
        // before would fail there.
        assertEquals(Arrays.asList("高级产品经理", "AI产品专家"), names(search(input, list, "产品")));

        Host.tap(city);
        Activity picker = Host.next(search);
        GridView grid = picker.findViewById(R.id.gv_city);
        assertTrue(Host.waitFor(() -> grid.getCount() > 0));
        pick(grid, "杭州");
        Host.tap(picker.findViewById(R.id.right_iv));
        // Robolectric does not route the picker's result back by itself. receiveResult hands its
        // code and intent to the search screen's result callback.
        shadowOf(search).receiveResult(picker.getIntent(),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(Host.waitFor(() -> names(list).equals(Arrays.asList("产品运营经理"))));
        assertEquals("杭州", city.getText().toString());

        // The store returns live JSON objects, so removing a field changes what the server side
        // reads on the next request.
        JSONObject job = Backend.store().list("jobs").getJSONObject(0);
        // The removed value is kept so it can be put back once the failure toast has been seen.
        Object name = job.remove("name");   // the server fails the next search
        input.setText("数据");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.waitFor(() -> "服务器报错,请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        // The field is restored before the next text is typed, so the following search can
        // succeed.
        job.put("name", name);
        input.setText("数据分析");   // typed after the failure: still sent after the pause
        assertTrue(Host.waitFor(() -> names(list).equals(Arrays.asList("数据分析师"))));
    }

    @Test
    public void searchWithoutALocationLooksInEveryCity() {
        // Set before the app is launched so startup already sees it. The finally block clears it
        // so later tests in the same JVM run without it.
        System.setProperty("amap.location", "none");   // the device finds no location, and none is stored
        try {
            Activity home = TestBackend.loginDemo();
            market(home);
            Host.tap(home.findViewById(R.id.search_job_company_et));
            SearchJobAct search = (SearchJobAct) Host.next(home);
            assertEquals("", ((TextView) search.findViewById(R.id.city_tv)).getText().toString());
            // Waits until the province dictionary has been requested and the latest dialog is no
            // longer showing before typing a search.
            assertTrue(Host.waitFor(() -> Backend.store().hits("dict/findAllProvince") > 0 && !ShadowDialog.getLatestDialog().isShowing()));
            ListView list = search(search.findViewById(R.id.search_et), search.findViewById(R.id.lv_job), "经理");
            // containsAll is used because results from several cities come back, and their order
            // is not checked.
            assertTrue(names(list).containsAll(Arrays.asList("高级产品经理", "人力资源经理", "产品运营经理")));
        } finally {
            System.clearProperty("amap.location");
        }
    }

    // ---- D3 details, the matching bands and the requirements text ----

    @Test
    public void detailsShowMatchingBandRequirementsAndCompany() {
        Activity home = TestBackend.loginDemo();
        ListView list = market(home);

        // open() returns once the job name text is filled, so the other texts may still be
        // loading. containsAll then checks them all at once.
        JobDetailsAct strong = open(home, list, 0);   // 高级产品经理, matching 100, interest already sent
        assertTrue(texts(strong).containsAll(Arrays.asList("高级产品经理", "上海  3-5年   替换岗",
                "您很适合此职位，且相对其他求职者更有竞争力", "感兴趣，已发送意愿", "上海星帆网络科技有限公司")));
        // isShown is false if the view or any ancestor is not visible.
        assertFalse(strong.findViewById(R.id.interest_btn).isShown());

        JobDetailsAct suitable = open(home, list, 1);  // 产品运营经理, matching 85: still "suitable"
        assertTrue(texts(suitable).containsAll(Arrays.asList("杭州  3年及以上   新增岗", "您较适合此职位，可以考虑此机会",
                "工作年限 :", "3年及以上", "技能 :", "工作内容 :", "负责数据产品的运营与用户增长。")));
        // The requirement rows are built only for non-empty fields, so the label itself is absent.
        assertFalse(texts(suitable).contains("素质要求 :"));  // empty diathesis: no row
        assertTrue(suitable.findViewById(R.id.interest_btn).isShown());

        JobDetailsAct low = open(home, list, 2);       // AI产品专家, matching 70: "low"
        assertTrue(texts(low).contains("您与该职位的 匹配度很低，不建议您考虑此机会"));
    }

    // ---- D4 collect a job ----

    @Test
    public void collectingAJobTogglesItsIconAndTheCollection() {
        Activity home = TestBackend.loginDemo();
        ListView list = market(home);
        JobDetailsAct details = open(home, list, 0);
        View icon = details.findViewById(R.id.right_iv);
        assertFalse(icon.isSelected());
        Host.tap(icon);
        assertTrue(Host.waitFor(icon::isSelected));
        // hoards() counts records matching user, type and object id 1. After the second tap the
        // count must drop to zero rather than a second record being added.
        assertEquals(1, hoards(TestBackend.DEMO_PHONE, "job", 1));
        Host.tap(icon);
        assertTrue(Host.waitFor(() -> !icon.isSelected()));
        assertEquals(0, hoards(TestBackend.DEMO_PHONE, "job", 1));
    }

    // ---- D5 interested ----

    @Test
    public void interestCreatesATaskOrAcceptsTheInvitation() {
        Activity home = TestBackend.loginDemo();
        ListView list = market(home);
        // New tasks are expected to be appended, so the first one created lands at index before.
        int before = Backend.store().list("tasks").size();

        JobDetailsAct details = open(home, list, 1);   // 产品运营经理: no task yet
        Host.tap(details.findViewById(R.id.interest_btn));
        assertTrue(Host.waitFor(details::isFinishing));
        assertEquals("发送成功，专属顾问将为您跟进求职过程", ShadowToast.getTextOfLatestToast());
        JSONObject task = Backend.store().list("tasks").getJSONObject(before);
        assertEquals(TestBackend.DEMO_PHONE, task.getString("user"));
        assertEquals(7, task.getIntValue("jobId"));
        assertEquals(0, task.getIntValue("state"));

        // row() returns -1 for a missing name, which would make open() fail on the adapter call.
        JobDetailsAct invited = open(home, list, row(list, "数据分析师"));  // task 1: an invitation not answered
        Host.tap(invited.findViewById(R.id.interest_btn));
        assertTrue(Host.waitFor(invited::isFinishing));
        // Accepting an invitation updates task 0's state instead of adding a task. The size grows
        // only by the task created above.
        assertEquals(before + 1, Backend.store().list("tasks").size());
        assertEquals(100, Backend.store().list("tasks").getJSONObject(0).getIntValue("state"));
    }

    @Test
    public void interestWithAnIncompleteProfileAsksToCompleteIt() {
        // A seed user other than the demo one, whose profile the rows below show as incomplete.
        Activity home = login("13900000000");
        ListView list = market(home);
        // One text shorter than the demo user's row in D1: there is no salary advice entry.
        assertEquals(Arrays.asList("高级产品经理", "25-40k", "上海星帆网络科技有限公司", "100-499人", "B轮", "×"), rows(list).get(0));  // no advice
        JobDetailsAct details = open(home, list, 0);
        assertTrue(texts(details).containsAll(Arrays.asList("完善个人资料，获得匹配度与谈薪建议", "去完善 ›")));
        // The ring paint is a private field, read by reflection to check that the ring is drawn
        // gray.
        Object ring = ReflectionHelpers.getField(details.findViewById(R.id.matching_rate), "mRingPaint");
        assertEquals(details.getResources().getColor(R.color.gray_d8d8d8), ((Paint) ring).getColor());

        Host.tap(details.findViewById(R.id.interest_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0", ((TextView) dialog.findViewById(R.id.wan_cheng_du)).getText().toString());
        Host.tap(dialog.findViewById(R.id.to_perfect_btn));   // "add to collect" is checked by default
        // Checked without waiting, so the details screen must finish within the tap itself.
        assertTrue(details.isFinishing());
        assertTrue(Host.waitFor(() -> hoards("13900000000", "job", 1) == 1));
        for (Object t : Backend.store().list("tasks")) {
            assertFalse("13900000000".equals(((JSONObject) t).getString("user")));
        }
        // Page 3 of the home ViewPager is expected to be where the profile is completed.
        assertTrue(Host.waitFor(() -> ((ViewPager) home.findViewById(R.id.vp)).getCurrentItem() == 3));
    }

    // ---- D6 not want to see ----

    @Test
    public void notWantToSeeRemovesTheJobFromTheList() {
        Activity home = TestBackend.loginDemo();
        ListView list = market(home);
        // The adapter builds a fresh row view that is not attached to the list. Tapping its delete
        // icon still works because its listener is bound in getView.
        View row = list.getAdapter().getView(0, null, list);
        Host.tap(row.findViewById(R.id.del_item_iv));
        // The reasons grid lives in a separate popup window, not under the activity's view tree,
        // so window() searches every window root.
        View popup = window(R.id.gv_no_want_see);
        GridView reasons = popup.findViewById(R.id.gv_no_want_see);
        Host.tap(reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.tv));  // 公司
        assertTrue(Host.waitFor(() -> !names(list).contains("高级产品经理")));
        assertEquals(9, list.getAdapter().getCount());
        // Dismissal records store the job id as a string, so "1" is compared as text.
        assertEquals(1, dismissed("1"));

        // from the details of an invitation: the reason also turns the task down
        JobDetailsAct details = open(home, list, row(list, "数据分析师"));
        Host.tap(details.findViewById(R.id.disinterest_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(R.id.pop_tv_4));  // 薪资
        JSONObject task = Backend.store().list("tasks").getJSONObject(0);
        // The task state, the screen finishing and the dismissal of job "3" all arrive
        // asynchronously, so they are awaited together.
        assertTrue(Host.waitFor(() -> details.isFinishing() && task.getIntValue("state") == 10000 && dismissed("3") == 1));
        assertEquals("薪资", task.getString("reason"));

        // interest already sent: the button opens nothing
        JobDetailsAct sent = open(home, list, row(list, "Android开发工程师"));
        // The shown-dialog count is taken before the tap, so an equal count afterwards proves no
        // dialog opened.
        int shown = ShadowDialog.getShownDialogs().size();
        Host.tap(sent.findViewById(R.id.disinterest_btn));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        Host.tap(home.findViewById(R.id.tab_home));
        Host.tap(home.findViewById(R.id.tab_jobmarket));
        // Switching tabs away and back reloads the list. It is awaited until it has 10 rows again,
        // and the dismissed job must not return.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 10));
        assertFalse(names(list).contains("数据分析师"));
    }

    // ---- D7 company page ----

    @Test
    public void companyPageShowsItsJobsByFunctionAndIsCollected() {
        CompanyPagesAct company = companyOfRow(0);
        TextView chances = company.findViewById(R.id.company_chance_btn);
        // The job count in the tab label is filled asynchronously.
        assertTrue(Host.waitFor(() -> "机会 (3)".equals(chances.getText().toString())));
        assertTrue(texts(company).containsAll(Arrays.asList("上海星帆网络科技有限公司", "100-499人", "B轮", "人工智能", "上海市浦东新区张江路100号")));
        View icon = company.findViewById(R.id.right_iv);
        Host.tap(icon);
        // The company collected here is stored with object id 1.
        assertTrue(Host.waitFor(() -> icon.isSelected() && hoards(TestBackend.DEMO_PHONE, "company", 1) == 1));

        Host.tap(chances);
        ListView jobs = company.findViewById(R.id.lv_job);
        assertEquals(Arrays.asList("高级产品经理", "Android开发工程师", "AI产品专家"), names(jobs));
        View menu = company.findViewById(R.id.dropDownMenu);
        tapText(menu, "职位");
        // find() only returns shown views, so the dropdown list is matched after the header tap
        // has opened it.
        pick((ListView) find(menu, v -> v.getId() == R.id.lv), "Android开发工程师");
        assertTrue(Host.waitFor(() -> names(jobs).equals(Arrays.asList("Android开发工程师"))));
        // The tab label follows the filtered count, here 1.
        assertTrue(chances.getText().toString().equals("机会 (1)"));
        tapText(menu, "职位");
        pick((ListView) find(menu, v -> v.getId() == R.id.lv), "全部");
        assertTrue(Host.waitFor(() -> jobs.getAdapter().getCount() == 3));
    }

    // ---- D8 my collections ----

    @Test
    public void myCollectionsListCollectedJobsAndCompanies() {
        Activity home = TestBackend.loginDemo();
        ListView list = market(home);
        // Rows 0 and 1 are collected one at a time, each confirmed by its icon becoming selected.
        for (int i : new int[]{0, 1}) {
            JobDetailsAct details = open(home, list, i);
            Host.tap(details.findViewById(R.id.right_iv));
            assertTrue(Host.waitFor(() -> details.findViewById(R.id.right_iv).isSelected()));
        }
        // Row 2's company is the same one as row 0, so the single company hoard checked below has
        // id 1.
        CompanyPagesAct company = company(open(home, list, 2));   // AI产品专家 at 星帆科技
        Host.tap(company.findViewById(R.id.right_iv));
        assertTrue(Host.waitFor(() -> hoards(TestBackend.DEMO_PHONE, "company", 1) == 1));

        Host.tap(home.findViewById(R.id.into_collect_tv));
        MyCollectAct collect = (MyCollectAct) Host.next(home);
        ListView jobs = fragment(collect, JobMarketChildFt.class).getView().findViewById(R.id.lv_job);
        // The job collected last comes first.
        assertTrue(Host.waitFor(() -> names(jobs).equals(Arrays.asList("产品运营经理", "高级产品经理"))));
        assertFalse(rows(jobs).get(0).contains("谈薪建议：24-29k"));   // no salary advice here
        ListView companies = fragment(collect, CompanyCollectListFt.class).getView().findViewById(R.id.lv_job);
        assertTrue(Host.waitFor(() -> names(companies).equals(Arrays.asList("上海星帆网络科技有限公司"))));
        // As in open() and market(), Host.pause comes right before the call that starts the next
        // activity.
        Host.pause();
        // A null view is passed, so the item click handler must work from the position alone.
        companies.performItemClick(null, 0, 0);
        CompanyPagesAct opened = (CompanyPagesAct) Host.next(collect);
        assertTrue(Host.waitFor(() -> texts(opened).contains("上海市浦东新区张江路100号")));
    }

    // ---- D9 open the address in a map app ----

    @Test
    public void companyAddressOpensAnInstalledMapAppElseTellsThereIsNone() {
        CompanyPagesAct company = companyOfRow(1);
        TextView address = company.findViewById(R.id.company_address_tv);
        // The address is loaded asynchronously, and tapping it while empty would test nothing.
        assertTrue(Host.waitFor(() -> address.getText().length() > 0));
        Host.tap(address);
        // With no map package registered in the shadow package manager, the tap shows a toast and
        // opens no sheet.
        assertEquals("您的手机暂无可用地图\r\n请先下载高德或百度地图", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogOpenMap);

        // The MapUtils entry points are called directly to check the intents they build,
        // independent of any installed packages.
        MapUtils.goToGaoDeMap(company, address.getText().toString());
        Intent gaode = shadowOf(company).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertTrue(gaode.getDataString().contains("&sname=我的位置&dname=杭州市西湖区文三路200号&"));
        MapUtils.goToBaiduMap(company, address.getText().toString());
        assertTrue(shadowOf(company).getNextStartedActivity().getDataString()
                .startsWith("baidumap://map/direction?origin=我的位置&destination=杭州市西湖区文三路200号&"));

        // once Gaode is installed the sheet offers it alone, and its row plans the route there
        PackageInfo gaodeApp = new PackageInfo();
        gaodeApp.packageName = MapUtils.PN_GAODE_MAP;
        // Registering the package makes the app's installed-package check find it on the next tap.
        shadowOf(company.getPackageManager()).installPackage(gaodeApp);
        Host.tap(address);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof DialogOpenMap && sheet.isShowing());
        // Only the registered package's row is shown in the sheet.
        assertFalse(sheet.findViewById(R.id.map_baidu).isShown());
        Host.tap(sheet.findViewById(R.id.map_gaode));
        assertTrue(shadowOf(company).getNextStartedActivity().getDataString().contains("&dname=杭州市西湖区文三路200号&"));
    }

    // ---- helpers ----

    /** From the app's start, logs this seed user in (its registration counted as done) and returns HomeAct. */
    private static Activity login(String phone) {
        Activity login = TestBackend.launchApp();
        // The profile step is set before the login tap, so the login response already carries it.
        Backend.store().userByPhone(phone).getJSONObject("profile").put("step", 0);
        Host.tap(login.findViewById(R.id.pwd_login_tv));
        ((EditText) login.findViewById(R.id.user_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.set_pwd_et)).setText(TestBackend.DEMO_PASSWORD);
        Host.tap(login.findViewById(R.id.login_btn));
        // peekNextStartedActivity leaves the intent queued for Host.next to take.
        assertTrue(Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        return Host.next(login);
    }

    /** Opens the job-market tab (its first visit opens the help page) and returns its loaded list. */
    private static ListView market(Activity home) {
        Host.pause();
        Host.tap(home.findViewById(R.id.tab_jobmarket));
        // getNextStartedActivity removes the help-page intent from the queue. The regex strips the
        // package, for example "x.y.WebviewAct" becomes "WebviewAct".
        assertEquals("WebviewAct", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        ListView list = fragment(home, JobMarketFragment.class).getView().findViewById(R.id.lv_job);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        return list;
    }

    /** From the app's start: the company page of this row of the demo user's job list. */
    private static CompanyPagesAct companyOfRow(int row) {
        Activity home = TestBackend.loginDemo();
        return company(open(home, market(home), row));
    }

    /** Taps the company card of loaded job details and returns the loaded company page. */
    private static CompanyPagesAct company(JobDetailsAct details) {
        assertTrue(Host.waitFor(() -> details.findViewById(R.id.company_title_tv).isShown()
                && ((TextView) details.findViewById(R.id.company_title_tv)).getText().length() > 0));
        Host.tap(details.findViewById(R.id.go_company_details_iv));
        CompanyPagesAct company = (CompanyPagesAct) Host.next(details);
        assertTrue(Host.waitFor(() -> ((TextView) company.findViewById(R.id.compnay_name_tv)).getText().length() > 0));
        return company;
    }

    /** Taps a row of a job list and returns the loaded details screen. */
    private static JobDetailsAct open(Activity from, ListView list, int row) {
        Host.pause();
        // The row index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        JobDetailsAct details = (JobDetailsAct) Host.next(from);
        assertTrue(Host.waitFor(() -> ((TextView) details.findViewById(R.id.job_name_tv)).getText().length() > 0));
        return details;
    }

    /** Types the text, presses the keyboard's search key and returns the list once it shows new results. */
    private static ListView search(EditText input, ListView list, String text) {
        List<String> before = names(list);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the list is shown and its names differ from before, so a query with
        // unchanged results never passes.
        assertTrue(Host.waitFor(() -> list.isShown() && !names(list).equals(before)));
        return list;
    }

    /** Taps the first shown view under root whose text is this one. */
    private static void tapText(View root, String text) {
        View v = find(root, x -> x instanceof TextView && ((TextView) x).getText().toString().equals(text));
        Host.tap(v);
    }

    /**
     * Searches depth-first and skips hidden subtrees entirely. It returns null when nothing
     * matches, and tapText then passes that null on to Host.tap.
     */
    private static View find(View v, java.util.function.Predicate<View> p) {
        if (!v.isShown()) return null;
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the row with this text in a list or grid. */
    private static void pick(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                // The condition holds at once. The call is made only for the wait loop it runs
                // after the click, and its result is ignored.
                Host.waitFor(() -> true);
                return;
            }
        }
        // Fails with the missing text when no row contains it.
        throw new AssertionError(text);
    }

    private static <T extends Fragment> T fragment(Activity host, Class<T> type) {
        // Only fragments in the activity's own support manager are searched, not child fragment
        // managers.
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type);
    }

    private static int row(ListView list, String name) {
        // Returns -1 when the name is not in the list.
        return names(list).indexOf(name);
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Takes each row's first text, which for job rows is the job name. A row with no text
        // would throw here.
        for (List<String> r : rows(list)) out.add(r.get(0));
        return out;
    }

    private static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        // A list whose adapter is still null yields an empty result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static List<String> texts(Activity a) {
        return Host.visibleTexts(a);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only this view's own visibility is checked, not its ancestors', because adapter rows are
        // detached. A hidden view drops its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, which is why a missing advice line shortens the row list rather
        // than leaving a blank.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The root of the window (a popup) holding this view id. */
    private static View window(int id) {
        // Each view root registered with the window manager is checked, covering popups as well as
        // activity windows.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.findViewById(id) != null) return root;
        }
        throw new AssertionError("no window with " + id);
    }

    private static int hoards(String phone, String type, int id) {
        int n = 0;
        for (Object o : Backend.store().list("hoards")) {
            JSONObject h = (JSONObject) o;
            // Compares the object as an int, unlike dismissed(), which compares it as a string.
            n += phone.equals(h.getString("user")) && type.equals(h.getString("type")) && h.getIntValue("object") == id ? 1 : 0;
        }
        return n;
    }

    private static int dismissed(String job) {
        int n = 0;
        for (Object o : Backend.store().list("dismissed")) {
            JSONObject d = (JSONObject) o;
            // Only records of the demo user and of type "job" count.
            n += TestBackend.DEMO_PHONE.equals(d.getString("user")) && "job".equals(d.getString("type")) && job.equals(d.getString("object")) ? 1 : 0;
        }
        return n;
    }
}
