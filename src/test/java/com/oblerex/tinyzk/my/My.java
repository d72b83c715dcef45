package com.oblerex.tinyzk.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.backend.Backend;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.host.Host;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The my area's test steps: the My tab, pickers answered as their screens would, wheels, dialogs. */
final class My {

    private My() {
    }

    /** Logs in as the demo user from the app's start, with the account changed first, and opens the My tab;
     *  returns HomeAct. */
    static Activity openMy(Consumer<JSONObject> change) {
        Activity login = TestBackend.passwordLogin(TestBackend.DEMO_PHONE, TestBackend.DEMO_PASSWORD);
        change.accept(demo());
        assertTrue(Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Activity home = Host.next(login);
        Host.tap(home.findViewById(R.id.tab_my));
        assertTrue(Host.waitFor(() -> text(home, R.id.my_name_tv).length() > 0 && rows(home, R.id.work_history_lv) > 0));
        return home;
    }

    /** The demo account as the backend keeps it. */
    static JSONObject demo() {
        return Backend.store().userByPhone(TestBackend.DEMO_PHONE);
    }

    static JSONObject profile() {
        return demo().getJSONObject("profile");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(Activity a, int id) {
        ListView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static boolean toast(String text) {
        return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answers the picker `a` started last for a result with this entry; returns the picker's intent. */
    static Intent pick(Activity a, int id, String name) {
        Intent asked = shadowOf(a).getNextStartedActivity();
        SearchBean entry = new SearchBean();
        entry.id = id;
        entry.name = name;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("searchContent", entry));
        Host.waitFor(() -> true);
        return asked;
    }

    /** The content of the popup shown last, while it shows; else null. */
    static View popup() {
        PopupWindow pop = shadowOf(getApplication()).getLatestPopupWindow();
        return pop == null || !pop.isShowing() ? null : pop.getContentView();
    }

    /** Turns the wheels of the popup shown last to these rows (month -1: left as is) and confirms. */
    static void wheels(int row, int monthRow) {
        View pop = popup();
        ((LoopView) pop.findViewById(R.id.year_pv)).setCurrentPosition(row);
        if (monthRow >= 0) ((LoopView) pop.findViewById(R.id.month_pv)).setCurrentPosition(monthRow);
        Host.tap(pop.findViewById(R.id.pop_sure_tv));
    }

    /** Turns one wheel of the popup shown last to this row as a finger does: the wheel tells its listener. */
    static void turn(int wheel, int row) {
        LoopView loop = popup().findViewById(wheel);
        loop.setCurrentPosition(row);
        ((OnItemSelectedListener) ReflectionHelpers.getField(loop, "listener")).onItemSelected(row);
    }

    /** Taps the confirm button of the dialog shown last. */
    static void confirm() {
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.logout_confirm_tv));
    }
}
