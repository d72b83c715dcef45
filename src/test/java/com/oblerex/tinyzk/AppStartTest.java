/*
 * Runs the app from its launcher screen through the password login. Correct credentials open the
 * home screen and close the login screen. Wrong ones keep the user on the login screen and show
 * the backend's message in a toast.
 */
package com.oblerex.tinyzk;

import android.app.Activity;
import android.widget.ListView;

import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.home.HomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void passwordLoginLandsOnHomeWithFourTabsAndTheFeed() {
        Activity login = TestBackend.passwordLogin("13800000000", "abc12345");
        // The login reply arrives asynchronously, so the test waits for a started activity before
        // taking it.
        assertTrue(Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Activity home = Host.next(login);
        assertTrue(home instanceof HomeAct);
        assertTrue(login.isFinishing());
        for (int tab : new int[]{R.id.tab_home, R.id.tab_jobmarket, R.id.tab_msg, R.id.tab_my})
            assertTrue(home.findViewById(tab).isShown());
        ListView feed = home.findViewById(R.id.lv_home);
        assertTrue(Host.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0));
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndStays() {
        Activity login = TestBackend.passwordLogin("13800000000", "wrong1234");
        assertTrue(Host.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // No screen was started and the login screen is still open.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
