/*
 * Drives tab switching for a NestRadioGroup whose children are RadioButtons or ViewGroups holding
 * a RadioButton as their first child, mapping child index i to fragment i. The constructor picks
 * the mode: fragments added to a container and shown or hidden by transactions, or pages of a
 * ViewPager or NoCacheViewPager fed by FtPageAdapter, where a swipe checks the matching button
 * back. onCheckedChanged turns the checked id into an index, asks an optional
 * OnRgsExtraCheckedChangedListener whether to intercept, and checks lastCheckedId again when it
 * does. In container mode currentTab tracks the shown fragment and sets the slide direction of the
 * next transaction.
 */
package com.lb.baselib.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lb.baselib.R;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.NestRadioGroup;
import com.lb.baselib.view.NoCacheViewPager;

import java.util.Arrays;
import java.util.List;

public class FragmentTabNestRadioGroupAdapter implements NestRadioGroup.OnCheckedChangeListener {
    /**
     * Fragment列表
     */
    private List<Fragment> fragments;
    /**
     * 导航栏的View，更具这个RGS的子View的点击事件来控制游Fragment的切换;
     */
    private NestRadioGroup rgs;
    /**
     * Fragment容器的ID，一般都是xml中的FrameLayout控件;
     */
    private int fragmentContentId;
    /**
     * 用于让调用者在切换tab时候增加新的功能;
     */
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * 添加一个属性，ViewPager
     */
    ViewPager viewPager;
    /**
     * At most one of the two pagers is set, by its own constructor; onCheckedChanged tests
     * noCacheViewPager first, then viewPager, and otherwise uses container mode.
     */
    NoCacheViewPager noCacheViewPager;

