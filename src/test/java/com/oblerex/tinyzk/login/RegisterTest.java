/*
 * Registers a fresh phone and carries it through the three profile steps to the home screen,
 * checking the refusals on the way: too few tags and a digits-only password. After each step it
 * reads the backend profile to confirm what was saved and the stored step. twoLevels and search
 * drive the pickers, returning each result through Host.result, and check that the field shows the
 * chosen name.
 */
package com.oblerex.tinyzk.login;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.login.RegisterAct1;
import com.oblerex.tinyzk.ui.login.RegisterAct2;
import com.oblerex.tinyzk.ui.login.RegisterAct3;
import com.oblerex.tinyzk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.oblerex.tinyzk.login.Acct.code;
import static com.oblerex.tinyzk.login.Acct.opened;
import static com.oblerex.tinyzk.login.Acct.pick;
import static com.oblerex.tinyzk.login.Acct.popup;
import static com.oblerex.tinyzk.login.Acct.profile;
import static com.oblerex.tinyzk.login.Acct.showPassword;
import static com.oblerex.tinyzk.login.Acct.toast;
import static com.oblerex.tinyzk.login.Acct.type;
import static com.oblerex.tinyzk.login.Acct.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B3-B6 with the B10 pickers: a new phone registers, fills the three profile steps and lands home. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The phone this test registers.
     */
    private static final String PHONE = "13700000001";

    @Test
    public void newAccountFillsTheThreeStepsWithThePickersAndLandsHome() {
        Activity login = TestBackend.launchApp();
        Host.tap(login.findViewById(R.id.register_tv));
        Activity reg = Host.next(login);
        type(reg, R.id.user_phone_et, "1370000000");
        // The delete icon must empty the phone field.
        Host.tap(reg.findViewById(R.id.del_phone_iv));
        assertEquals("", ((TextView) reg.findViewById(R.id.user_phone_et)).getText().toString());
        type(reg, R.id.user_phone_et, PHONE);
        // code asks for a code for PHONE and returns the one the store holds, which is typed in.
        type(reg, R.id.login_user_vcode_et, code(reg, PHONE));
        showPassword(reg);
        // Digits only, so the password is refused; the invite code typed next stays in its field
        // for the retry.
        type(reg, R.id.set_pwd_et, "12345678");
        type(reg, R.id.invite_code_et, "XF2024");
        Host.tap(reg.findViewById(R.id.confirm_btn));
        assertTrue(toast("请输入8位及以上字母+数字组合密码"));
        type(reg, R.id.set_pwd_et, "pass1234");
        Host.tap(reg.findViewById(R.id.confirm_btn));
        Activity step1 = opened(reg);
        assertTrue(step1 instanceof RegisterAct1);
        // The backend stores the password as typed.
        assertEquals("pass1234", Acct.user(PHONE).getString("password"));

        type(step1, R.id.input_name_et, "李雷");
        Host.tap(step1.findViewById(R.id.input_sex_et));
        // The first sex option is stored as gender 0.
        Host.tap(popup(R.id.pop_select1_tv));
        wheel(step1, R.id.work_start_year_tv, 0);
        Host.tap(step1.findViewById(R.id.next_btn));
        Activity step2 = opened(step1);
        assertTrue(step2 instanceof RegisterAct2);
        JSONObject p = profile(PHONE);
        assertEquals("李雷", p.getString("name"));
        assertEquals(0, p.getIntValue("gender"));
        // Saving step 1 moves the stored step to 2.
        assertEquals(2, p.getIntValue("step"));

        // The two pickers use different list and confirm ids, passed in order: upper list, lower
        // list, confirm.
        twoLevels(step2, R.id.industry_name_et, new int[]{R.id.level1_lv, R.id.level2_lv, R.id.right_tv}, "金融", "证券");
        twoLevels(step2, R.id.input_address_et, new int[]{R.id.lv_province, R.id.gv_city, R.id.right_iv}, "浙江省", "杭州");
        search(step2, R.id.company_name_et, "星帆", "上海星帆网络科技有限公司");
        search(step2, R.id.postion_name_et, "产品", "产品经理");
        // A null name saves the typed school as a new entry instead of picking one.
        search(step2, R.id.school_name_et, "星帆职业学院", null);
        // Wheel position 5 gives "硕士", checked below.
        wheel(step2, R.id.education_et, 5);
        Host.tap(step2.findViewById(R.id.next_tv));
        Activity step3 = opened(step2);
        assertTrue(step3 instanceof RegisterAct3);
        p = profile(PHONE);
        assertEquals(3, p.getIntValue("step"));
        assertEquals("杭州", p.getString("city"));
        // Each picker's id is stored alongside the name it shows.
        assertEquals(601, p.getIntValue("cityId"));
        assertEquals(202, p.getIntValue("industryId"));
        assertEquals(1, p.getIntValue("companyId"));
        assertEquals("硕士", p.getString("education"));
        // The typed school is stored with schoolId 9.
        assertEquals(9, p.getIntValue("schoolId"));

        RecyclerView tags = step3.findViewById(R.id.rv_tag);
        // More than one tag row must be bound, because the third tag comes from row two.
        assertTrue(Host.waitFor(() -> tags.getChildCount() > 1));
        ViewGroup first = tags.getChildAt(0).findViewById(R.id.tfl);
        Host.tap(first.getChildAt(0));
        // Only two tags so far, one short of the minimum, so the next tap is refused.
        Host.tap(first.getChildAt(2));
        Host.tap(step3.findViewById(R.id.into_tv));
        assertTrue(toast("请至少选择3个"));
        Host.tap(((ViewGroup) tags.getChildAt(1).findViewById(R.id.tfl)).getChildAt(1));
        Host.tap(step3.findViewById(R.id.into_tv));
        assertTrue(opened(step3) instanceof HomeAct);
        p = profile(PHONE);
        assertEquals(0, p.getIntValue("step"));
        // Ids are sorted so the check ignores the order tags were picked or stored.
        assertEquals("[11, 13, 22]", p.getJSONArray("tags").stream().map(t -> ((JSONObject) t).getIntValue("id")).sorted().collect(java.util.stream.Collectors.toList()).toString());
        assertEquals("李雷", p.getString("name"));
        // A finished registration leaves the user logged in.
        assertTrue(UserUtils.isLogin());
    }

    /** Opens the two-level picker (industry, city) of the field, picks upper then lower and confirms. */
    private static void twoLevels(Activity step2, int field, int[] listsAndConfirm, String upper, String lower) {
        Host.tap(step2.findViewById(field));
        Activity picker = Host.next(step2);
        // The upper pick fills the lower list, so the order matters.
        pick(picker.findViewById(listsAndConfirm[0]), upper);
        pick(picker.findViewById(listsAndConfirm[1]), lower);
        Host.tap(picker.findViewById(listsAndConfirm[2]));
        // Host.result hands the picker's result to step2, whose field must then show the lower
        // name.
        Host.result(picker, step2);
        assertEquals(lower, ((TextView) step2.findViewById(field)).getText().toString());
    }

    /** Opens SearchAct from the field, searches the text and picks `name`, or (name null) saves the text as a new entry. */
    private static void search(Activity step2, int field, String text, String name) {
        Host.tap(step2.findViewById(field));
        Activity search = Host.next(step2);
        EditText box = search.findViewById(R.id.search);
        box.setText(text);
        // With no name the search is never run: the title-bar icon saves the typed text and the
        // screen finishes itself.
        if (name == null) {
            Host.tap(search.findViewById(R.id.right_iv));
            assertTrue(Host.waitFor(search::isFinishing));
        } else {
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Otherwise the keyboard search runs and the named row is picked from the results.
            pick(search.findViewById(R.id.lv_search), name);
        }
        Host.result(search, step2);
        // The field shows the picked name, or the typed text when saved as new.
        assertEquals(name == null ? text : name, ((TextView) step2.findViewById(field)).getText().toString());
    }
}
