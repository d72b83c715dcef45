// Stand-in for the app's backend: the logged-in user's profile (customer/user/*).
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Req;

import java.util.Collection;

final class UserApi {

    /** Profile fields that count towards completion (UserInfoBean names). */
    private static final String[] COMPLETION = {"name", "birth", "imgUrl", "startWorkDate", "city", "company",
            "industry", "jobTitle", "school", "education", "profession", "email", "tags", "skill",
            "jobIntention", "careerMotivation"};

    static void routes() {
        Backend.route("customer/user/getUserDetail", true, UserApi::getUserDetail);
    }

    static Object getUserDetail(Req r) {
        return detail(r, r.user);
    }

    /** The account as UserInfoBean JSON: its profile plus phone, bindWeixin and completion. */
    static JSONObject detail(Req r, JSONObject u) {
        JSONObject p = (JSONObject) u.getJSONObject("profile").clone();
        p.put("imgUrl", r.abs(p.getString("imgUrl")));
        p.put("phone", u.getString("phone"));
        p.put("bindWeixin", u.getString("weixinId") != null);
        p.put("completion", completion(p));
        return p;
    }

    /** Percentage of COMPLETION fields filled; 100 only when all are. */
    static int completion(JSONObject p) {
        int filled = 0;
        for (String key : COMPLETION) {
            Object v = p.get(key);
            if (v instanceof Collection ? !((Collection<?>) v).isEmpty() : v != null && !v.toString().isEmpty()) {
                filled++;
            }
        }
        return filled * 100 / COMPLETION.length;
    }
}
