/*
 * Drives the forgotten-password flow twice from the login screen, once for 13900000000 and once
 * for the demo phone. Each pass checks the refusals first (an unregistered phone, on the first
 * pass only; a wrong code; a password with no digit), then sets the new password. It then reads
 * the backend's stored password and logs in with it. The passes differ only in the data at index
 * i, and landsOn[i] says which screen that login must open.
 */
package com.oblerex.tinyzk.login;

import android.app.Activity;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.login.ForgetPwdAct1;
import com.oblerex.tinyzk.ui.login.LoginAct;
import com.oblerex.tinyzk.ui.login.RegisterAct1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.oblerex.tinyzk.login.Acct.code;
import static com.oblerex.tinyzk.login.Acct.getCode;
import static com.oblerex.tinyzk.login.Acct.opened;
import static com.oblerex.tinyzk.login.Acct.showPassword;
import static com.oblerex.tinyzk.login.Acct.toast;
import static com.oblerex.tinyzk.login.Acct.type;
import static com.oblerex.tinyzk.login.Acct.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** B7: reset the password with an SMS code (ForgetPwdAct1), then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Test
    public void resetPasswordWithACodeThenLogInWithIt() {
        Activity login = TestBackend.launchApp();
        // Each pair is a phone and its new password; the same index picks landsOn, so 13900000000
        // must land on RegisterAct1 and the demo phone on HomeAct.
        String[][] resets = {{"13900000000", "Second2024"}, {TestBackend.DEMO_PHONE, "newpass99"}};
        Class<?>[] landsOn = {RegisterAct1.class, HomeAct.class};
        for (int i = 0; i < 2; i++) {
            String phone = resets[i][0], password = resets[i][1];
            Host.tap(login.findViewById(R.id.forget_pwd_tv));
            // login is reassigned at the end of every pass to the LoginAct the reset opens, so the
            // second pass starts from that screen.
            Activity forget = Host.next(login);
            assertTrue(forget instanceof ForgetPwdAct1);
            // getCode waits a second before tapping, so this refusal and the real request just
            // after it both count as separate taps.
            if (i == 0) {
                type(forget, R.id.user_phone_et, "13700000009");
                getCode(forget);
                assertTrue(toast("您输入的手机号未注册,请先注册或者检查手机号是否正确"));
            }
            type(forget, R.id.user_phone_et, phone);
            String code = code(forget, phone);
            // Any code other than the real one is wrong: "1111" if the sent code happens to be
            // "0000", otherwise "0000".
            type(forget, R.id.login_user_vcode_et, code.equals("0000") ? "1111" : "0000");
            Host.tap(forget.findViewById(R.id.verify_btn));
            assertTrue(toast("验证码错误"));
            type(forget, R.id.login_user_vcode_et, code);
            Host.tap(forget.findViewById(R.id.verify_btn));
            // A right code keeps the same activity and switches it to the password stage, which is
            // why the phone field hides and the button now reads submit.
            assertTrue(Host.waitFor(() -> forget.findViewById(R.id.set_pwd_et).isShown()));
            showPassword(forget);
            assertFalse(forget.findViewById(R.id.user_phone_et).isShown());
            assertEquals("提交", ((TextView) forget.findViewById(R.id.verify_btn)).getText().toString());
            // Eight letters without a digit fail the letters-plus-digits rule.
            type(forget, R.id.set_pwd_et, "abcdefgh");
            Host.tap(forget.findViewById(R.id.verify_btn));
            assertTrue(toast("请输入8-32位字母+数字组合密码"));
            type(forget, R.id.set_pwd_et, password);
            Host.tap(forget.findViewById(R.id.verify_btn));
            login = opened(forget);
            assertTrue(toast("新密码设置成功"));
            assertTrue(login instanceof LoginAct);
            // Read straight from the backend store, so this proves the reset request arrived, not
            // just that the screen changed.
            assertEquals(password, user(phone).getString("password"));

            // Switches the login screen from code login to password login before typing.
            Host.tap(login.findViewById(R.id.pwd_login_tv));
            type(login, R.id.user_phone_et, phone);
            type(login, R.id.set_pwd_et, password);
            Host.tap(login.findViewById(R.id.login_btn));
            assertEquals(landsOn[i], opened(login).getClass());
        }
    }
}
