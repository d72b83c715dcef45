// Stand-in for the app's HTTP backend (what HttpReq.BASE_URL points at): a small server on the JDK's
// com.sun.net.httpserver, answering from an in-memory store seeded from stubs/backend/seed.json.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every call is a POST with a JSON body; every reply is the envelope
 * {code (0 = ok), message, time (server millis), data, totalRecord, start, limit}.
 * The session is the JSESSIONID cookie set on login; a route that needs one answers 4005 without it.
 */
public final class Backend {

    /** Seed file, relative to the working directory (the repo root) unless -Dtinyzk.seed names another. */
    static final String SEED = System.getProperty("tinyzk.seed", "stubs/backend/seed.json");

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final boolean session;
        final Handler handler;

        Route(boolean session, Handler handler) {
            this.session = session;
            this.handler = handler;
        }
    }

    private static final Map<String, Route> routes = new HashMap<>();
    private static HttpServer server;
    private static Store store;

    static {
        AccountApi.routes();
        UserApi.routes();
        ContentApi.routes();
        GuideApi.routes();
        DictApi.routes();
        MsgApi.routes();
        JobApi.routes();
        ProfileApi.routes();
        UploadApi.routes();
    }

    /** Registers a path (without leading '/'); session = the caller must be logged in. */
    static void route(String path, boolean session, Handler handler) {
        routes.put(path, new Route(session, handler));
    }

    /** Loads the seed afresh and serves on 127.0.0.1:port (0 = any free port); returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        store = Store.load(SEED);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::handle);
        server.createContext("/article/", ContentApi::page);
        server.createContext("/img/", ContentApi::image);
        server.createContext("/sns/oauth2/access_token", WxOAuth::accessToken);
        server.createContext(UploadApi.PATH, UploadApi::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Throws away all state (sessions included) and loads the seed afresh. */
    public static synchronized void reset() throws IOException {
        store = Store.load(SEED);
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /** The running backend's state, for tests to read. */
    public static Store store() {
        return store;
    }

    /** Starts the backend as a process: args[0] = port (default 8080); prints the base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Req r = new Req(ex);
        JSONObject env = new JSONObject();
        int status = 200;
        try {
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                throw new Fail(404, "接口不存在");
            }
            store.hits.merge(path, 1, Integer::sum);
            r.body = body(ex.getRequestBody());
            r.user = store.sessions.get(r.sid);
            if (route.session && r.user == null) {
                throw new Fail(4005, "登录已失效,请重新登录");
            }
            env.put("data", route.handler.handle(r));
            env.put("code", 0);
            env.put("message", "成功");
            if (r.total != null) {
                env.put("totalRecord", r.total);
                env.put("start", r.start);
                env.put("limit", r.limit);
            }
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            env.put("code", 500);
            env.put("message", "服务器错误");
        }
        env.put("time", System.currentTimeMillis());
        System.out.println("[backend] " + path + " -> " + env.get("code"));
        byte[] out = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** An empty body is an empty object; the app sends form fields as a flat object of strings. */
    private static JSONObject body(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        String text = buf.toString("UTF-8").trim();
        try {
            return text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        } catch (JSONException e) {
            throw new Fail("请求格式错误");
        }
    }

    /** A refused call: its code and the Chinese message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(String message) {
            this(1001, message);
        }

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call: its body, its session and the page it answered with. */
    static final class Req {
        final HttpExchange ex;
        final String sid;
        JSONObject body;
        /** The session's user, or null. */
        JSONObject user;
        Integer total;
        int start, limit;

        Req(HttpExchange ex) {
            this.ex = ex;
            String id = null;
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
                for (String c : header.split(";")) {
                    if (c.trim().startsWith("JSESSIONID=")) {
                        id = c.trim().substring("JSESSIONID=".length());
                    }
                }
            }
            sid = id;
        }

        Store store() {
            return store;
        }

        /** A body field, null when absent or empty. */
        String str(String key) {
            String v = body.getString(key);
            return v == null || v.isEmpty() ? null : v;
        }

        /** A body field that must be an 11-digit mobile number. */
        String phone(String key) {
            String p = str(key);
            if (p == null || !p.matches("1\\d{10}")) {
                throw new Fail("请输入11位手机号");
            }
            return p;
        }

        /** The slice [start, start+limit) of all (limit 10 when not sent); the envelope gets the total. */
        <T> List<T> page(List<T> all) {
            start = Math.max(0, body.getIntValue("start"));
            limit = body.containsKey("limit") ? body.getIntValue("limit") : 10;
            total = all.size();
            return all.subList(Math.min(start, total), Math.min(start + limit, total));
        }

        /** Opens a session for u and sends its JSESSIONID cookie. */
        void login(JSONObject u) {
            String id = UUID.randomUUID().toString().replace("-", "");
            store.sessions.put(id, u);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/; HttpOnly");
            user = u;
        }

        void logout() {
            if (sid != null) {
                store.sessions.remove(sid);
            }
        }

        /** A seed path such as "img/a1.jpg" made absolute against the host the app called. */
        String abs(String url) {
            return url == null || url.startsWith("http") ? url
                    : "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + url;
        }
    }
}
