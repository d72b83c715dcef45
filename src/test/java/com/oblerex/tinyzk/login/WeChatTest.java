/*
 * Runs WeChat login end to end by building WeChat's reply in the test. weChatAnswers marks a
 * WeChat package as installed and packs a SendAuth.Resp with the given code and error code into
 * the SDK's message bundle. It sends that and launches whatever activity the SDK asked to start.
 * Codes come from WxOAuth.issueCode for a chosen openid, so each test picks which WeChat user logs
 * in. A bound openid lands on HomeAct; an unknown one reaches BindWXAct through bindScreen. There
 * it binds a phone that is already registered, or a new phone that then needs a password.
 */
package com.oblerex.tinyzk.login;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.WxOAuth;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.login.BindWXAct;
import com.oblerex.tinyzk.ui.login.RegisterAct1;
import com.oblerex.tinyzk.utils.UserUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** B8 WeChat login (WXEntryActivity, the OAuth stand-in, weixinLogin) and B9 binding a phone (BindWXAct). */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * The openid the demo account is bound to, so its login finds that account and skips binding.
     */
    private static final String DEMO_OPENID = "oDemoWeixinOpenId0001";

    @Test
    public void weChatLoginOfABoundAccountLandsHome() {
        Activity login = TestBackend.launchApp();
        // No WeChat package is known yet at this point; weChatAnswers installs it further down, so
        // this first tap only toasts.
        Host.tap(login.findViewById(R.id.wechat_login_iv));
        assertTrue(toast("请检查您的手机是否已安装微信并可正常使用"));
        // A cancelled authorisation carries no code; the entry screen toasts and finishes without
        // starting a login.
        Activity entry = weChatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(toast("已取消微信授权"));
        assertTrue(entry.isFinishing());
        weChatAnswers(WxOAuth.issueCode(DEMO_OPENID), BaseResp.ErrCode.ERR_OK);
        assertTrue(opened(login) instanceof HomeAct);
        assertTrue(UserUtils.isLogin());
        assertEquals(TestBackend.DEMO_PHONE, UserUtils.getAccount());
    }

    @Test
    public void newWeChatUserBindsARegisteredPhoneAndLandsHome() {
        Activity bind = bindScreen("oNewWeixinUser0002");
        // The demo phone already has an account bound to another openid, so asking for a code is
        // refused with a toast.
        type(bind, R.id.user_phone_et, TestBackend.DEMO_PHONE);
        getCode(bind);
        assertTrue(toast("您输入的手机号已绑定其他微信,请更换手机号"));
        // The clear button empties the phone field, checked next, before a fresh number is typed.
        Host.tap(bind.findViewById(R.id.del_phone_iv));
        assertEquals("", ((TextView) bind.findViewById(R.id.user_phone_et)).getText().toString());
        type(bind, R.id.user_phone_et, "13900000000");
        // code(bind, phone) supplies the verification code for this phone, so confirm passes the
        // code check.
        type(bind, R.id.login_user_vcode_et, code(bind, "13900000000"));
        Host.tap(bind.findViewById(R.id.confirm_btn));
        assertTrue(opened(bind) instanceof HomeAct);
        assertTrue(toast("绑定成功"));
        // Binding writes the new openid into the backend record of the account for that phone.
        assertEquals("oNewWeixinUser0002", user("13900000000").getString("weixinId"));
        assertTrue("the next start goes home", UserUtils.isLogin());
    }

    @Test
    public void newWeChatUserWithANewPhoneSetsAPasswordAndRegisters() {
        Activity bind = bindScreen("oNewWeixinUser0003");
        type(bind, R.id.user_phone_et, "13700000003");
        // A code typed before any code was requested is refused, whatever its digits.
        type(bind, R.id.login_user_vcode_et, "1234");
        Host.tap(bind.findViewById(R.id.confirm_btn));
        assertTrue(toast("请先获取验证码"));
        type(bind, R.id.login_user_vcode_et, code(bind, "13700000003"));
        Host.tap(bind.findViewById(R.id.confirm_btn));
        Activity pwd = opened(bind);
        assertTrue(pwd instanceof BindWXAct);
        // For a phone with no account the user stays on a BindWXAct, now showing the password
        // field.
        assertTrue(pwd.findViewById(R.id.set_pwd_et).isShown());
        showPassword(pwd);
        // "short1" fails the password rule and "wechat2024" passes it; the test pins down no more
        // of the rule than that.
        type(pwd, R.id.set_pwd_et, "short1");
        Host.tap(pwd.findViewById(R.id.confirm_btn));
        assertTrue(toast("密码不符合要求"));
        type(pwd, R.id.set_pwd_et, "wechat2024");
        Host.tap(pwd.findViewById(R.id.confirm_btn));
        assertTrue(opened(pwd) instanceof RegisterAct1);
        assertEquals("oNewWeixinUser0003", user("13700000003").getString("weixinId"));
        // After the password step, the backend record holds the openid and the password as typed.
        assertEquals("wechat2024", user("13700000003").getString("password"));
    }

    /** From the app's start, a WeChat login of a WeChat user no account knows: it ends on BindWXAct. */
    private static Activity bindScreen(String openid) {
        Activity login = TestBackend.launchApp();
        weChatAnswers(WxOAuth.issueCode(openid), BaseResp.ErrCode.ERR_OK);
        assertTrue(toast("该微信未绑定手机号,请先绑定"));
        Activity bind = opened(login);
        assertTrue(bind instanceof BindWXAct);
        return bind;
    }

    /** WeChat (installed) answers the login request as its SDK does: a SendAuth.Resp sent to WXEntryActivity. */
    private static Activity weChatAnswers(String code, int errCode) {
        Application app = getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under WeChat's name makes the package manager report WeChat as
        // present to the SDK and the app.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // send only asks the platform to start the app's entry activity; launching that intent
        // through the host runs it.
        return Host.launch(shadowOf(app).getNextStartedActivity());
    }
}
