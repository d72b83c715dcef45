/*
 * Drives the settings hub reached from the My tab, and the screens it opens, as the demo user,
 * checking each change against the stored record at the test backend. Tests enter through
 * settings(), act through Host taps, wheels and picks, and poll with Host.waitFor because changes
 * are saved asynchronously. Logout is checked outside the app: userDetailCode posts straight to
 * the backend with the captured session cookie and reads the code from the JSON reply.
 */
package com.oblerex.tinyzk.my;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.login.LoginAct;
import com.oblerex.tinyzk.ui.my.PrivacySettingsAct;
import com.oblerex.tinyzk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.oblerex.tinyzk.my.My.demo;
import static com.oblerex.tinyzk.my.My.pick;
import static com.oblerex.tinyzk.my.My.text;
import static com.oblerex.tinyzk.my.My.toast;
import static com.oblerex.tinyzk.my.My.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F8–F11: the settings hub and the screens it opens, from the app's start as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    /** From the My tab, opens settings and then the entry with this id; returns that screen. */
    private static Activity settings(Activity home, int entry) {
        Host.tap(home.findViewById(R.id.setting_iv));
        Activity set = Host.next(home);
        // An entry of 0 stands for the hub itself, which is returned without a second tap.
        if (entry == 0) return set;
        Host.tap(set.findViewById(entry));
        return Host.next(set);
    }

    @Test
    public void privacySettingsAndBlacklistOfFive() {
        Activity act = settings(My.openMy(u -> { }), R.id.privacySettingsTv);
        assertTrue(act instanceof PrivacySettingsAct);
        // The screen fills its fields after a load, so poll until the stored contact time shows.
        assertTrue(Host.waitFor(() -> "随时联系".equals(text(act, R.id.contact_time_tv))));
        assertTrue(((RadioButton) act.findViewById(R.id.full_name_tv)).isChecked());
        JSONObject privacy = demo().getJSONObject("privacy");
        Host.tap(act.findViewById(R.id.sir_or_madam_tv));
        // privacy is the live stored object, so each tap's save is seen by polling it.
        assertTrue(Host.waitFor(() -> !privacy.getBooleanValue("showName")));
        Host.tap(act.findViewById(R.id.emall_on_off_tv));
        assertTrue(Host.waitFor(() -> !privacy.getBooleanValue("showEmail")));
        Host.tap(act.findViewById(R.id.contact_time_tv));
        wheels(2, -1);
        assertTrue(Host.waitFor(() -> "12:00~14:00".equals(privacy.getString("contactTime"))));
        // After three separate changes, the earlier two still hold and showSalary is untouched: no
        // save undid another.
        assertFalse(privacy.getBooleanValue("showName") || privacy.getBooleanValue("showEmail"));
        assertTrue(privacy.getBooleanValue("showSalary"));

        ListView list = act.findViewById(R.id.lv_shielding_companies);
        String[] companies = {"上海星帆网络科技有限公司", "杭州云启数据技术有限公司", "深圳海川金融服务有限公司",
                "北京知行教育科技有限公司", "成都新锐软件有限公司"};
        for (int i = 0; i < companies.length; i++) {
            // n is a fresh, effectively final copy of the count for the lambda below, since i
            // keeps changing. It also serves as the company id given to pick.
            int n = i + 1;
            Host.tap(act.findViewById(R.id.add_shielding_companies_tv));
            assertEquals("company", pick(act, n, companies[i]).getStringExtra("from"));
            assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == n));
            if (n == 2) {                               // the same company again
                Host.tap(act.findViewById(R.id.add_shielding_companies_tv));
                pick(act, 2, companies[1]);
                // The duplicate is refused and the count stays at 2; the next pass then waits for
                // 3.
                assertTrue(toast("该企业已在屏蔽列表"));
            }
        }
        JSONArray shields = privacy.getJSONArray("userShieldCompanyInfos");
        assertEquals(5, shields.size());
        Host.tap(act.findViewById(R.id.add_shielding_companies_tv));
        assertTrue(toast("最多可屏蔽5个企业"));
        // A sixth add is refused with a toast before any chooser is started.
        assertNull(shadowOf(act).getNextStartedActivity());

        // Removing the company just added removes it at the backend too.
        list.measure(0, 0);
        // The ListView creates its row views only during layout, so it is measured and laid out by
        // hand. Child 4 is the fifth row, the company added last.
        list.layout(0, 0, 1080, 2000);
        Host.tap(list.getChildAt(4).findViewById(R.id.remove_tv));
        My.confirm();
        assertTrue(toast("移除成功"));
        assertEquals(4, shields.size());
        assertFalse(shields.toJSONString().contains(companies[4]));
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void settingsSwitchesCacheAndLogout() throws Exception {
        Activity home = My.openMy(u -> { });
        // A 30000-byte file under cache/web makes the hub's cache size start with 3 and gives the
        // clearing something to delete.
        File junk = new File(home.getCacheDir(), "web/page.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[30000]);
        }
        Activity set = settings(home, 0);
        assertTrue(Host.waitFor(() -> "前一天19:00提醒".equals(text(set, R.id.reminder_interview_tv))));
        assertEquals("看看机会", text(set, R.id.job_intention_tv));
        assertEquals("已开启", text(set, R.id.new_msg_on_off_tv));
        JSONObject expect = demo().getJSONObject("expect");
        // Each change sends the whole record; one at a time, as a finger does.
        Host.tap(set.findViewById(R.id.enterpriseInviteSmsOnOffTv));
        assertTrue(Host.waitFor(() -> !expect.getBooleanValue("inviteSms")));
        Host.tap(set.findViewById(R.id.reminder_interview_tv));
        // Row 1 of the reminder wheel is 12:30. The label and the stored interviewSms both follow
        // it.
        wheels(1, -1);
        assertEquals("前一天12:30提醒", text(set, R.id.reminder_interview_tv));
        assertTrue(Host.waitFor(() -> "12:30".equals(expect.getString("interviewSms"))));
        Host.tap(set.findViewById(R.id.service_progress_reminder_on_off_tv));
        assertTrue(Host.waitFor(() -> !expect.getBooleanValue("progressSms")));
        // Because every change sends the whole record, the earlier inviteSms change and the
        // untouched intention must survive the later sends.
        assertFalse(expect.getBooleanValue("inviteSms"));
        assertEquals("看看机会", expect.getString("jobIntention"));

        assertTrue(text(set, R.id.cache_size_tv).startsWith("3"));
        Host.tap(set.findViewById(R.id.cache_size_tv));
        assertTrue(toast("清除成功"));
        assertFalse(junk.exists());
        // Clearing empties the whole cache directory, not only the file written here.
        assertEquals(0, home.getCacheDir().list().length);
        assertEquals("0 B", text(set, R.id.cache_size_tv));

        // Cancelling the logout question keeps the session; confirming ends it at the backend.
        String cookie = UserUtils.getToken();
        Host.tap(set.findViewById(R.id.logout_btn));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.logout_cancel_tv));
        // Cancelling leaves the session valid, so getUserDetail still answers code 0. After the
        // confirmed logout, it answers 4005.
        assertEquals(0, userDetailCode(cookie));
        Host.tap(set.findViewById(R.id.logout_btn));
        My.confirm();
        assertTrue(Host.waitFor(() -> shadowOf(set).peekNextStartedActivity() != null));
        assertTrue(Host.next(set) instanceof LoginAct);
        assertEquals(4005, userDetailCode(cookie));
    }

    @Test
    public void accountSecurityPasswordPhoneAndWeChat() {
        Activity home = My.openMy(u -> { });
        Activity safe = settings(home, R.id.account_safe_settings_tv);
        assertEquals("已绑定", text(safe, R.id.bind_wechat_tv));
        Host.tap(safe.findViewById(R.id.bind_wechat_tv));
        assertTrue(toast("请检查您的手机是否已安装微信并可正常使用"));

        Host.tap(safe.findViewById(R.id.change_password_tv));
        Activity pwd = Host.next(safe);
        assertEquals(TestBackend.DEMO_PHONE, text(pwd, R.id.my_phone_num_tv));
        Host.tap(pwd.findViewById(R.id.hidden_pwd));
        // Tapping hidden_pwd switches the field to visible-password input.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) pwd.findViewById(R.id.set_pwd_et)).getInputType());
        Host.tap(pwd.findViewById(R.id.get_vcode_tv));
        assertTrue(toast("验证码已发送"));
        ((EditText) pwd.findViewById(R.id.login_user_vcode_et)).setText(Backend.store().smsCode(TestBackend.DEMO_PHONE));
        ((EditText) pwd.findViewById(R.id.set_pwd_et)).setText("abcdefgh");
        Host.tap(pwd.findViewById(R.id.complete_btn));
        // The letters-only password is refused; newpass123, which mixes letters and digits, is
        // accepted.
        assertTrue(toast("请输入8-32位字母+数字组合密码"));
        ((EditText) pwd.findViewById(R.id.set_pwd_et)).setText("newpass123");
        Host.tap(pwd.findViewById(R.id.complete_btn));
        assertTrue(Host.waitFor(pwd::isFinishing));
        assertEquals("newpass123", demo().getString("password"));

        Host.tap(safe.findViewById(R.id.change_phone_num_tv));
        Activity phone = Host.next(safe);
        EditText number = phone.findViewById(R.id.user_phone_et);
        number.setText("1370000000");
        Host.tap(phone.findViewById(R.id.get_vcode_tv));
        assertTrue(toast("请输入11位手机号"));
        number.setText("13700000000");
        Host.tap(phone.findViewById(R.id.get_vcode_tv));
        assertTrue(toast("验证码已发送"));
        ((EditText) phone.findViewById(R.id.login_user_vcode_et)).setText(Backend.store().smsCode("13700000000"));
        Host.tap(phone.findViewById(R.id.complete_btn));
        assertTrue(toast("修改成功"));
        // The phone change moves the account: the old number finds no user, the new one keeps the
        // changed password, and the app returns to login.
        assertNull(Backend.store().userByPhone(TestBackend.DEMO_PHONE));
        assertEquals("newpass123", Backend.store().userByPhone("13700000000").getString("password"));
        assertTrue(Host.next(phone) instanceof LoginAct);
    }

    @Test
    public void aboutUsShowsVersionAndLinks() throws Exception {
        Activity about = settings(My.openMy(u -> { }), R.id.about_us_tv);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // A null versionName still gives a label of just v.
        assertEquals("v" + (version == null ? "" : version), text(about, R.id.version_tv));
        Host.tap(about.findViewById(R.id.official_website_tv));
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(WebviewAct.class.getName(), site.getComponent().getClassName());
        assertEquals("https://mobile.company.example/index", site.getStringExtra("url"));
        Host.tap(about.findViewById(R.id.evaluate_tv));
        // Rating opens the market details URI for the app's own package.
        assertEquals("market://details?id=" + about.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());
        // With activity checking on, Robolectric makes startActivity fail when nothing resolves
        // the intent. The screen must then answer with a toast.
        shadowOf(about.getApplication()).checkActivities(true);     // a device without an app store
        Host.tap(about.findViewById(R.id.evaluate_tv));
        assertTrue(toast("未安装应用市场"));
    }

    /** The envelope code getUserDetail answers for this session cookie. */
    private static int userDetailCode(String cookie) throws Exception {
        // POSTs an empty body to getUserDetail with only the Cookie header, then parses the whole
        // reply as JSON and returns its code field.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tinyzk.base_url") + "customer/user/getUserDetail").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Cookie", cookie);
        c.setDoOutput(true);
        // setDoOutput makes this a request with a body. Closing the stream sends it empty before
        // the reply is read.
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            return JSONObject.parseObject(new String(okio.Okio.buffer(okio.Okio.source(in)).readByteArray(), StandardCharsets.UTF_8)).getIntValue("code");
        }
    }
}
