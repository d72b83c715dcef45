/*
 * Switches fragments when a RadioGroup's checked button changes, in one of two modes chosen by
 * constructor. In container mode the first fragment is added at construction, and each check
 * change adds or shows the matching fragment and hides the rest, with a slide animation whose
 * direction depends on the previous tab index. In ViewPager mode the pager gets an FtPageAdapter,
 * and the pager and RadioGroup keep each other in sync both ways. RadioGroup children must appear
 * in the same order as the fragments, because child index i maps to fragments[i].
 */
package com.lb.baselib.base;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lb.baselib.R;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment 跳转适配类
 */
public class FragmentRadioGroupAdapter implements RadioGroup.OnCheckedChangeListener {
    /**
     * Field fragments      所有Fragment的集合
     **/
    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    /**
     * Field fragmentContentId  装在fragment的布局id
     **/
    private int fragmentContentId;
    /**
     * Field int currentTab     当前Tab页面索引
     **/
    private int currentTab;
    /**
     * Non-null only in the ViewPager constructors. onCheckedChanged uses this field to choose
     * between paging and fragment transactions.
     */
    ViewPager viewPager;
    /**
     * Field onRgsExtraCheckedChangedListener 用于让调用者在切换tab时候增加新的功能
     */
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * 更换fragment，替换填充
     */
    public FragmentRadioGroupAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId,
                                     RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager()
                .beginTransaction();

        // Only index 0 is added up front, matching currentTab's default of 0, so
        // getCurrentFragment has an attached fragment before the first switch. An empty fragment
        // list throws here.
        fragmentTransaction.add(fragmentContentId, fragments.get(0));

        fragmentTransaction.commit();

        rgs.setOnCheckedChangeListener(this);
    }

    /**
     * 更换fragment，替换填充
     */
    public FragmentRadioGroupAdapter(FragmentActivity fragmentActivity, final Fragment[] fragments, int fragmentContentId,
                                     RadioGroup rgs) {
        this.fragments = Arrays.asList(fragments);
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager()
                .beginTransaction();

        fragmentTransaction.add(fragmentContentId, fragments[0]);

        fragmentTransaction.commit();

        rgs.setOnCheckedChangeListener(this);
    }

    /**
     * 使用ViewPager切换fragment
     */
    public FragmentRadioGroupAdapter(FragmentActivity fragmentActivity,
                                     final Fragment[] fragments, ViewPager viewPager,
                                     RadioGroup rgs) {
        this.fragments = Arrays.asList(fragments);
        this.rgs = rgs;
        this.viewPager = viewPager;
        this.fragmentActivity = fragmentActivity;
        viewPager.setAdapter(new FtPageAdapter(fragmentActivity.getSupportFragmentManager(), fragments, new String[0]));
        rgs.setOnCheckedChangeListener(this);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each RadioGroup child is either the RadioButton itself or a ViewGroup whose
                // first child is the button. Checking the button drives onCheckedChanged, whose
                // setCurrentItem call targets the page already shown.
                if (rgs.getChildAt(position) instanceof RadioButton) {
                    ((RadioButton) rgs.getChildAt(position)).setChecked(true);
                } else {
                    ((RadioButton) ((ViewGroup) rgs.getChildAt(position)).getChildAt(0))
                            .setChecked(true);
                }
            }
        });
    }

    /**
     * 使用ViewPager切换fragment
     */
    public FragmentRadioGroupAdapter(Fragment fragment,
                                     final Fragment[] fragments, ViewPager viewPager,
                                     RadioGroup rgs) {
        this.fragments = Arrays.asList(fragments);
        this.rgs = rgs;
        this.viewPager = viewPager;
        this.fragmentActivity = fragment.getActivity();
        viewPager.setAdapter(new FtPageAdapter(fragment.getChildFragmentManager(), fragments, new String[0],
                fragment.getArguments()));
        rgs.setOnCheckedChangeListener(this);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (rgs.getChildAt(position) instanceof RadioButton) {
                    ((RadioButton) rgs.getChildAt(position)).setChecked(true);
                } else {
                    ((RadioButton) ((ViewGroup) rgs.getChildAt(position)).getChildAt(0))
                            .setChecked(true);
                }
            }
        });
    }

    /**
     * radioButton点击事件处理
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        if (viewPager != null) {

            for (int i = 0; i < rgs.getChildCount(); i++) {

                // Uses the same child layout rule as onPageSelected, and the index of the matching
                // child becomes the pager page.
                android.view.View childAt = rgs.getChildAt(i) instanceof RadioButton ? rgs.getChildAt(i) : ((ViewGroup) rgs.getChildAt(i)).getChildAt(0);

                if (childAt.getId() == checkedId) {
                    viewPager.setCurrentItem(i);
                    break;
                }

            }

        } else {
            setCurrentTab(radioGroup, checkedId);
        }

    }

    /**
     * Only direct RadioGroup children are compared by id, so nested buttons are not matched in
     * this mode.
     */
    public void setCurrentTab(RadioGroup radioGroup, int checkedId) {
        // 遍历fragments、rgs

        for (int i = 0; i < rgs.getChildCount(); i++) {

            if (rgs.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                // The transaction is built before showTab updates currentTab, so the animation
                // direction compares the new index with the old one. Going from tab 0 to tab 2
                // uses the push-left pair.
                FragmentTransaction trx = obtainFragmentTransaction(i);
                // onPause and onResume are invoked on the fragments directly, in addition to any
                // lifecycle handling done by the fragment manager.
                getCurrentFragment().onPause(); // 暂停当前tab

                if (fragment.isAdded()) {
                    fragment.onResume(); // 启动
                } else {
                    trx.add(fragmentContentId, fragment);
                }


                showTab(i); // 显示目标tab
                trx.commitAllowingStateLoss();


                if (onRgsExtraCheckedChangedListener != null) {
                    // This callback fires only in container mode. In ViewPager mode
                    // onCheckedChanged never reaches here.
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup,
                            checkedId, i);
                }
            }

        }

    }

    /**
     * 切换tab
     *
     */
    public void showTab(int idx) {
        // Each fragment gets its own transaction, committed with state loss allowed. All of them
        // are built before currentTab changes, so they share the same animation direction.
        for (int i = 0; i < fragments.size(); i++) {

            Fragment fragment = fragments.get(i);
            FragmentTransaction trxh = obtainFragmentTransaction(idx);
            if (idx == i) {
                trxh.show(fragment);
            } else {
                trxh.hide(fragment);
            }

            trxh.commitAllowingStateLoss();
        }
        this.currentTab = idx; // 更新目标tab为当前tab

    }

    /**
     * An index greater than currentTab uses the left-slide animations. An equal or smaller index
     * uses the right-slide ones.
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();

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

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * A concrete class with a no-op method, so callers subclass it and override only what they
     * need. index is the child position that matched checkedId.
     */
    public static class OnRgsExtraCheckedChangedListener {
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        }
    }

}
