// Stand-in for the app's backend: the logged-in user's job expectation, education and work history,
// privacy settings and company blacklist (customer/user/*).
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Fail;
import com.oblerex.tinyzk.backend.Backend.Req;

/**
 * Kept on the account under "expect", "educations", "works" and "privacy" (its blacklist under
 * "userShieldCompanyInfos"); list entries carry ids unique within their list, 0 meaning a new entry.
 */
final class ProfileApi {

    /** A new account's expectation: SMS reminders on, the interview reminder the evening before. */
    private static final String EXPECT = "{\"interviewSms\":\"19:00\",\"inviteSms\":true,\"progressSms\":true}";
    private static final String PRIVACY = "{\"contactTime\":\"随时联系\",\"showEmail\":true,\"showName\":true,"
            + "\"showPortrayal\":true,\"showSalary\":true,\"userShieldCompanyInfos\":[]}";
    private static final String SHIELDS = "userShieldCompanyInfos";

    static void routes() {
        Backend.route("customer/user/getUserExpectInfo", true, r -> part(r.user, "expect", EXPECT));
        Backend.route("customer/user/saveUserExpect", true, ProfileApi::saveUserExpect);
        Backend.route("customer/user/findUserEducationBackgroundByUserId", true, r -> list(r.user, "educations"));
        Backend.route("customer/user/saveUserEducationBackground", true, r -> save(r, list(r.user, "educations")));
        Backend.route("customer/user/deleteUserEducationBackground", true, r -> delete(r, list(r.user, "educations")));
        Backend.route("customer/user/findUserBusinessBackgroundByUserId", true, r -> list(r.user, "works"));
        Backend.route("customer/user/saveUserBusinessBackground", true, r -> save(r, list(r.user, "works")));
        Backend.route("customer/user/deleteUserBusinessBackground", true, r -> delete(r, list(r.user, "works")));
        Backend.route("customer/user/getUserPrivacyInfo", true, r -> part(r.user, "privacy", PRIVACY));
        Backend.route("customer/user/saveUserPrivacy", true, ProfileApi::saveUserPrivacy);
        Backend.route("customer/user/saveUserShieldCompany", true, r -> save(r, shields(r)));
        Backend.route("customer/user/deleteUserShieldCompany", true, r -> delete(r, shields(r)));
    }

    /** The whole expectation as sent; a missing interview reminder keeps the one stored. */
    static Object saveUserExpect(Req r) {
        JSONObject e = part(r.user, "expect", EXPECT);
        String interviewSms = e.getString("interviewSms");
        e.putAll(r.body);
        if (e.getString("interviewSms") == null) {
            e.put("interviewSms", interviewSms);
        }
        return e;
    }

    /** The settings as sent; the blacklist changes only through its own calls. */
    static Object saveUserPrivacy(Req r) {
        JSONObject p = part(r.user, "privacy", PRIVACY);
        JSONArray shields = p.getJSONArray(SHIELDS);
        p.putAll(r.body);
        p.put(SHIELDS, shields);
        return p;
    }

    private static JSONArray shields(Req r) {
        return part(r.user, "privacy", PRIVACY).getJSONArray(SHIELDS);
    }

    /** The account's object under key, made from defaults the first time. */
    private static JSONObject part(JSONObject u, String key, String defaults) {
        if (u.getJSONObject(key) == null) {
            u.put(key, JSON.parseObject(defaults));
        }
        return u.getJSONObject(key);
    }

    private static JSONArray list(JSONObject u, String key) {
        if (u.getJSONArray(key) == null) {
            u.put(key, new JSONArray());
        }
        return u.getJSONArray(key);
    }

    /** Adds the body as a new entry (id 0) or replaces the entry with its id; answers it with its id. */
    private static Object save(Req r, JSONArray list) {
        JSONObject e = r.body;
        if (e.getIntValue("id") != 0) {
            list.set(indexOf(list, e.getIntValue("id")), e);
            return e;
        }
        e.put("id", Store.nextId(list));
        list.add(e);
        return e;
    }

    /** Removes the entry whose id is the form field "data". */
    private static Object delete(Req r, JSONArray list) {
        list.remove(indexOf(list, r.body.getIntValue("data")));
        return null;
    }

    /** Where the entry with this id is; a refused call when there is none. */
    private static int indexOf(JSONArray list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("id") == id) {
                return i;
            }
        }
        throw new Fail("记录不存在");
    }
}
