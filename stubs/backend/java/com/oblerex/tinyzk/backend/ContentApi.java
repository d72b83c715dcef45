// Stand-in for the app's backend: the news feed (customer/content/*, answered as Banner JSON), likes,
// the "not interested" log, the push registration id, and the article pages and images the app's views load.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Fail;
import com.oblerex.tinyzk.backend.Backend.Req;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** Likes are kept in the "likes" list as {user: phone, object: article id}; dismissals in "dismissed". */
final class ContentApi {

    /** How many articles the home banner shows, and how many hot search keys are answered. */
    private static final int HOT = 5, KEYS = 8;

    static void routes() {
        Backend.route("customer/content/recommendContent", true, ContentApi::recommendContent);
        Backend.route("customer/content/hotContent", true, ContentApi::hotContent);
        Backend.route("customer/content/visitorRecommendContent", false, r -> banners(r, r.page(newest(r))));
        Backend.route("customer/content/findContentLikeName", true, ContentApi::findContentLikeName);
        Backend.route("customer/content/hotKeys", true, ContentApi::hotKeys);
        Backend.route("customer/content/getLike", true, ContentApi::getLike);
        Backend.route("customer/content/setLike", true, ContentApi::setLike);
        Backend.route("customer/content/wantToSee", true, ContentApi::wantToSee);
        Backend.route("customer/buriedPoint/log", true, ContentApi::log);
        Backend.route("customer/account/saveRegistrationId", true, ContentApi::saveRegistrationId);
    }

    /** Articles sharing most of the user's interest tags first, then the newest; without those the user dismissed; paged. */
    static Object recommendContent(Req r) {
        Set<Integer> interests = new HashSet<>();
        JSONArray tags = r.user.getJSONObject("profile").getJSONArray("tags");
        for (int i = 0; tags != null && i < tags.size(); i++) {
            interests.add(tags.getJSONObject(i).getIntValue("id"));
        }
        Set<String> dismissed = new HashSet<>();
        for (JSONObject d : mine(r, "dismissed")) {
            if ("article".equals(d.getString("type"))) {
                dismissed.add(d.getString("object"));
            }
        }
        List<JSONObject> list = newest(r);
        list.removeIf(a -> dismissed.contains(a.getString("id")));
        list.sort(Comparator.comparingInt((JSONObject a) -> -shared(a, interests)));
        return banners(r, r.page(list));
    }

    /** The most liked articles. */
    static Object hotContent(Req r) {
        List<JSONObject> list = newest(r);
        list.sort(Comparator.comparingInt((JSONObject a) -> -a.getIntValue("likeNumber")));
        return banners(r, list.subList(0, Math.min(HOT, list.size())));
    }

    /** Articles whose title contains the text "data", newest first, paged; the text counts towards the hot keys. */
    static Object findContentLikeName(Req r) {
        String text = r.str("data");
        if (text == null) {
            throw new Fail("请输入搜索内容");
        }
        JSONObject key = null;
        for (Object k : r.store().list("hotKeys")) {
            key = text.equals(((JSONObject) k).getString("key")) ? (JSONObject) k : key;
        }
        if (key == null) {
            key = new JSONObject();
            key.put("key", text);
            r.store().list("hotKeys").add(key);
        }
        key.put("count", key.getIntValue("count") + 1);
        List<JSONObject> list = newest(r);
        list.removeIf(a -> !a.getString("title").contains(text));
        return banners(r, r.page(list));
    }

    /** The most searched texts. */
    static Object hotKeys(Req r) {
        List<JSONObject> keys = new ArrayList<>();
        for (Object k : r.store().list("hotKeys")) {
            keys.add((JSONObject) k);
        }
        keys.sort(Comparator.comparingInt((JSONObject k) -> -k.getIntValue("count")));
        List<String> out = new ArrayList<>();
        for (JSONObject k : keys.subList(0, Math.min(KEYS, keys.size()))) {
            out.add(k.getString("key"));
        }
        return out;
    }

    /** The article's like count, positive when the caller likes it and negative otherwise. */
    static Object getLike(Req r) {
        JSONObject a = article(r, r.str("data"));
        return like(r, a) != null ? a.getIntValue("likeNumber") : -a.getIntValue("likeNumber");
    }

