/*
 * Drives the guest path from the login screen. The first guest entry asks for at least three
 * interest tags and a ticked user agreement; later entries go straight to the guest shell. The
 * shared helpers tap through that path. The second test then uses the shell's news list, the jobs
 * tab, job details and the tabs that need a login. Row taps reuse HomeJobsTest.tapRow, which
 * pauses before each tap.
 */
package com.oblerex.tinyzk.home;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.baselib.view.NoCacheViewPager;
import com.lb.baselib.view.flowlayout.TagFlowLayout;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.TestBackend;
import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.host.Host;
import com.oblerex.tinyzk.ui.guidemode.GuideJobDetailsAct;
import com.oblerex.tinyzk.ui.guidemode.GuideNewsDetailsAct;
import com.oblerex.tinyzk.ui.guidemode.GuideRegisterAct3;
import com.oblerex.tinyzk.ui.guidemode.GuideStartAct;
import com.oblerex.tinyzk.ui.login.LoginAct;
import com.oblerex.tinyzk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs C9 and C10: entering as a guest from LoginAct's "游客登录", and what a guest may see. */
@RunWith(RobolectricTestRunner.class)
public class GuestJobsTest {

    /**
     * Expected text of the guest entry, written with Unicode escapes.
     */
    static final String GUEST = "\u6e38\u5ba2\u767b\u5f55";

    /** From the app's start, taps LoginAct's guest entry and returns the screen it opens. */
    static Activity guestEntry() {
        Activity login = TestBackend.launchApp();
        TextView entry = login.findViewById(R.id.right_tv);
        // The guest entry must be the right_tv view with exactly this text before it is tapped.
        assertEquals(GUEST, entry.getText().toString());
        Host.tap(entry);
        return Host.next(login);
    }

    /** Picks three interests and enters the guest shell. */
    static Activity enterAsGuest() {
        // This only works while the interest screen appears, which is on the first guest entry of
        // a test; after that, guestEntry already returns the shell.
        Activity reg = guestEntry();
        TagFlowLayout tags = firstTags(reg);
        // Three tags meet the minimum. The agreement box is taken as ticked, since the first test
        // shows that one tap on it unticks it.
        for (int i = 0; i < 3; i++) Host.tap(tags.getChildAt(i));
        Host.tap(reg.findViewById(R.id.into_tv));
        return Host.next(reg);
    }

    static TagFlowLayout firstTags(Activity reg) {
        RecyclerView rv = reg.findViewById(R.id.rv_tag);
        // The tag rows load asynchronously; only the first row's flow layout is used.
        assertTrue(Host.waitFor(() -> rv.getChildCount() > 0));
        return rv.getChildAt(0).findViewById(R.id.tfl);
    }

    @Test
    public void guestEntryAsksForThreeInterestsAndTheAgreementOnce() {
        Activity reg = guestEntry();
        assertTrue(reg instanceof GuideRegisterAct3);
        TagFlowLayout tags = firstTags(reg);
        Host.tap(tags.getChildAt(0));
        Host.tap(tags.getChildAt(1));
        Host.tap(reg.findViewById(R.id.into_tv));
        // With two tags and the agreement still ticked, it is the count rule that refuses entry.
        assertEquals("请至少选择3个", ShadowToast.getTextOfLatestToast());
        Host.tap(tags.getChildAt(2));
        Host.tap(reg.findViewById(R.id.isAgree_iv));
        Host.tap(reg.findViewById(R.id.into_tv));
        assertEquals("请先阅读并同意《用户协议》", ShadowToast.getTextOfLatestToast());
        // Neither refusal started a screen.
        assertNull(Host.next(reg));

        Host.tap(reg.findViewById(R.id.isAgree_iv));
        Host.tap(reg.findViewById(R.id.into_tv));
        assertTrue(Host.next(reg) instanceof GuideStartAct);
        // Entering once clears the guide-first flag, which is why a second guest entry skips the
        // interest screen.
        assertFalse(UserUtils.getGuideIsFirst());
        // the next guest entry goes straight to the guest shell
        assertTrue(guestEntry() instanceof GuideStartAct);
    }

    @Test
    public void guestReadsNewsAndJobsWhileMessagesAndMyNeedALogin() {
        Activity shell = enterAsGuest();
        assertTrue(shell instanceof GuideStartAct);
        NoCacheViewPager vp = shell.findViewById(R.id.vp);
        ListView news = shell.findViewById(R.id.lv_home);
        // The guest list shows 12 rows at once, while the logged-in feed shows 10 and pages to 12.
        assertTrue(Host.waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() == 12));
        assertEquals("三年职业规划:从执行者到管理者", ((Banner) news.getAdapter().getItem(0)).title);
        HomeJobsTest.tapRow(news, 1);
        Activity article = Host.next(shell);
        assertTrue(article instanceof GuideNewsDetailsAct);
        assertEquals(((Banner) news.getAdapter().getItem(1)).contentUrl, article.getIntent().getStringExtra("url"));

        // the first visit to the jobs tab shows the help page; the tab opens on the next tap
        Host.tap(shell.findViewById(R.id.tab_jobmarket));
        Activity help = Host.next(shell);
        assertTrue(help instanceof WebviewAct);
        assertTrue(Host.visibleTexts(help).contains("如何找到理想工作？"));
        // The help page opens in place of the tab switch, so the home tab stays checked.
        assertTrue(((RadioButton) shell.findViewById(R.id.tab_home)).isChecked());
        Host.tap(shell.findViewById(R.id.tab_jobmarket));
        // Only the second tap switches the pager, to page 1.
        assertEquals(1, vp.getCurrentItem());
        ListView jobs = shell.findViewById(R.id.lv_job);
        assertTrue(Host.waitFor(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() > 0));
        JobListInfoBean first = (JobListInfoBean) jobs.getAdapter().getItem(0);
        assertTrue(Host.visibleTexts(shell).containsAll(java.util.Arrays.asList(first.name, first.company, first.getSalary())));
        HomeJobsTest.tapRow(jobs, 0);
        Activity details = Host.next(shell);
        assertTrue(details instanceof GuideJobDetailsAct);
        assertTrue(Host.waitFor(() -> Host.visibleTexts(details).containsAll(java.util.Arrays.asList(first.name, first.company))));
        // Showing interest in a job needs a login, so the details screen opens LoginAct.
        Host.tap(details.findViewById(R.id.interest_btn));
        assertTrue(Host.next(details) instanceof LoginAct);

        // messages and my need a login: LoginAct opens and the jobs tab stays; back from it, still a guest
        Host.tap(shell.findViewById(R.id.tab_msg));
        Activity login = Host.next(shell);
        assertTrue(login instanceof LoginAct);
        // Host.back returns from the login screen to the shell, which must still answer row taps
        // and must not finish.
        Host.back(login, shell);
        HomeJobsTest.tapRow(jobs, 0);
        assertTrue(Host.next(shell) instanceof GuideJobDetailsAct);
        assertFalse(shell.isFinishing());
        Host.tap(shell.findViewById(R.id.tab_my));
        assertTrue(Host.next(shell) instanceof LoginAct);
        // Opening LoginAct from the my tab leaves the pager on page 1 with the jobs tab checked.
        assertEquals(1, vp.getCurrentItem());
        assertTrue(((RadioButton) shell.findViewById(R.id.tab_jobmarket)).isChecked());
    }
}