    /**
     * Source of the FragmentManager for every transaction this class builds.
     */
    private FragmentActivity fragmentActivity;
    /**
     * 用于接管导航栏中的RadioButton的点击事件;
     * @param fragmentActivity 一般传Fragment的容器Activity即可;
     * @param fragments 要显示的Fragment的列表;
     * @param fragmentContentId 就是显示Fragment的控件，比如R.id.container等;
     * @param rgs 上面的导航条
     */
    public FragmentTabNestRadioGroupAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, NestRadioGroup rgs){
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        // 加载第一个Fragment，默认加载fragments中的第一个;
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().
                beginTransaction();
        // Only fragment 0 is added up front, so the list must not be empty; later tabs are added
        // on first selection by setCurrentTab.
        transaction.add(fragmentContentId, fragments.get(0));
        transaction.commit();
        rgs.setOnCheckedChangeListener(this);
        // getChildAt(0) needs at least one child, and the id taken is the direct child's, which is
        // the wrapper's id rather than the nested RadioButton's when that child is a ViewGroup.
        lastCheckedId = rgs.getChildAt(0).getId();
    }

    /**
     * 用于接管导航栏中的RadioButton的点击事件;
     * @param fragmentActivity 一般传Fragment的容器Activity即可;
     * @param fragments 要显示的Fragment的列表;
     * @param fragmentContentId 就是显示Fragment的控件，比如R.id.container等;
     * @param rgs 上面的导航条
     */
    public FragmentTabNestRadioGroupAdapter(FragmentActivity fragmentActivity, Fragment[] fragments, int fragmentContentId, NestRadioGroup rgs){
        // Arrays.asList gives a fixed-size list backed by the caller's array, so replacing an
        // array element later also changes that tab's fragment.
        this.fragments = Arrays.asList(fragments);
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(fragmentContentId, fragments[0]);
        transaction.commit();
        // Only this constructor tolerates a null rgs. The first child's id seeds lastCheckedId, so
        // an early interception reverts to tab 0.
        if( null != rgs){
            rgs.setOnCheckedChangeListener(this);
            lastCheckedId = rgs.getChildAt(0).getId();
        }
    }


    /**
     * 用于接管导航栏中的RadioButton的点击事件;
     * @param fragmentActivity 一般传Fragment的容器Activity即可;
     * @param fragments 要显示的Fragment的列表;
     * @param noCacheViewPager 就是显示Fragment一个NoCacheViewPager;
     * @param rgs 上面的导航条
     */
    public FragmentTabNestRadioGroupAdapter(FragmentActivity fragmentActivity, Fragment[] fragments, NoCacheViewPager noCacheViewPager, NestRadioGroup rgs) {
        this.fragments = Arrays.asList(fragments);
        this.rgs = rgs;
        this.noCacheViewPager = noCacheViewPager;
        this.fragmentActivity = fragmentActivity;
        // FtPageAdapter gets an empty title array, so every page title is the empty string; no
        // fragment is added to a container in this mode.
        noCacheViewPager.setAdapter(new FtPageAdapter(fragmentActivity.getSupportFragmentManager(),fragments,new String[0]));
        rgs.setOnCheckedChangeListener(this);
        lastCheckedId = rgs.getChildAt(0).getId();
        // A swipe to a page checks the button at the same child index, which in turn runs
        // onCheckedChanged and its setCurrentItem call for the page already shown.
        noCacheViewPager.setOnPageChangeListener(new NoCacheViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (rgs.getChildAt(position) instanceof RadioButton) {
                    ((RadioButton) rgs.getChildAt(position)).setChecked(true);
                } else {
                    ((RadioButton) ((ViewGroup) rgs.getChildAt(position)).getChildAt(0)).setChecked(true);
                }
            }
        });
    }

    /**
     * 用于接管导航栏中的RadioButton的点击事件;
     * @param fragmentActivity 一般传Fragment的容器Activity即可;
     * @param fragments 要显示的Fragment的列表;
     * @param viewPager 就是显示Fragment一个ViewPager;
     * @param rgs 上面的导航条
     */
    public FragmentTabNestRadioGroupAdapter(FragmentActivity fragmentActivity, Fragment[] fragments, ViewPager viewPager, NestRadioGroup rgs) {
        this.fragments = Arrays.asList(fragments);
        this.rgs = rgs;
        this.viewPager = viewPager;
        this.fragmentActivity = fragmentActivity;
        viewPager.setAdapter(new FtPageAdapter(fragmentActivity.getSupportFragmentManager(),fragments,new String[0]));
        rgs.setOnCheckedChangeListener(this);
        // Same page-to-button sync as the NoCacheViewPager constructor.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (rgs.getChildAt(position) instanceof RadioButton) {
                    ((RadioButton) rgs.getChildAt(position)).setChecked(true);
                } else {
                    ((RadioButton) ((ViewGroup) rgs.getChildAt(position)).getChildAt(0)).setChecked(true);
                }
            }
        });
    }
    /**
     * The view id of the last accepted tab's button, restored with group.check when the listener
     * intercepts. The container and NoCacheViewPager constructors seed it with the first tab; with
     * a ViewPager it stays 0 until a switch is accepted.
     */
    int  lastCheckedId;

    @Override
    public void onCheckedChanged(final NestRadioGroup group, int checkedId) {
        // Each branch scans the children to turn checkedId into index i, unwrapping a ViewGroup
        // child to its first child before comparing ids. Example: children [RadioButton id A,
        // LinearLayout holding RadioButton id B]; checking B gives i = 1.
        if( null != noCacheViewPager){
            for (int i = 0; i < rgs.getChildCount(); i++) {
                View child = rgs.getChildAt(i);
                if (!(child instanceof RadioButton)) {
                    child = ((ViewGroup) child).getChildAt(0);
                }

                if (child.getId() == checkedId) {
                    //点击radioButton先判断是否拦截着。
                    if( null != onRgsExtraCheckedChangedListener){
                        // A true result cancels the switch: the previous button is checked again
                        // and the page stays where it was.
                        if(onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group,checkedId,i)){
                            group.check(lastCheckedId);
                            return;
                        }else{
                            // lastCheckedId takes the direct child's id; when no listener is set
                            // it is not updated in this branch.
                            lastCheckedId = group.getChildAt(i).getId();
                            noCacheViewPager.setCurrentItem(i);
                        }
                    }else{
                        noCacheViewPager.setCurrentItem(i);
                    }
                }
            }
        }else if(null != viewPager){
            for (int i = 0; i < rgs.getChildCount(); i++) {
                View child = rgs.getChildAt(i);
                if (!(child instanceof RadioButton)) {
                    child = ((ViewGroup) child).getChildAt(0);
                }
                if (child.getId() == checkedId) {
                    //点击radioButton先判断是否拦截着。
                    if( null != onRgsExtraCheckedChangedListener){
                        // In this mode a true result only defers the switch: after 800 ms the
                        // runnable still records the tab, moves the pager to it and checks its
                        // button.
                        if(onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group,checkedId,i)){
                            final  int tab = i;
                            rgs.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    lastCheckedId = rgs.getChildAt(tab).getId();
                                    viewPager.setCurrentItem(tab);
                                    group.check(lastCheckedId);
                                }
                            },800);
                            return;
                        }else{
                            lastCheckedId = group.getChildAt(i).getId();
                            viewPager.setCurrentItem(i);
                        }
                    }else{
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }else{
            // Container mode: the loop only consults the listener and returns early on
            // interception; the fragment change itself is left to setCurrentTab, which scans the
            // children again.
            for (int i = 0; i < rgs.getChildCount(); i++) {
                if (null != onRgsExtraCheckedChangedListener) {
                    View child = rgs.getChildAt(i);
                    if (!(child instanceof RadioButton)) {
                        child = ((ViewGroup) child).getChildAt(0);
                    }
                    if (checkedId == child.getId()) {
                        if (onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, i)) {
                            Lg.e("---被拦截了---");
                            group.check(lastCheckedId);
                            return;
                        } else {
                            lastCheckedId = group.getChildAt(i).getId();
                        }
                    }
                }
            }
            Lg.e("---没有被拦截---");
            // Reached when there is no listener or it returned false for the matching index.
            setCurrentTab(group, checkedId);
        }
    }

    /**
     * Looks up index i for checkedId, pauses the fragment at the old currentTab, resumes the
     * target if it is already added or adds it to the container, and lets showTab show it and hide
     * the rest.
     */
    public void setCurrentTab(final NestRadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            View child = rgs.getChildAt(i);
            if (!(child instanceof RadioButton)) {
                child = ((ViewGroup) child).getChildAt(0);
            }
            if (child.getId() == checkedId) {
                final Fragment fragment = fragments.get(i);
                // Built before showTab updates currentTab, so the animation compares i with the
                // old tab: going from tab 0 to tab 2 uses push_left, from 2 to 0 push_right.
                final FragmentTransaction transaction = obtainFragmentTransaction(i);

                // onPause and onResume are called directly on the fragments because hiding and
                // showing a fragment does not move it through its lifecycle.
                getCurrentFragment().onPause(); // 暂停当前tab
                if (fragment.isAdded()) {
                    fragment.onResume(); // 启动目标tab的onResume()
                } else {
                    transaction.add(fragmentContentId, fragment);
                }
                showTab(i); // 显示目标tab
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state, at the cost of the change possibly being lost on restore; this
                // add is committed after showTab's own transactions.
                transaction.commitAllowingStateLoss();

                // 延迟通知调用者Fragment已初始化
                if (null != onRgsExtraCheckedChangedListener) {
                    final int finalI = i;
                    // Runs only when a listener is set, 500 ms after each switch that reaches this
                    // method, passing the same checkedId and index.
                    radioGroup.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChangedFragmentAfterInit(radioGroup, checkedId, finalI);
                        }
                    },500);
                }
            }
        }
    }

    /**
     * 切换tab
     */
    public void showTab(int idx) {
        // Builds and commits one transaction per fragment rather than one in total, each with
        // animations chosen against the old currentTab. Example: three fragments and idx 1 give
        // three commits: hide 0, show 1, hide 2.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);
            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        currentTab = idx; // 更新目标tab为当前tab
    }


    /**
     * 获取一个带动画的FragmentTransaction
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        // An index greater than currentTab slides left; a smaller or equal index slides right.
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().
                beginTransaction();
        // 设置切换动画
        if (index > currentTab) {
            ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
        }
        return ft;
    }

    public int getCurrentTab() {
        return currentTab;
    }
    /**
     * Index of the shown fragment, starting at 0 to match the fragment the container constructors
     * add. Only showTab changes it, so in pager modes it stays 0 and getCurrentFragment returns
     * fragment 0.
     */
    private int currentTab;

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * OnRgsExtraCheckedChanged returning true intercepts the switch;
     * OnRgsExtraCheckedChangedFragmentAfterInit defaults to doing nothing and is only called from
     * setCurrentTab.
     */
    public interface OnRgsExtraCheckedChangedListener {

        /**
         * 用于在每次切换fragment时调用;
         *
         * 这样在每次切换Fragment的时候，我们就可以做一些额外的操作，例如：更新图标和文字的颜色等
         *
         * @param radioGroup rgs
         * @param checkedId  切换的tab，与rgs对应
         * @param index   切换到tab的下标 从0 开始
         * @return true表示拦截本次切换
         */
        boolean OnRgsExtraCheckedChanged(NestRadioGroup radioGroup, int checkedId, int index);

        /**
         * fragment设置初始化完成
         * @param radioGroup 对应的按钮组
         * @param checkedId fragment 所对应的切换的id
         * @param index 就是fragment对应下标
         */
        default void OnRgsExtraCheckedChangedFragmentAfterInit(NestRadioGroup radioGroup, int checkedId, int index) {
        }
    }
}
