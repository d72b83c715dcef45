/*
 * OkHttp interceptor that caches each response body as a string under its full request URL. When
 * the network is available, the request proceeds and the body is read from a copy of its buffer,
 * then stored through SPUtils.putFast. Offline, a stored body for that URL comes back as a
 * synthetic 200 JSON response. Offline with nothing stored, the request still proceeds.
 */
package com.lb.baselib.http;

import android.text.TextUtils;

import com.lb.baselib.base.BaseApplication;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.NetWorkUtil;
import com.lb.baselib.utils.SPUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheKey = request.url().toString();
        Charset charset = Charset.forName("UTF-8");
        if (NetWorkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
            Response response = chain.proceed(request);
            ResponseBody body = response.body();
            MediaType contentType = body.contentType();
            BufferedSource source = body.source();
            // This loads the whole body into the source's buffer. Reading a clone of that buffer
            // leaves the bytes in place for the response handed back.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            if (contentType != null) {
                // If the content type names no charset, UTF-8 is used.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            String json = buffer.clone().readString(charset);
            Lg.e("------data-----" + json);

            // Every online response is stored, whatever its status code. The key includes the
            // query string, so different parameters get separate entries.
            SPUtils.putFast(cacheKey, json);
            return response;
        } else {
            String cache = SPUtils.getFast(cacheKey, "").toString();
            // An empty cached string counts as no cache and falls through to chain.proceed below.
            if (TextUtils.isEmpty(cache)) {
            } else {
                // offline: serve the cached body for this URL
                return new Response.Builder()
                        .code(200).message(cache)
                        .protocol(Protocol.HTTP_1_1)
                        .request(request).body(ResponseBody.create(MediaType.parse("application/json"), cache.getBytes()))
                        .addHeader("content-type", "application/json").addHeader("charset", "UTF-8")
                        .build();
            }
        }
        // Reached only when offline with no cached body for this URL.
        return chain.proceed(request);
    }
}
