// Stand-in for the app's backend: accounts, SMS codes and sessions (customer/account/*).
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Fail;
import com.oblerex.tinyzk.backend.Backend.Req;

import java.util.Random;

/** Logins answer the registration step still to do: "0" done, "1".."3" = RegisterAct1..3. */
final class AccountApi {

    private static final Random random = new Random();

    static void routes() {
        Backend.route("customer/account/checkRegisterPhone", false, AccountApi::checkRegisterPhone);
        Backend.route("customer/account/sendSms", false, AccountApi::sendSms);
        Backend.route("customer/account/login", false, AccountApi::login);
        Backend.route("customer/account/smsLogin", false, AccountApi::smsLogin);
        Backend.route("customer/account/logout", false, AccountApi::logout);
        Backend.route("customer/account/register", false, AccountApi::register);
        Backend.route("customer/account/checkSms", false, AccountApi::checkSms);
        Backend.route("customer/account/setPassword", false, AccountApi::setPassword);
        Backend.route("customer/account/setPhone", true, AccountApi::setPhone);
        Backend.route("customer/account/weixinLogin", false, AccountApi::weixinLogin);
        Backend.route("customer/account/bindWeixin", false, AccountApi::bindWeixin);
    }

    /** "0" free, "1" registered, "2" registered and bound to a WeChat account. */
    static Object checkRegisterPhone(Req r) {
        JSONObject u = r.store().userByPhone(r.phone("data"));
        return u == null ? "0" : u.getString("weixinId") == null ? "1" : "2";
    }

    /** The SMS gateway's stand-in: a 4-digit code, printed to the log and kept for the phone. */
    static Object sendSms(Req r) {
        String phone = r.phone("data");
        String code = String.format("%04d", random.nextInt(10000));
        r.store().smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " 验证码 " + code);
        return null;
    }

    static Object login(Req r) {
        String phone = r.phone("phone");
        String password = r.str("password");
        if (password == null) {
            throw new Fail("请输入密码");
        }
        JSONObject u = r.store().userByPhone(phone);
        if (u == null || !password.equals(u.getString("password"))) {
            throw new Fail("手机号或密码错误");
        }
        return step(r, u);
    }

    static Object smsLogin(Req r) {
        String phone = r.phone("phone");
        JSONObject u = registered(r, checkCode(r, phone));
        r.store().smsCodes.remove(phone);
        return step(r, u);
    }

    /** A new account at registration step "1"; with weixinId it is bound to that WeChat user too. */
    static Object register(Req r) {
        String phone = checkCode(r, r.phone("phone"));
        String password = password(r);
        if (r.store().userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        String weixinId = r.str("weixinId");
        if (weixinId != null && r.store().user("weixinId", weixinId) != null) {
            throw new Fail("该微信已绑定其他手机号");
        }
        JSONObject profile = new JSONObject();
        profile.put("gender", 1);
        profile.put("step", 1);
        JSONObject u = new JSONObject();
        u.put("id", r.store().nextId("users"));
        u.put("phone", phone);
        u.put("password", password);
        u.put("weixinId", weixinId);
        u.put("invitationCode", r.str("invitationCode"));
        u.put("profile", profile);
        r.store().list("users").add(u);
        r.store().smsCodes.remove(phone);
        r.login(u);
        return null;
    }

    /** Checks the code only; the next call (setPassword, register) sends it again. */
    static Object checkSms(Req r) {
        checkCode(r, r.phone("phone"));
        return null;
    }

    static Object setPassword(Req r) {
        String phone = r.phone("phone");
        JSONObject u = registered(r, checkCode(r, phone));
        u.put("password", password(r));
        r.store().smsCodes.remove(phone);
        return null;
    }

    /** Moves the session's account to a new phone, proven by the code sent to it. */
    static Object setPhone(Req r) {
        String phone = checkCode(r, r.phone("phone"));
        if (r.store().userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        r.store().movePhone(r.user.getString("phone"), phone);
        r.user.put("phone", phone);
        r.store().smsCodes.remove(phone);
        return null;
    }

    /** Logs in the account bound to this WeChat openid; answers its profile (step, phone). */
    static Object weixinLogin(Req r) {
        String openid = r.str("data");
        JSONObject u = openid == null ? null : r.store().user("weixinId", openid);
        if (u == null) {
            throw new Fail("该微信未绑定手机号,请先绑定");
        }
        r.login(u);
        return UserApi.detail(r, u);
    }

    /**
     * Binds a WeChat openid to a registered phone and logs that account in. The logged-in
     * account binds its own phone without a code (AccountSafeAct); others prove it with one.
     */
    static Object bindWeixin(Req r) {
        String phone = r.phone("phone");
        String openid = r.str("weixinId");
        if (openid == null) {
            throw new Fail("微信授权失败,请重试");
        }
        JSONObject u = r.store().userByPhone(phone);
        boolean own = u != null && u == r.user;
        if (!own) {
            u = registered(r, checkCode(r, phone));
        }
        JSONObject other = r.store().user("weixinId", openid);
        if (other != null && other != u) {
            throw new Fail("该微信已绑定其他手机号");
        }
        if (u.getString("weixinId") != null && other != u) {
            throw new Fail("该手机号已绑定其他微信");
        }
        u.put("weixinId", openid);
        r.store().smsCodes.remove(phone);
        if (!own) {
            r.login(u);
        }
        return null;
    }

    /** The body's "code" must be the last one sent to phone; answers phone. */
    private static String checkCode(Req r, String phone) {
        String code = r.str("code");
        if (code == null || !code.equals(r.store().smsCode(phone))) {
            throw new Fail("验证码错误");
        }
        return phone;
    }

    private static JSONObject registered(Req r, String phone) {
        JSONObject u = r.store().userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册,请先注册");
        }
        return u;
    }

    /** The body's password, 8-32 letters and digits with both present (as PatternUtils.checkPassword). */
    private static String password(Req r) {
        String p = r.str("password");
        if (p == null || !p.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,32}")) {
            throw new Fail("请输入8-32位字母+数字组合密码");
        }
        return p;
    }

    static Object logout(Req r) {
        r.logout();
        return null;
    }

    /** Opens the session and answers the registration step the user has reached. */
    private static String step(Req r, JSONObject u) {
        r.login(u);
        return String.valueOf(u.getJSONObject("profile").getIntValue("step"));
    }
}
