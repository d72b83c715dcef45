/*
 * Main screen: a ViewPager of four fragments kept in step with a bottom radio group by
 * FragmentTabNestRadioGroupAdapter. setListener starts the location service and makes the message
 * tab's wrapper layout select page 2. It also intercepts the job market tab, so the first visit
 * opens a help page and later visits refresh its list. Event bus subscribers switch pages and
 * update the unread badge; getData uploads the push registration id when one exists, and the back
 * key must be pressed twice within two seconds to finish.
 */
package com.oblerex.tinyzk.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.interfaces.GetLocalInfo;
import com.oblerex.tinyzk.ui.jobmarket.JobMarketFragment;
import com.oblerex.tinyzk.ui.msg.MsgFragment;
import com.oblerex.tinyzk.ui.my.MyFragment;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.base.FragmentTabNestRadioGroupAdapter;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.NotifyUtils;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.NestRadioGroup;

import org.simple.eventbus.Subscriber;

public class HomeAct extends BaseAct {

    FragmentTabNestRadioGroupAdapter adapter;
    @BindView(R.id.rg_toolbar)
    NestRadioGroup radioGroup;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab_home)
    RadioButton tabHome;
    @BindView(R.id.tab_jobmarket)
    RadioButton tabJobmarket;
    @BindView(R.id.tab_msg)
    RadioButton tabMsg;
    @BindView(R.id.tab_my)
    RadioButton tabMy;
    JobMarketFragment jobMarketFragment;
    @BindView(R.id.msg_unread_num_tv)
    TextView msg_unread_num_tv;
    @BindView(R.id.tab_msg_layout)
    View tab_msg_layout;

    /**
     * Page order fixes the indices used elsewhere: 1 is the job market, whose reference is also
     * kept in jobMarketFragment, and 2 is messages.
     */
    Fragment[] fragments = {
        new HomeFragment(),
        jobMarketFragment = new JobMarketFragment(),
        new MsgFragment(),//消息
        new MyFragment(),
    };


    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }


    @Override
    public boolean showTitleBar() {
        return false;
    }


    @Override
    public int getContentView() {
        return R.layout.home_act;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        adapter = new FragmentTabNestRadioGroupAdapter(this, fragments, vp, radioGroup);
        // The notification check runs only while the first-run flag is still true; that flag is
        // cleared when the job market tab is first chosen.
        if (UserUtils.getIsFirst()) {
            NotifyUtils.checkNofityDialog(this);
        }
        // With four pages, a limit of 3 keeps every other page alive, so fragments are not
        // recreated when switching tabs.
        vp.setOffscreenPageLimit(3);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * For a VIEW intent whose URI has a non-empty type query parameter, opens a fresh HomeAct,
     * then NewsDetailsAct with type as its url and a fixed sourceFrom, and finishes this instance;
     * any other intent leaves the screen as it is.
     */
    private void goDetails() {

        Intent intent = getIntent();
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {

                String type = uri.getQueryParameter("type");

                if (!TextUtils.isEmpty(type)) {

                    //转到首页
                    startActivity(new Intent(this, HomeAct.class));

                    //转到新闻页面
                    Intent newsIntent = new Intent(this, NewsDetailsAct.class);
                    newsIntent.putExtra("url", type);
                    newsIntent.putExtra("sourceFrom", "分享");
                    startActivity(newsIntent);
                    finish();
                }
            }
        }
    }


    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    public void setListener() {

        MyApplication.getApplication().startLocalService(new GetLocalInfo() {

            @Override
            public void getLocalInfo(boolean success, String city, String address) {
                super.getLocalInfo(success, city, address);
            }
        });

        // The message tab sits in a wrapper layout together with the badge, so a tap on the
        // wrapper selects page 2 directly.
        tab_msg_layout.setOnClickListener(v -> vp.setCurrentItem(2));

        adapter.setOnRgsExtraCheckedChangedListener((group, checkedId, index) -> {
            // Index 1 is the job market page.
            if (index == 1) {
                // First visit to the job market tab opens the help page instead
                if (UserUtils.getIsFirst()) {
                    goHelp();
                    UserUtils.putIsFirst(false);
                    // Returns true only on this help detour and clears the flag so the detour
                    // happens once; every other change returns false.
                    return true;
                }

                // Later visits refresh the job market list; the null checks guard against the
                // fragment's refresh view not existing yet.
                if (jobMarketFragment != null && jobMarketFragment.getxRefreshView() != null)
                    jobMarketFragment.getxRefreshView().startRefresh();
            }
            return false;
        });
    }

    public void goHelp() {
        // The title and url go into the inherited bundle before forwarding to WebviewAct.
        bundle.putString("title", "如何找到理想工作？");
        bundle.putString("url", "https://help.example/findJob");
        forward(WebviewAct.class, bundle);
    }

    @Subscriber(tag = "go_home_index_fragment")
    public void setCurrentFragment(int position) {
        vp.setCurrentItem(position);
    }

    @Subscriber(tag = "msg_sum_update")
    public void msgUpdate(int number) {
        Lg.e("---msg num----" + number + "");
        msg_unread_num_tv.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
        msg_unread_num_tv.setText(number > 99 ? "99" : String.valueOf(number));
        msg_unread_num_tv.setSelected(number > 99);
    }

    @Override
    public void getData(Boolean isRefresh) {
        Lg.e("---fragments----getData----");

        if (TextUtils.isEmpty(MyApplication.getApplication().getRegistrationID())) return;

        HttpReq.getInstance()
            .saveRegistrationId(MyApplication.getApplication().getRegistrationID())
            .compose(RxSchedulers.compose())
            .subscribe(new SimpleCB<String>(isRefresh) {
                @Override
                protected void onSuccess(String data, boolean result, BaseModel model) {
                }
            });
    }


    /**
     * Time of the last back press; because it starts at 0, the first press only shows the hint.
     */
    long lastClickBackMilli;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never reaches the default handling; it always goes through the two-press check
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doubleClickFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doubleClickFinish() {
        // The timestamp is updated on every press, so presses at 0 and 1500 ms exit, while presses
        // at 0 and 2500 ms show the hint twice.
        if ((System.currentTimeMillis() - lastClickBackMilli) < 2000) {
            finish();
        } else {
            T.show("再按一次退出");
        }

        lastClickBackMilli = System.currentTimeMillis();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
