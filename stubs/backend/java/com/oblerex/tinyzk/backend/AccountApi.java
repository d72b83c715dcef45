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
        String code = r.str("code");
        if (code == null || !code.equals(r.store().smsCode(phone))) {
            throw new Fail("验证码错误");
        }
        JSONObject u = r.store().userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册,请先注册");
        }
        return step(r, u);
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
