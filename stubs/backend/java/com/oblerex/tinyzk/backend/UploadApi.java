// Stand-in for the app's backend's Qiniu upload token (customer/qiniu/getToken) and for Qiniu itself:
// the upload host that takes the SDK's form upload, and the bucket's public domain that serves the files.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Req;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Okio;

/**
 * Served at /qiniu: a POST is a multipart form upload (token, key, file) with a token this backend
 * issued, stored under its key; a GET of /qiniu/&lt;key&gt; answers the stored file.
 */
final class UploadApi {

    static final String PATH = "/qiniu";
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    static void routes() {
        Backend.route("customer/qiniu/getToken", true, UploadApi::getToken);
    }

    /** A token in Qiniu's shape: access key, signature, URL-safe base64 of the put policy (scope, deadline). */
    static Object getToken(Req r) {
        String policy = "{\"scope\":\"tinyzk\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "tinyzk:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        r.store().upTokens.add(token);
        return token;
    }

    static void handle(HttpExchange ex) throws IOException {
        Store store = Backend.store();
        int status = 200;
        byte[] out;
        if ("GET".equals(ex.getRequestMethod())) {
            out = store.files.get(ex.getRequestURI().getPath().substring(PATH.length() + 1));
            status = out == null ? 404 : 200;
        } else {
            Map<String, byte[]> form = form(ex.getRequestHeaders().getFirst("Content-Type"),
                    Okio.buffer(Okio.source(ex.getRequestBody())).readByteArray());
            String key = text(form.get("key"));
            JSONObject reply = new JSONObject();
            if (!store.upTokens.contains(text(form.get("token")))) {
                status = 401;
                reply.put("error", "bad token");
            } else if (key == null || form.get("file") == null) {
                status = 400;
                reply.put("error", "file or key not specified");
            } else {
                store.files.put(key, form.get("file"));
                reply.put("key", key);
            }
            out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        System.out.println("[qiniu] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status);
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, out == null ? -1 : out.length);
        if (out != null) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> form(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
