/*
 * Exercises the base library's small rules one test at a time. They cover lists stored in
 * preferences, the phone and password patterns, relative date text, and the caching interceptor
 * against the test backend. They also cover corrupt packed bytes, an empty clipboard, the
 * deserializer's alternate keys for failure replies, and the design-width screen scale. Only the
 * interceptor test starts the backend, and that call also sets the base URL property it reads.
 */
package com.lb.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lb.baselib.ShareBean;
import com.lb.baselib.http.BaseJsonDesersializer;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.http.CacheInterceptor;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void spUtilsStoresListsAndNeverReturnsNull() {
        // A key that was never written still yields an empty list, not null.
        assertTrue(SPUtils.getListData("no_such_key", String.class).isEmpty());
        List<ShareBean> list = new ArrayList<>(Arrays.asList(new ShareBean("微信", 7), new ShareBean("朋友圈", 8)));
        SPUtils.putListData("shares", list);
        List<ShareBean> back = SPUtils.getListData("shares", ShareBean.class);
        assertEquals(2, back.size());
        // Both fields of each element survive the round trip, in list order.
        assertEquals("朋友圈", back.get(1).name);
        assertEquals(8, back.get(1).imgResId);
        SPUtils.remove("shares");
        assertTrue(SPUtils.getListData("shares", ShareBean.class).isEmpty());
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWithOne() {
        assertTrue(PatternUtils.checkPhone("13800000000"));
        // Only the first case has eleven digits starting with 1; the others break the length, the
        // first digit or the digits-only rule.
        assertFalse(PatternUtils.checkPhone("1380000000"));
        assertFalse(PatternUtils.checkPhone("23800000000"));
        assertFalse(PatternUtils.checkPhone("1380000000a"));
        assertFalse(PatternUtils.checkPhone(""));
    }

    @Test
    public void passwordNeedsLettersAndDigitsEightToThirtyTwo() {
        assertTrue(PatternUtils.checkPassword("abc12345"));
        // Letters alone and digits alone both fail; both kinds are required together.
        assertFalse(PatternUtils.checkPassword("abcdefgh"));
        assertFalse(PatternUtils.checkPassword("12345678"));
        // abc1234 has 7 characters, one under the minimum of 8; the next value has 33, one over
        // the maximum of 32.
        assertFalse(PatternUtils.checkPassword("abc1234"));
        assertFalse(PatternUtils.checkPassword("a1234567890123456789012345678901b"));
    }

    @Test
    public void relativeDatesCountBackFromTheServerTime() {
        // The current time is passed in, so the results depend on this fixed time and not on the
        // device clock.
        long now = DateUtils.stringToLong("2026-12-17 12:00:00", DateUtils.FORMAT_TYPE_Y_M_D_HH_MM_SS);
        long minute = 60 * 1000L;
        assertEquals("刚刚", DateUtils.getStandardDate(now - 30 * 1000L, now));
        assertEquals("5分钟前", DateUtils.getStandardDate(now - 5 * minute, now));
        assertEquals("3小时前", DateUtils.getStandardDate(now - 180 * minute, now));
        assertEquals("2天前", DateUtils.getStandardDate(now - 2 * 24 * 60 * minute, now));
        // Beyond the day-based range the text falls back to year-month-day: 1 October is 77 days
        // before 17 December.
        assertEquals("2026-10-01", DateUtils.getStandardDate(
                DateUtils.stringToLong("2026-10-01 08:00", DateUtils.FORMAT_TYPE_Y_M_D_HHmm), now));
        // Text that does not match the pattern parses to 0 rather than throwing.
        assertEquals(0, DateUtils.stringToLong("not a date", DateUtils.FORMAT_TYPE_Y_M_D_HHmm));
    }

    @Test
    public void cacheInterceptorSendsEachRequestOnceAndStoresTheReply() throws Exception {
        TestBackend.start();
        // The base URL comes from the system property that TestBackend.start has just set.
        String url = System.getProperty("tinyzk.base_url") + "customer/account/sendSms";
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CacheInterceptor()).build();
        Response reply = client.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"data\":\"13800000000\"}")).build()).execute();
        // The backend counted exactly one call, so the interceptor did not send the request a
        // second time.
        assertEquals(1, Backend.store().hits("customer/account/sendSms"));
        // The reply body is stored in preferences with the full URL as its key, and it matches
        // what the caller reads.
        assertEquals(SPUtils.getFast(url, ""), reply.body().string());
    }

    @Test
    public void corruptPackedBytesAndAnEmptyClipboardGiveNullOrEmptyText() {
        assertNull(ZipUtils.gunzip("not gzip".getBytes()));
        // The packed bytes are cut to 34, so unzipping fails and must give null instead of
        // throwing.
        assertNull(ZipUtils.unzip(Arrays.copyOf(ZipUtils.zip2Bytes("a text to pack"), 34)));
        assertEquals("", ClipboardUtils.paste(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void failureRepliesKeepCodeAndMessageUnderTheirAlternateKeys() {
        // Registering the deserializer for BaseModel lets failure replies use errorCode and
        // errorInfo in place of code and message.
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseModel.class, new BaseJsonDesersializer<>()).create();
        BaseModel<String> busy = gson.fromJson("{\"errorCode\":3,\"errorInfo\":\"系统繁忙\"}",
                new TypeToken<BaseModel<String>>() {}.getType());
        assertEquals(3, busy.code);
        assertEquals("系统繁忙", busy.message);
        BaseModel<String> bare = gson.fromJson("{\"code\":2,\"message\":null}",
                new TypeToken<BaseModel<String>>() {}.getType());
        assertEquals(2, bare.code);
        // An explicit JSON null message stays null.
        assertNull(bare.message);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xxhdpi")
    public void aTallPhoneScalesTheDesignByItsWidth() {
        // 360 dp at xxhdpi (3 px per dp) is 1080 px wide; against a 750 px design width the scale
        // is 1080 / 750 = 1.44.
        assertEquals(1080 / 750f, ViewUtils.initScreenScale(RuntimeEnvironment.getApplication()), 0.001f);
    }
}
