/*
 * Main guide-mode screen: four tab fragments in a view pager, switched by a radio group through
 * FragmentTabNestRadioGroupAdapter. It sets the guide flag on creation and again in each onStart.
 * The tab listener sends the message and "my" tabs to LoginAct, and opens a help page the first
 * time the jobs tab is chosen. A bus event tagged "go_home_index_fragment" selects a page.
 * Pressing back twice within two seconds closes the screen.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.interfaces.GetLocalInfo;
import com.oblerex.tinyzk.ui.login.LoginAct;
import com.oblerex.tinyzk.ui.msg.MsgFragment;
import com.oblerex.tinyzk.ui.my.MyFragment;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.base.FragmentTabNestRadioGroupAdapter;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.NestRadioGroup;
import com.lb.baselib.view.NoCacheViewPager;

import org.simple.eventbus.Subscriber;

public class GuideStartAct extends BaseAct {

    @BindView(R.id.rg_toolbar)
    NestRadioGroup radioGroup;
    @BindView(R.id.vp)
    NoCacheViewPager vp;
    @BindView(R.id.tab_home)
    RadioButton tabHome;
    @BindView(R.id.tab_jobmarket)
    RadioButton tabJobmarket;
    @BindView(R.id.tab_msg)
    RadioButton tabMsg;
    @BindView(R.id.tab_my)
    RadioButton tabMy;
    @BindView(R.id.msg_unread_num_tv)
    TextView msg_unread_num_tv;
    @BindView(R.id.tab_msg_layout)
    View tab_msg_layout;//底部消息按钮容器

    /**
     * Time of the last back press in milliseconds; it is 0 until the first press.
     */
    long lastClickBackMilli;

    /**
     * Page order matters: 0 home, 1 jobs, 2 messages, 3 my. The tab listener and setCurrentItem(2)
     * rely on these indices.
     */
    Fragment[] fragments = new Fragment[]{new GuideHomeFt(), new GuideJobFt(), new MsgFragment(), new MyFragment()};
    FragmentTabNestRadioGroupAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.guide_home_act;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        UserUtils.putisGuide(true);
        // Links the pager pages to the radio group buttons.
        adapter = new FragmentTabNestRadioGroupAdapter(this,
                fragments, vp, radioGroup);
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LoginAct clears the flag while it shows: guide mode again each time this shell shows.
        UserUtils.putisGuide(true);
    }

    @Override
    public void setListener() {
        // Starts the location service; the callback only passes the result to super.
        MyApplication.getApplication().startLocalService(new GetLocalInfo() {
            @Override
            public void getLocalInfo(boolean success, String city, String address) {
                super.getLocalInfo(success, city, address);
            }
        });
        tab_msg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the pager straight to the message page, index 2.
                vp.setCurrentItem(2);
            }
        });
        adapter.setOnRgsExtraCheckedChangedListener(new FragmentTabNestRadioGroupAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public boolean OnRgsExtraCheckedChanged(NestRadioGroup radioGroup, int checkedId, int current) {
                // Returns true when this listener handled the tap itself and false otherwise. For
                // example, the first tap on the jobs tab with the first-time flag set opens the
                // help page and clears the flag, and later taps return false.
                if (current == 1 && UserUtils.getIsFirst()) {
                    goHelp(); //第一次进入显示求职帮助页面
                    UserUtils.putIsFirst(false);
                    return true;
                } else if (current == 2 || current == 3) {//职场消息和我的需要登录才能使用
                    forward(LoginAct.class);
                    return true;
                }
                return false;
            }
        });
    }

    public void goHelp() {
        // Writes title and url into the shared bundle, then forwards it to WebviewAct.
        bundle.putString("title", "如何找到理想工作？");
        bundle.putString("url", "https://h5.careerapp.example/findJob");
        forward(WebviewAct.class, bundle);
    }

    @Subscriber(tag = "go_home_index_fragment")
    public void setCurrentFragment(int index) {
        vp.setCurrentItem(index);
    }

    @Override
    public void getData(Boolean isShowDialog) {
    }

    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击两次返回按钮退出
        // The back key is always consumed here; doubleClickFinish decides whether the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doubleClickFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doubleClickFinish() {
        // Example: a press at 10000 ms and the next at 11500 ms gives 1500, under 2000, so the
        // screen closes. If the next press came at 12500 ms, the toast shows instead. The first
        // press compares against 0, so it always shows the toast.
        if (System.currentTimeMillis() - lastClickBackMilli < 2000) {
            finish();
        } else {
            T.show("再按一次退出");
        }
        // Updated on every press, so a slow second press starts a new two-second window.
        lastClickBackMilli = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }
}
