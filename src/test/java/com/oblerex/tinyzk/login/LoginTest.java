/*
 * Covers the login screen: password login and where it routes by the profile's stored step,
 * SMS-code login with its countdown, the register screen's three answers to a phone check, and how
 * the HTTP interceptor rewrites request bodies. The UI tests drive real activities against the
 * test backend and read its store to check what was saved. HALF is one registered phone whose
 * profile step the tests change, either through the UI or by writing the store directly. The last
 * test runs OkHttp alone, capturing the rewritten request in a second interceptor so nothing
 * reaches the network.
 */
package com.oblerex.tinyzk.login;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.login.RegisterAct;
import com.oblerex.tinyzk.ui.login.RegisterAct1;
import com.oblerex.tinyzk.ui.login.RegisterAct2;
import com.oblerex.tinyzk.ui.login.RegisterAct3;
import com.oblerex.tinyzk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import java.time.Duration;

import static com.oblerex.tinyzk.login.Acct.code;
import static com.oblerex.tinyzk.login.Acct.getCode;
import static com.oblerex.tinyzk.login.Acct.opened;
import static com.oblerex.tinyzk.login.Acct.popup;
import static com.oblerex.tinyzk.login.Acct.profile;
import static com.oblerex.tinyzk.login.Acct.showPassword;
import static com.oblerex.tinyzk.login.Acct.toast;
import static com.oblerex.tinyzk.login.Acct.type;
import static com.oblerex.tinyzk.login.Acct.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1/B2 logins, the step routing after a login, checkRegisterPhone's answers and the body rewrite. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A registered phone whose seeded profile stops at step 1, per the assertion in the first
     * test.
     */
    private static final String HALF = "13900000000";

    @Test
    public void passwordLoginOpensTheRegistrationStepStillToDo() throws Exception {
        // No login screen is reused between tests; each one launches the app afresh.
        Activity login = TestBackend.launchApp();
        Host.tap(login.findViewById(R.id.pwd_login_tv));
        showPassword(login);
        // at step "3" with the interest list failing to load, entering asks for the 3 tags
        profile(HALF).put("step", 3);
        // The store was set to step 3 just before, so this login routes to RegisterAct3, which
        // loads the interest list.
        type(login, R.id.user_phone_et, HALF);
        type(login, R.id.set_pwd_et, "abc12345");
        Host.tap(login.findViewById(R.id.login_btn));
        // Waits only for the start request, not the launched screen, so the screen is created
        // after the backend stops and its list request fails.
        assertTrue(Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        // backendDown restarts the backend from the seed in its finally, which discards the step 3
        // written above.
        Acct.backendDown(() -> {
            Activity early = Host.next(login);
            assertTrue(toast("未知错误"));
            Host.tap(early.findViewById(R.id.into_tv));
            assertTrue(toast("请至少选择3个"));
        });
        // Ten digits, one short, to hit the length check.
        type(login, R.id.user_phone_et, "1390000000");
        type(login, R.id.set_pwd_et, "abc12345");
        Host.tap(login.findViewById(R.id.login_btn));
        assertTrue(toast("请输入11位手机号"));
        // Only the phone is retyped; the password field still holds abc12345.
        type(login, R.id.user_phone_et, HALF);
        Host.tap(login.findViewById(R.id.login_btn));
        // Because the backend restarted from the seed, this login routes by the seeded step.
        Activity step1 = opened(login);
        assertTrue("the seed leaves it at step 1", step1 instanceof RegisterAct1);
        Host.tap(step1.findViewById(R.id.next_btn));
        assertTrue(toast("姓名不能为空"));
        type(step1, R.id.input_name_et, "韩梅梅");
        Host.tap(step1.findViewById(R.id.input_sex_et));
        // The second sex option is stored as gender 1 (checked below); RegisterTest's first option
        // gives 0.
        Host.tap(popup(R.id.pop_select2_tv));
        wheel(step1, R.id.work_start_year_tv, 2);
        Host.tap(step1.findViewById(R.id.next_btn));
        assertTrue(opened(step1) instanceof RegisterAct2);
        // Saving step 1 moves the stored step to 2.
        assertEquals(2, profile(HALF).getIntValue("step"));
        assertEquals(1, profile(HALF).getIntValue("gender"));

        // The login screen is still alive with phone and password filled, so one tap logs in again
        // and now routes to step 2.
        Host.tap(login.findViewById(R.id.login_btn));
        assertTrue(opened(login) instanceof RegisterAct2);
        // Writing the store directly skips filling step 2 in the UI.
        profile(HALF).put("step", 3);
        Host.tap(login.findViewById(R.id.login_btn));
        Activity screen = opened(login);
        assertTrue(screen instanceof RegisterAct3);
        // step "3": RegisterAct3 completes the profile LoginAct fetched, keeping what it holds
        RecyclerView tags = screen.findViewById(R.id.rv_tag);
        // Tag rows arrive by network, so the test waits until at least one is bound.
        assertTrue(Host.waitFor(() -> tags.getChildCount() > 0));
        ViewGroup row = tags.getChildAt(0).findViewById(R.id.tfl);
        // Three chips of the first row meet the minimum of three that the failed attempt above was
        // refused for.
        for (int i = 0; i < 3; i++) Host.tap(row.getChildAt(i));
        Host.tap(screen.findViewById(R.id.into_tv));
        assertTrue(opened(screen) instanceof HomeAct);
        // Step 0 marks the profile finished; the name from step 1 must survive RegisterAct3's
        // update.
        assertEquals(0, profile(HALF).getIntValue("step"));
        assertEquals(3, profile(HALF).getJSONArray("tags").size());
        assertEquals("韩梅梅", profile(HALF).getString("name"));
        assertEquals(HALF, UserUtils.getAccount());
    }

    @Test
    public void smsLoginSendsAFreshCodeCountsDownAndLogsIn() {
        Activity login = TestBackend.launchApp();
        // The empty-phone check is the first tap in this test, so it taps directly; later taps go
        // through getCode's one-second pause.
        type(login, R.id.user_phone_et, "");
        Host.tap(login.findViewById(R.id.get_vcode_tv));
        assertTrue(toast("请输入手机号"));
        type(login, R.id.user_phone_et, "13700000009");
        getCode(login);
        assertTrue(toast("您输入的手机号未注册,请先注册或者检查手机号是否正确"));
        // A refused phone gets no code in the store.
        assertNull(Backend.store().smsCode("13700000009"));
        type(login, R.id.user_phone_et, HALF);
        // code waits for the sent toast and returns the code the store holds for HALF.
        type(login, R.id.login_user_vcode_et, code(login, HALF));
        TextView timer = login.findViewById(R.id.get_vcode_tv);
        // Sending starts a 60-second countdown that disables the button.
        assertEquals("60s", timer.getText().toString());
        assertFalse(timer.isEnabled());
        Host.tap(login.findViewById(R.id.login_btn));
        assertTrue(opened(login) instanceof RegisterAct1);
        // Idling the main looper 61 seconds runs the countdown past its end, which must enable the
        // button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue("the countdown ends", timer.isEnabled());

        type(login, R.id.user_phone_et, TestBackend.DEMO_PHONE);
        String first = code(login, TestBackend.DEMO_PHONE);
        // Same wrong-code choice as above: never equal to the real code.
        type(login, R.id.login_user_vcode_et, first.equals("0000") ? "1111" : "0000");
        Host.tap(login.findViewById(R.id.login_btn));
        assertTrue(toast("验证码错误"));
        type(login, R.id.login_user_vcode_et, first);
        Host.tap(login.findViewById(R.id.login_btn));
        assertTrue(opened(login) instanceof HomeAct);
        assertTrue(UserUtils.isLogin());
        // A successful login consumes the stored code.
        assertNull("a code logs in once", Backend.store().smsCode(TestBackend.DEMO_PHONE));
    }

    @Test
    public void registerGetCodeFollowsCheckRegisterPhonesThreeAnswers() {
        Activity login = TestBackend.launchApp();
        Host.tap(login.findViewById(R.id.register_tv));
        Activity reg = Host.next(login);
        assertTrue(reg instanceof RegisterAct);
        // HALF is already registered, so registration refuses it.
        type(reg, R.id.user_phone_et, HALF);
        getCode(reg);
        assertTrue(toast("您输入的手机号已注册,请更换手机号"));
        // The demo phone gets the other refusal: already bound to another WeChat.
        type(reg, R.id.user_phone_et, TestBackend.DEMO_PHONE);
        getCode(reg);
        assertTrue(toast("您输入的手机号已绑定其他微信,请更换手机号"));
        // Neither refusal leaves a code in the store.
        assertNull(Backend.store().smsCode(HALF));
        assertNull(Backend.store().smsCode(TestBackend.DEMO_PHONE));
        type(reg, R.id.user_phone_et, "13700000002");
        // The third answer: an unused phone, for which code asserts the sent toast.
        code(reg, "13700000002");
    }

    @Test
    public void interceptorSendsFormFieldsAsAFlatJsonObjectOfStrings() throws Exception {
        // Form fields become one flat JSON object, every value a string, in the order added.
        assertEquals("{\"data\":\"大学\",\"start\":\"20\",\"limit\":\"10\"}",
                sent(new FormBody.Builder().add("data", "大学").add("start", "20").add("limit", "10").build()));
        // invitationCode is empty, so it is left out.
        assertEquals("empty fields are dropped", "{\"phone\":\"13800000000\"}",
                sent(new FormBody.Builder().add("phone", "13800000000").add("invitationCode", "").build()));
        String bean = "{\"name\":\"李雷\",\"gender\":0,\"tags\":null}";
        // A body that is already JSON passes through as is, keeping its number and null.
        assertEquals(bean, sent(RequestBody.create(MediaType.parse("application/json"), bean)));
    }

    /** The body AddQueryParameterInterceptor hands on (as JSON) for this request body. */
    private static String sent(RequestBody body) throws Exception {
        // A one-slot array because the lambda below can capture only effectively final locals.
        Request[] out = new Request[1];
        // OkHttp runs application interceptors in the order added, so the second sees the request
        // after the rewrite and answers it with a 200 itself, without a network call.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpReq.AddQueryParameterInterceptor())
                .addInterceptor(chain -> {
                    out[0] = chain.request();
                    return new Response.Builder().request(out[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "{}")).build();
                }).build();
        // The URL is never contacted; close releases the made-up response.
        client.newCall(new Request.Builder().url("http://127.0.0.1/dict/x").post(body).build()).execute().close();
        // The rewritten body must also carry this exact content type.
        assertEquals("application/json;charset=utf-8", out[0].body().contentType().toString());
        Buffer buffer = new Buffer();
        // writeTo copies the body's bytes into the buffer so they can be read back as UTF-8.
        out[0].body().writeTo(buffer);
        return buffer.readUtf8();
    }
}
