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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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
    /** Qiniu stand-in: the upload tokens issued, and the files uploaded, by key. */
    final Set<String> upTokens = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** WeChat OAuth codes not yet exchanged → the WeChat user's openid (WxOAuth). */
    final Map<String, String> wxCodes = new HashMap<>();
    /** Requests served per API path. */
    final Map<String, Integer> hits = new ConcurrentHashMap<>();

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
        return user("phone", phone);
    }

    /** The account whose field key (phone, weixinId) is value, or null. */
    public JSONObject user(String key, String value) {
        for (int i = 0; i < list("users").size(); i++) {
            JSONObject u = list("users").getJSONObject(i);
            if (value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    /** Entries of every collection kept for a user by phone ("user") follow the account to its new phone. */
    void movePhone(String from, String to) {
        for (Object list : data.values()) {
            if (!(list instanceof JSONArray)) {
                continue;
            }
            for (Object o : (JSONArray) list) {
                if (o instanceof JSONObject && from.equals(((JSONObject) o).getString("user"))) {
                    ((JSONObject) o).put("user", to);
                }
            }
        }
    }

    /** One more than the largest id in the collection. */
    int nextId(String name) {
        return nextId(list(name));
    }

    /** One more than the largest id in the list. */
    static int nextId(JSONArray list) {
        int max = 0;
        for (int i = 0; i < list.size(); i++) {
            max = Math.max(max, list.getJSONObject(i).getIntValue("id"));
        }
        return max + 1;
    }

    /** The file uploaded to the Qiniu stand-in under this key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    /** How many requests this API path (without leading '/') has had. */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }
}
