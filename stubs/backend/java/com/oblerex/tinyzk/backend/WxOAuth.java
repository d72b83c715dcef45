// Stand-in for WeChat's OAuth host (api.weixin.qq.com, which WXLoginHelp calls through -Dtinyzk.wx_oauth_url):
// sns/oauth2/access_token turns a one-time authorization code into the WeChat user's openid.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class WxOAuth {

    private WxOAuth() {
    }

    /** WeChat's side of an approved login: a fresh code that stands for this WeChat user (openid). */
    public static String issueCode(String openid) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        Backend.store().wxCodes.put(code, openid);
        return code;
    }

    /** GET ?appid&secret&code&grant_type: the code's openid and a token, or WeChat's error for a bad code. */
    static void accessToken(HttpExchange ex) throws IOException {
        String code = null;
        for (String kv : ex.getRequestURI().getQuery().split("&")) {
            if (kv.startsWith("code=")) {
                code = kv.substring("code=".length());
            }
        }
        String openid = Backend.store().wxCodes.remove(code);
        JSONObject reply = new JSONObject();
        if (openid == null) {
            reply.put("errcode", 40029);
            reply.put("errmsg", "invalid code");
        } else {
            reply.put("access_token", UUID.randomUUID().toString());
            reply.put("expires_in", 7200);
            reply.put("openid", openid);
            reply.put("scope", "snsapi_userinfo");
        }
        System.out.println("[wx-oauth] code " + code + " -> " + openid);
        byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
