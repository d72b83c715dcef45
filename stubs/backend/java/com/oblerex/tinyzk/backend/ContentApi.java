// Stand-in for the app's backend: the news feed (customer/content/*), answered as Banner JSON.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ContentApi {

    /** How many articles the home banner shows. */
    private static final int HOT = 5;

    static void routes() {
        Backend.route("customer/content/recommendContent", true, ContentApi::recommendContent);
        Backend.route("customer/content/hotContent", true, ContentApi::hotContent);
    }

    /** Articles sharing most of the user's interest tags first, then the newest; paged. */
    static Object recommendContent(Req r) {
        Set<Integer> mine = new HashSet<>();
        JSONArray tags = r.user.getJSONObject("profile").getJSONArray("tags");
        for (int i = 0; tags != null && i < tags.size(); i++) {
            mine.add(tags.getJSONObject(i).getIntValue("id"));
        }
        List<JSONObject> list = articles(r);
        list.sort(Comparator.comparingInt((JSONObject a) -> -shared(a, mine))
                .thenComparingLong(a -> -a.getLongValue("createTime")));
        return banners(r, r.page(list));
    }

    /** The most liked articles. */
    static Object hotContent(Req r) {
        List<JSONObject> list = articles(r);
        list.sort(Comparator.comparingInt((JSONObject a) -> -a.getIntValue("likeNumber")));
        return banners(r, list.subList(0, Math.min(HOT, list.size())));
    }

    private static List<JSONObject> articles(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object a : r.store().list("articles")) {
            list.add((JSONObject) a);
        }
        return list;
    }

    private static int shared(JSONObject article, Set<Integer> tags) {
        int n = 0;
        for (Object id : article.getJSONArray("tags")) {
            n += tags.contains(id) ? 1 : 0;
        }
        return n;
    }

    /** Copies with absolute image and page URLs. */
    static List<JSONObject> banners(Req r, List<JSONObject> articles) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : articles) {
            JSONObject b = (JSONObject) a.clone();
            b.put("titleImage", r.abs(a.getString("titleImage")));
            b.put("contentUrl", r.abs(a.getString("contentUrl")));
            out.add(b);
        }
        return out;
    }
}
