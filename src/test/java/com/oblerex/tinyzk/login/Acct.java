package com.oblerex.tinyzk.login;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.host.Host;
import com.weigan.loopview.LoopView;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account tests share: typing, toasts, the next screen, SMS codes, popups and list picks. */
final class Acct {

    private Acct() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Runs the steps while nothing answers on the backend's port, then starts it again from the seed. */
    static void backendDown(Runnable steps) throws IOException {
        Backend.stop();
        try {
            steps.run();
        } finally {
            Backend.start(new URL(System.getProperty("tinyzk.base_url")).getPort());
        }
    }

    /** Taps the eye icon: the password field shows its text and stays a text field. */
    static void showPassword(Activity a) {
        Host.tap(a.findViewById(R.id.hidden_pwd));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) a.findViewById(R.id.set_pwd_et)).getInputType());
    }

    static boolean toast(String text) {
        return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen `from` opens next (waiting for network replies), launched. */
    static Activity opened(Activity from) {
        assertTrue(Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        return Host.next(from);
    }

    /** Taps "get code" a second after the last tap (PhoneCheckUtils drops taps less than 1 s apart). */
    static void getCode(Activity a) {
        Host.pause();
        Host.tap(a.findViewById(R.id.get_vcode_tv));
    }

    /** Taps "get code" and answers the fresh code the SMS gateway stand-in sent to phone, once the app says so. */
    static String code(Activity a, String phone) {
        int toasts = ShadowToast.shownToastCount();
        getCode(a);
        assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() > toasts
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        return Backend.store().smsCode(phone);
    }

    static JSONObject user(String phone) {
        return Backend.store().userByPhone(phone);
    }

    static JSONObject profile(String phone) {
        return user(phone).getJSONObject("profile");
    }

    /** A view of the popup window shown last. */
    static View popup(int id) {
        return shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Taps the field and confirms its wheel popup at this position. */
    static void wheel(Activity a, int field, int position) {
        Host.tap(a.findViewById(field));
        ((LoopView) popup(R.id.year_pv)).setCurrentPosition(position);
        Host.tap(popup(R.id.pop_sure_tv));
    }

    /** Taps the list row at position (once the list has it). */
    static void pick(AdapterView<?> list, int position) {
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        Host.waitFor(() -> true);
    }

    /** Taps the row whose SearchBean has this name (once the list shows it). */
    static void pick(AdapterView<?> list, String name) {
        assertTrue(Host.waitFor(() -> row(list, name) >= 0));
        pick(list, row(list, name));
    }

    static int row(AdapterView<?> list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((SearchBean) list.getAdapter().getItem(i)).name)) return i;
        }
        return -1;
    }
}