    /** action "like" or "cancelLike" on article "object"; the count follows the caller's like. */
    static Object setLike(Req r) {
        JSONObject a = article(r, r.str("object"));
        JSONObject like = like(r, a);
        String action = r.str("action");
        if ("like".equals(action) && like == null) {
            like = new JSONObject();
            like.put("user", r.user.getString("phone"));
            like.put("object", a.getIntValue("id"));
            r.store().list("likes").add(like);
            a.put("likeNumber", a.getIntValue("likeNumber") + 1);
        } else if ("cancelLike".equals(action) && like != null) {
            r.store().list("likes").remove(like);
            a.put("likeNumber", a.getIntValue("likeNumber") - 1);
        } else if (!"like".equals(action) && !"cancelLike".equals(action)) {
            throw new Fail("参数错误");
        }
        return null;
    }

    /** The articles the caller likes, newest first, paged. */
    static Object wantToSee(Req r) {
        List<JSONObject> list = newest(r);
        list.removeIf(a -> like(r, a) == null);
        return banners(r, r.page(list));
    }

    /** A "not interested" entry {param: {action, object, tags, sourceFrom ...}, type}, kept per user. */
    static Object log(Req r) {
        JSONObject param = r.body.getJSONObject("param");
        if (param == null || param.getString("object") == null || r.str("type") == null) {
            throw new Fail("参数错误");
        }
        JSONObject d = (JSONObject) param.clone();
        d.put("user", r.user.getString("phone"));
        d.put("type", r.str("type"));
        d.put("time", System.currentTimeMillis());
        r.store().list("dismissed").add(d);
        return null;
    }

    /** The push registration id "data", kept on the user's record. */
    static Object saveRegistrationId(Req r) {
        r.user.put("registrationId", r.str("data"));
        return null;
    }

    private static JSONObject article(Req r, String id) {
        for (JSONObject a : newest(r)) {
            if (a.getString("id").equals(id)) {
                return a;
            }
        }
        throw new Fail("文章不存在");
    }

    private static JSONObject like(Req r, JSONObject article) {
        for (JSONObject l : mine(r, "likes")) {
            if (l.getIntValue("object") == article.getIntValue("id")) {
                return l;
            }
        }
        return null;
    }

    /** The entries of a list whose "user" is the caller's phone. */
    static List<JSONObject> mine(Req r, String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : r.store().list(name)) {
            if (r.user.getString("phone").equals(((JSONObject) o).getString("user"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** All articles, newest first. */
    private static List<JSONObject> newest(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object a : r.store().list("articles")) {
            list.add((JSONObject) a);
        }
        list.sort(Comparator.comparingLong(a -> -a.getLongValue("createTime")));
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

    /**
     * GET article/&lt;id&gt;.html: the article's page. Its script hands the page's tag ids and the article
     * (Banner JSON) to the app's JS bridge "Android"; its link leads to the next older article.
     */
    static void page(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        List<JSONObject> all = newest(r);
        String id = ex.getRequestURI().getPath().replaceAll("^/article/|\\.html$", "");
        for (int i = 0; i < all.size(); i++) {
            JSONObject a = all.get(i);
            if (a.getString("id").equals(id)) {
                JSONObject b = banners(r, all.subList(i, i + 1)).get(0);
                String next = i + 1 < all.size() ? "<p><a href=\"" + r.abs(all.get(i + 1).getString("contentUrl"))
                        + "\">" + all.get(i + 1).getString("title") + "</a></p>" : "";
                String tags = a.getJSONArray("tags").toJSONString().replaceAll("[\\[\\]]", "");
                send(ex, 200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + a.getString("title") + "</title></head><body><h1>" + a.getString("title") + "</h1><p>"
                        + a.getString("source") + "</p><img src=\"" + b.getString("titleImage") + "\"><p>"
                        + a.getString("describe") + "</p>" + next + "<script>if (window.Android) {\nAndroid.getTagsId("
                        + JSON.toJSONString(tags) + ");\nAndroid.getArticel(" + JSON.toJSONString(b.toJSONString())
                        + ");\n}</script></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 404, "text/plain", "no such article".getBytes(StandardCharsets.UTF_8));
    }

    /** GET img/...: the seed's images, as a small placeholder PNG coloured by the path. */
    static void image(HttpExchange ex) throws IOException {
        int[] pixels = new int[120 * 80];
        Arrays.fill(pixels, 0x808080 | ex.getRequestURI().getPath().hashCode() & 0x7f7f7f);
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 120, 80, pixels, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        System.out.println("[backend] GET " + ex.getRequestURI().getPath() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
