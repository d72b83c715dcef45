/*
 * Builds one shared Retrofit instance on an OkHttp client and hands out service implementations
 * from it. Each request on that client passes through three interceptors in order.
 * AddQueryParameterInterceptor rewrites the body as JSON and adds identity headers when a token is
 * stored. ReceivedCookiesInterceptor saves a JSESSIONID cookie from the response as that token. A
 * body-level logger runs last. The token therefore travels from one response into the headers of
 * later requests. CacheInterceptor keeps JSON replies in SPUtils keyed by URL, driven by a "cache"
 * request header and by network availability. Static fields are set up at class load in text
 * order, so BaseApplication's instance must exist before this class is first used.
 */
package com.oblerex.tinyzk.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.base.BaseApplication;
import com.lb.baselib.http.BaseJsonDesersializer;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.AndroidDeviceInfoUtil;
import com.lb.baselib.utils.AppUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.NetWorkUtil;
import com.lb.baselib.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpReq {

    /**
     * Used only when the system property "tinyzk.base_url" is not set.
     */
    private static final String BASE_URL = "https://backend.example/";

    /**
     * Evaluates to 10 * 1024 * 1024 * 10 = 104,857,600 bytes (100 MiB); the product fits in an int
     * before it is widened to long.
     */
    static long SIZE_OF_CACHE = 10 * 1024 * 1024*10;

    /**
     * 超时设定 单位 秒
     */
    private static final long TIMEOUT = 15;

    /**
     * Starts from the default client through newBuilder and adds the interceptors, which run in
     * the order added, so the logger sees the already rewritten body and headers. Connect and read
     * time out after 15 seconds, while the write timeout keeps OkHttp's default. Each call builds
     * a new client; the Retrofit instance keeps the one it was given at class load.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder ok_http = getDefaultOkHttpClient().newBuilder();
        ok_http.addInterceptor(new AddQueryParameterInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Lg.d("----log-----" + message + "\n\n");
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS);
        return ok_http.build();
    }

    /**
     * Worked out once at class load as the app cache directory path plus "/http"; this fails if
     * BaseApplication.getInstance() is still null at that moment.
     */
    static String cacheFile = BaseApplication.getInstance().getApplicationContext().getCacheDir() + "/http";

    static Cache cache = new Cache(new File(cacheFile), SIZE_OF_CACHE);

    /**
     * Built once at class load and shared by every getInstance call, so all services use the same
     * client, converters and base URL.
     */
    private static Retrofit retrofit =
            new Retrofit.Builder()
                    .baseUrl(System.getProperty("tinyzk.base_url", BASE_URL))//本机测试时由系统属性指向替身后端
                    .addConverterFactory(GsonConverterFactory.create(buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build();

    /**
     * 返回URLs供业务使用  此为当前retrofit配置的URLs对应的实例
     *
     * @return URLs
     */
    public static URLs getInstance() {
        return getInstance(URLs.class);
    }

    /**
     * 返回retrofit接口的实现类  主要用于新的 retrofit接口
     *
     * @param clazz 接口类
     * @param <T>   接口类型
     * @return 业务接口的实现类
     */
    public static <T extends Object> T getInstance(Class<T> clazz) {
        // Retrofit builds a new proxy on each call, but every proxy shares the client and
        // converters above.
        return retrofit.create(clazz);
    }

    /**
     * serializeNulls writes null fields as JSON null in request bodies, and BaseModel replies are
     * read through BaseJsonDesersializer.
     */
    private static Gson buildGson() {
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(BaseModel.class, new BaseJsonDesersializer<>())
                .setDateFormat(DateFormat.LONG)
                .create();
    }

    /**
     * Created lazily by addArg on first use.
     */
    Map<String, Object> map;

    /**
     * A second put under the same name replaces the earlier value.
     */
    public void addArg(String propertyName, Object value) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(propertyName, value);
    }

    /**
     * Returns true only when fastjson's parseObject finishes without throwing; the parsed object
     * is discarded.
     */
    public static boolean isJson(String str) {
        try {
            JSONObject.parseObject(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 添加公共参数
     */
    public static class AddQueryParameterInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The body is read whole as UTF-8 text and then replaced, and the request is rebuilt
            // as a POST whatever its original method was.
            Request request = chain.request();
            //获取请求体
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            String arg = buffer.readUtf8();

            Lg.e(arg + "\r\n" + "处理前的请求体内容：", "---arg---" + arg);

            // Text that already parses as JSON is sent on unchanged; only its media type is reset
            // below.
            if (isJson(arg)) {

            } else {
                JSONObject object = new JSONObject();

                // Text without any '&' or '=' is kept as the decoded string and is not turned into
                // JSON. A form is split while still encoded and each name and value decoded after,
                // so an encoded '&' or '=' stays inside its value.
                if (arg.contains("&") || arg.contains("=")) {
                    String[] kvs;
                    // Covers a body written as "a=&&b=1": end is 3, "a=&" gives a="&", and the rest
                    // "&b=1" is split normally. An encoded form never holds "&&" ("&" comes as "%26").
                    if (arg.contains("=&&")) {
                        int end = arg.indexOf("&&") + 1;
                        String first = arg.substring(0, end);
                        if (first.contains("=")) {
                            // Because first always ends in "=&", the value keeps the literal '&'.
                            // A name that holds another '=' gives more than two parts, and that
                            // pair is dropped.
                            String[] firstPair = first.split("=");
                            if (firstPair.length == 2) {
                                object.put(URLDecoder.decode(firstPair[0], "utf-8"), URLDecoder.decode(firstPair[1], "utf-8"));
                            }
                        }
                        // rest starts with '&', so its split begins with an empty string, which
                        // fails the length check below and is skipped.
                        String rest = arg.substring(end, arg.length());
                        kvs = rest.split("&");
                    } else {
                        kvs = arg.split("&");
                    }

                    for (int i = 0; i < kvs.length; i++) {
                        String kv   = kvs[i];
                        // Trailing empty parts are dropped by split, so "b=" gives one part and is
                        // skipped. "c=x=y" gives three parts and is also skipped. Worked case:
                        // "name=%E5%BC%A0&age=20" becomes {"name":"张","age":"20"}, with every
                        // value a string.
                        String[] split = kv.split("=");
                        Lg.e(kv + "---kvs---");
                        if (split.length == 2 && !TextUtils.isEmpty(split[1])) {
                            // A repeated name keeps its last value.
                            object.put(URLDecoder.decode(split[0], "utf-8"), URLDecoder.decode(split[1], "utf-8"));
                        }
                    }
                    // A form whose pairs are all dropped becomes "{}".
                    arg = object.toString();
                } else {
                    //解码
                    arg = URLDecoder.decode(arg,"utf-8");
                }
            }
            Lg.e("处理后的请求体内容-----arg---：", arg);

            // The JSON media type is applied to every branch, including plain decoded text that is
            // not JSON.
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"), arg);
            Request.Builder requestBuilder = request.newBuilder().post(requestBody);

            // Request customization: add request headers
            if (!TextUtils.isEmpty(UserUtils.getToken())) {
                String token = UserUtils.getToken();
                requestBuilder.addHeader("Cookie", token)
                        .addHeader("APP_VERSION", AppUtils.getVersionName(MyApplication.getApplication()))
                        .addHeader("MOBILE_VERSION", AndroidDeviceInfoUtil.getSystemVersion())
                        .addHeader("PhoneModel", AndroidDeviceInfoUtil.getPhoneProducer() + " " + AndroidDeviceInfoUtil.getPhoneModel())
                        .addHeader("DeviceID", AndroidDeviceInfoUtil.getAndroidID())
                        .addHeader("Channel", AndroidDeviceInfoUtil.getAppChannel())
                        .addHeader("Location", MyApplication.getApplication().getLocation());

            }
            Request newRequest = requestBuilder.build();

            return chain.proceed(newRequest);
        }
    }

    /**
     * 接收Cookies
     */
    public static class ReceivedCookiesInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request goes out first; only the response headers are inspected here.
            Response originalResponse = chain.proceed(chain.request());
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                HashSet<String> cookies = new HashSet<>();
                String header = originalResponse.header("Set-Cookie");
                // Set-Cookie headers are checked in order, and split[0] is the name=value part
                // before any attributes. For "JSESSIONID=abc; Path=/" the stored token is
                // "JSESSIONID=abc". The first match stops the loop, and a pair containing
                // "deleteMe" is passed over.
                for (String setCookie : originalResponse.headers("Set-Cookie")) {
                    cookies.add(setCookie);
                    String[] split = setCookie.split(";");

                    if (split[0].contains("JSESSIONID")&&!split[0].contains("deleteMe"))
                    {
                        UserUtils.putToken(split[0]);
                        break;
                    }

                }
            }
            // The response is returned as received; the token is only a side effect.
            return originalResponse;
        }
    }

    /**
     * 新增自定义缓存拦截器
     */
    public static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The full URL text, query included, is the storage key, and the "cache" request
            // header gives the lifetime in seconds.
            Request request = chain.request();

            String url = request.url().toString();
            String cacheTime = request.header("cache");

            Lg.e("----cacheTime-----" + cacheTime);
            // With no header, ct stays 0, so online calls pass straight through while offline
            // calls still use any stored body.
            if (cacheTime == null) cacheTime = "0";
            else {
                // The header holds a number, maybe followed by a one-character unit. For "60s",
                // splitting on the last character leaves "60"; "60" stays as it is.
                char unit = cacheTime.charAt(cacheTime.length() - 1);
                String unitText = String.valueOf(unit);
                // A trailing letter is removed but never converted, so "5m" is treated as 5
                // seconds, not 5 minutes.
                String[] split = cacheTime.split(unitText);
                if (!Character.isDigit(unit)) cacheTime = split[0];

            }
            // If parsing fails, ct stays 0 and the behaviour is the same as when the header is
            // missing.
            int ct = 0;
            try {
                ct = Integer.parseInt(cacheTime);
            } catch (Exception e) {
                Lg.e("cacheTime 时间设置不对");

            }
            if (NetWorkUtil.isNetworkAvailable()) {

                // While online, the network call is always made, even when the stored body ends up
                // being returned instead.
                Response originalResponse = chain.proceed(request);

                Lg.e("在线缓存 在" + cacheTime + "秒内可读取");


                if (ct == 0) {
                    return originalResponse;
                }
                // Stored bodies are keyed by the full URL text, query included, and an empty
                // string means nothing is stored. While an entry is younger than the cache time,
                // online calls return it instead of the fresh response; an older one is replaced.
                String cached = SPUtils.getFast(url, "").toString();
                // A missing "#time" entry counts as 0, which makes the age huge. With ct = 60, an
                // entry written 30 s ago has age 30,000 ≤ 60,000, so the stored body is returned.
                long age = System.currentTimeMillis() - Long.parseLong(SPUtils.getFast(url + "#time", "0").toString());
                Lg.e("--cache----"+"已缓存数据-"+cached);
                if (TextUtils.isEmpty(cached) || age > ct * 1000L) {

                    Lg.e("--cache----"+"缓存数据-");
                    // Only a reply with code 0 is stored. peekBody leaves the body for the caller.
                    String body = originalResponse.peekBody(Long.MAX_VALUE).string();
                    if (isJson(body) && JSONObject.parseObject(body).getIntValue("code") == 0) {
                        SPUtils.putFast(url, body);
                        SPUtils.putFast(url + "#time", String.valueOf(System.currentTimeMillis()));
                    }

                    return originalResponse.newBuilder()
                                           //先清除缓存
                                           .removeHeader("Pragma")
                                           .header("Cache-Control", "public, max-age=" + cacheTime).build();
                }else {


                    Lg.e("--cache----"+"返回缓存数据-");

                    CacheControl noCache = new CacheControl.Builder().onlyIfCached().maxAge(ct, TimeUnit.SECONDS)
                                                                     .build();


                    //通过mediaType和json字符串创造出body
                    MediaType    mediaType        = MediaType.parse("application/json");
                    ResponseBody cachedBody = ResponseBody.create(mediaType, cached.getBytes());

                    // The built response is a 200 that carries only the two headers added here;
                    // nothing from the network response is copied into it.
                    return new Response.Builder().code(200).message("OK").protocol(Protocol.HTTP_1_1).request(request).body(cachedBody)
                                                 .addHeader("content-type", "application/json")
                                                 .addHeader("charset", "UTF-8").build();
                }

            } else {

                // While offline, a stored body is returned whatever its age.
                String cached = SPUtils.getFast(url, "").toString();
                Lg.e("--cache----"+"已缓存数据-"+cached);

                if (!TextUtils.isEmpty(cached)) {

                    Lg.e("--cache----"+"返回缓存数据-");

                    CacheControl noCache = new CacheControl.Builder().onlyIfCached().maxAge(ct, TimeUnit.SECONDS)
                                                                     .build();


                    // The only-if-cached request is attached to the built response, so callers see
                    // that control on response.request().
                    request = request.newBuilder().cacheControl(noCache).build();
                    //通过mediaType和json字符串创造出body
                    MediaType    mediaType        = MediaType.parse("application/json");
                    ResponseBody cachedBody = ResponseBody.create(mediaType, cached.getBytes());

                    return new Response.Builder().code(200).message("OK").protocol(Protocol.HTTP_1_1).request(request).body(cachedBody)
                                                 .addHeader("content-type", "application/json")
                                                 .addHeader("charset", "UTF-8").build();
                }else
                    return chain.proceed(request);

            }


        }

    }

    /**
     * Returns a plain client with OkHttp defaults; getOkHttpClient adds its interceptors and
     * timeouts on top through newBuilder.
     */
    private static OkHttpClient getDefaultOkHttpClient() {
        // Uses the platform's default certificate and hostname verification
        OkHttpClient.Builder              builder          = new OkHttpClient.Builder();

        return builder.build();
    }
}
