// Stand-in for the app's backend: its in-memory data, seeded from stubs/backend/seed.json.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * One collection per top-level key of the seed (provinces, industries, interests, educations, colleges,
 * majors, functions, skills, companies, jobs, articles, users ...), kept as fastjson objects.
 */
public final class Store {

    private final JSONObject data;
    /** Last SMS code sent to each phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** JSESSIONID → user. */
    final Map<String, JSONObject> sessions = new HashMap<>();

    private Store(JSONObject data) {
        this.data = data;
    }

    static Store load(String path) throws IOException {
        return new Store(JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
    }

    /** The live collection under this key; changes to it are the backend's state. */
    public JSONArray list(String name) {
        return data.getJSONArray(name);
    }

    /** The account with this phone, or null. Its "profile" holds the UserInfoBean fields. */
    public JSONObject userByPhone(String phone) {
        for (int i = 0; i < list("users").size(); i++) {
            JSONObject u = list("users").getJSONObject(i);
            if (phone.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }
}
