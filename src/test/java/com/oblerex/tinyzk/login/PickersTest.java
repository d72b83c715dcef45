/*
 * Tests the pickers opened from the profile screens and the skills screen. The city picker is
 * checked for its empty-save refusal, the result it hands back, and its recent-cities list; the
 * search picker for its empty save and a dictionary pick. The industry picker's limit of three is
 * tested from the "my" tab, and adding skills from a search, as new text, deleting them, and a
 * save with the backend down. done and Host.result carry each picker's result back to the screen
 * that opened it, and assertions read both that screen and the backend store.
 */
package com.oblerex.tinyzk.login;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.login.CitySelectAct;
import com.oblerex.tinyzk.ui.login.IndustrySelectionAct;
import com.oblerex.tinyzk.ui.login.RegisterAct2;
import com.oblerex.tinyzk.ui.login.SearchAct;
import com.oblerex.tinyzk.ui.login.SearchSkillAct;
import com.oblerex.tinyzk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.oblerex.tinyzk.login.Acct.opened;
import static com.oblerex.tinyzk.login.Acct.pick;
import static com.oblerex.tinyzk.login.Acct.profile;
import static com.oblerex.tinyzk.login.Acct.toast;
import static com.oblerex.tinyzk.login.Acct.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** B10 pickers (city with its history, industry multi-select, search-or-add) and B11 managing skills. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void cityPickerReturnsTheCityAndListsRecentOnes() {
        Activity login = TestBackend.launchApp();
        // Writing step 2 into the store makes the password login below open RegisterAct2.
        profile("13900000000").put("step", 2);
        Host.tap(login.findViewById(R.id.pwd_login_tv));
        type(login, R.id.user_phone_et, "13900000000");
        type(login, R.id.set_pwd_et, "abc12345");
        Host.tap(login.findViewById(R.id.login_btn));
        Activity step2 = opened(login);
        assertTrue(step2 instanceof RegisterAct2);

        Activity city = city(step2);
        // Confirming before any choice is refused.
        Host.tap(city.findViewById(R.id.right_iv));
        assertTrue(toast("请选择所在地"));
        // The province must be picked first to fill the city grid.
        pick(city.findViewById(R.id.lv_province), "四川省");
        pick(city.findViewById(R.id.gv_city), "绵阳");
        done(city, step2);
        assertEquals("绵阳", ((TextView) step2.findViewById(R.id.input_address_et)).getText().toString());
        // The id lands in UserUtils.userInfoBean, not only in the text field.
        assertEquals(802, UserUtils.userInfoBean.cityId);
        city = city(step2);
        // This second pick goes straight to the city grid, without a province.
        pick(city.findViewById(R.id.gv_city), "深圳");
        done(city, step2);
        assertEquals(502, UserUtils.userInfoBean.cityId);
        // A third visit is opened only to read the grid's names.
        List<String> grid = names(city(step2).findViewById(R.id.gv_city));
        int recent = grid.indexOf("最近访问");
        // The test expects the recent cities three and four places past the "最近访问" header: header
        // at index k gives subList(k + 3, k + 5).
        assertEquals("newest first", List.of("深圳", "绵阳"), grid.subList(recent + 3, recent + 5));

        Host.tap(step2.findViewById(R.id.school_name_et));
        Activity search = Host.next(step2);
        // Saving with an empty search box is refused.
        Host.tap(search.findViewById(R.id.right_iv));
        assertTrue(toast("请输入内容再保存"));
        EditText box = search.findViewById(R.id.search);
        box.setText("大学");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AdapterView<?> found = search.findViewById(R.id.lv_search);
        // The search for "大学" must return exactly 8 rows.
        assertTrue(Host.waitFor(() -> found.getAdapter().getCount() == 8));
        pick(found, "复旦大学");
        done(search, step2);
        assertEquals("复旦大学", ((TextView) step2.findViewById(R.id.school_name_et)).getText().toString());
        assertEquals(3, UserUtils.userInfoBean.schoolId);
        // Company is still empty, so next_tv is refused and the test stays on step 2.
        Host.tap(step2.findViewById(R.id.next_tv));
        assertTrue(toast("公司名称不能为空"));
    }

    @Test
    public void industryMultiPickKeepsAtMostThree() {
        // Opens the job-intention screen as the logged-in demo user.
        Activity intention = fromMyTab(R.id.my_work_status_tv);
        TextView industries = intention.findViewById(R.id.industry_multiple__choice_tv);
        // The field fills by network with the demo's two saved industries.
        assertTrue(Host.waitFor(() -> "人工智能,企业服务".equals(industries.getText().toString())));
        Host.tap(industries);
        Activity industry = Host.next(intention);
        assertTrue(industry instanceof IndustrySelectionAct);
        ViewGroup chips = industry.findViewById(R.id.skill_tag);
        // Those two saved industries show as chips when the picker opens.
        assertTrue(Host.waitFor(() -> chips.getChildCount() == 2));
        pick(industry.findViewById(R.id.level2_lv), "电子商务");
        assertEquals(3, chips.getChildCount());
        AdapterView<?> level2 = industry.findViewById(R.id.level2_lv);
        // A fourth pick is refused with a toast and adds no chip.
        pick(level2, "游戏");
        assertTrue(toast("最多选择三个"));
        assertEquals(3, chips.getChildCount());
        // The refused row stays unmarked.
        assertFalse(((SearchBean) level2.getItemAtPosition(Acct.row(level2, "游戏"))).isSelected());   // the refused row stays unmarked
        // right_tv confirms; the intention field then lists the three in pick order, comma-joined.
        Host.tap(industry.findViewById(R.id.right_tv));
        assertTrue(industry.isFinishing());
        assertEquals("人工智能,企业服务,电子商务", industries.getText().toString());
    }

    @Test
    public void skillsAreAddedFromTheDictionaryOrAsNewAndDeleted() throws Exception {
        Activity skills = fromMyTab(R.id.edit_skill_tv);
        assertTrue(skills instanceof SearchSkillAct);
        ViewGroup chips = skills.findViewById(R.id.skill_tag);
        // The demo profile starts with three skills.
        assertEquals(3, chips.getChildCount());

        Activity search = skillSearch(skills, "a");
        // Axure is already in the list, so picking it is refused and the search stays open for
        // another pick.
        pick(search.findViewById(R.id.lv_search), "Axure");
        assertTrue(toast("该技能已被添加,请重新选择"));
        pick(search.findViewById(R.id.lv_search), "Java");
        done(search, skills);
        assertTrue(Host.waitFor(() -> chips.getChildCount() == 4));
        // Kotlin is typed but never picked: right_iv saves the text as a new skill and the picker
        // finishes itself, so done only hands the result back.
        search = skillSearch(skills, "Kotlin");
        Host.tap(search.findViewById(R.id.right_iv));
        assertTrue(Host.waitFor(search::isFinishing));
        done(search, skills);
        assertTrue(Host.waitFor(() -> chips.getChildCount() == 5));
        // Names come from the backend profile, in the order added.
        assertEquals(List.of("产品设计", "项目管理", "Axure", "Java", "Kotlin"), skillNames());
        // The store's skills list gains an eleventh entry, whose id is 11.
        assertEquals(11, Backend.store().list("skills").getJSONObject(10).getIntValue("id"));

        View first = chips.getChildAt(0);
        int shown = ShadowDialog.getShownDialogs().size();
        // x is width - 1 and y is 1, the chip's top-right corner; a down then an up make one tap
        // there, which must open exactly one dialog.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})   // one tap on its delete icon: one dialog
            first.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, first.getWidth() - 1, 1, 0));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // Confirming removes the first chip at once; the backend list catches up, hence the wait
        // below.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.logout_confirm_tv));
        assertEquals(4, chips.getChildCount());
        assertTrue(Host.waitFor(() -> skillNames().equals(List.of("项目管理", "Axure", "Java", "Kotlin"))));

        // A skill whose save fails (the backend is down) stays out of the profile, as off the screen.
        Activity last = skillSearch(skills, "产品");
        AdapterView<?> found = last.findViewById(R.id.lv_search);
        // Waits for results while the backend is up, so only the save happens with it down.
        assertTrue(Host.waitFor(() -> Acct.row(found, "产品设计") >= 0));
        Acct.backendDown(() -> {
            pick(found, "产品设计");
            done(last, skills);
            // The in-memory skill list stays at four.
            assertTrue(Host.waitFor(() -> UserUtils.userInfoBean.getSkill().size() == 4));
        });
        // After the backend restarts the screen still shows four chips.
        assertEquals(4, chips.getChildCount());
    }

    /** The demo user logs in and opens this entry of the "my" tab. */
    private static Activity fromMyTab(int entry) {
        // Logs the demo user in and returns the home screen.
        Activity home = TestBackend.loginDemo();
        Host.tap(home.findViewById(R.id.tab_my));
        // The entry is tapped after switching to the "my" tab, so it must be a view on that tab.
        Host.tap(home.findViewById(entry));
        return Host.next(home);
    }

    private static Activity city(Activity from) {
        // Every city visit is opened from the address field and asserted to be CitySelectAct.
        Host.tap(from.findViewById(R.id.input_address_et));
        Activity city = Host.next(from);
        assertTrue(city instanceof CitySelectAct);
        return city;
    }

    /** Confirms a picker (title-bar icon) unless it already finished, and hands its result back. */
    private static void done(Activity picker, Activity from) {
        // A picker that saved typed text finishes itself; the title-bar icon is tapped only if it
        // has not.
        if (!picker.isFinishing()) Host.tap(picker.findViewById(R.id.right_iv));
        // Host.result carries the picker's result back to from.
        Host.result(picker, from);
    }

    private static Activity skillSearch(Activity skills, String text) {
        Host.tap(skills.findViewById(R.id.search_skill_tv));
        Activity search = Host.next(skills);
        assertTrue(search instanceof SearchAct);
        EditText box = search.findViewById(R.id.search);
        box.setText(text);
        // The search runs on the keyboard action, not on each typed character.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    private static List<String> names(AdapterView<?> list) {
        // Waits for a non-empty list; each item is read as a SearchBean.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((SearchBean) list.getAdapter().getItem(i)).name);
        return out;
    }

    private static List<String> skillNames() {
        List<String> out = new ArrayList<>();
        // Reads names from the demo profile's "skill" array in stored order.
        for (Object s : profile(TestBackend.DEMO_PHONE).getJSONArray("skill")) out.add(((com.alibaba.fastjson.JSONObject) s).getString("name"));
        return out;
    }
}
