// Stand-in for the app's backend: the logged-in user's profile (customer/user/*).
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Req;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class UserApi {

    /** Profile fields that count towards completion (UserInfoBean names). */
    private static final String[] COMPLETION = {"name", "birth", "imgUrl", "startWorkDate", "city", "company",
            "industry", "jobTitle", "school", "education", "profession", "email", "tags", "skill",
            "jobIntention", "careerMotivation"};
    /** UserInfoBean fields the server answers but never takes from a client. */
    private static final List<String> DERIVED = Arrays.asList("phone", "bindWeixin", "completion");

    static void routes() {
        Backend.route("customer/user/getUserDetail", true, UserApi::getUserDetail);
        Backend.route("customer/user/saveUserDetail", true, UserApi::saveUserDetail);
        Backend.route("customer/user/saveRegisterStep2", true, UserApi::saveRegisterStep2);
    }

    static Object getUserDetail(Req r) {
        return detail(r, r.user);
    }

    /** Merges the sent UserInfoBean into the profile (its step included); answers the profile. */
    static Object saveUserDetail(Req r) {
        merge(r.user.getJSONObject("profile"), r.body);
        return detail(r, r.user);
    }

    /** Registration step 2 (work and education): merged like saveUserDetail; the step advances to 3. */
    static Object saveRegisterStep2(Req r) {
        merge(r.user.getJSONObject("profile"), r.body);
        r.user.getJSONObject("profile").put("step", 3);
        return detail(r, r.user);
    }

    /**
     * Copies the bean's non-null fields into the profile, except what the server derives (phone,
     * bindWeixin, completion). A bean without a name is partial (UpdateAvatarUtils sends only
     * imgUrl): its numbers are the bean's defaults, not values, so only its other fields count.
     */
    private static void merge(JSONObject profile, JSONObject bean) {
        boolean whole = bean.getString("name") != null;
        for (Map.Entry<String, Object> e : bean.entrySet()) {
            Object v = e.getValue();
            if (v != null && !DERIVED.contains(e.getKey()) && (whole || !(v instanceof Number))) {
                profile.put(e.getKey(), v);
            }
        }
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
