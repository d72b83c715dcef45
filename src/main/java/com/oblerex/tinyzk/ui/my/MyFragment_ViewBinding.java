/*
 * Binds the views of MyFragment's layout to its fields and sends clicks on nine of them to its
 * single onClick method. The constructor looks up each view by id under the given root and casts
 * it where the field has a narrower type. For each clickable view it keeps a private reference, so
 * unbind can later detach that view's listener. unbind must follow the constructor exactly once:
 * it nulls the fragment's view fields and clears every listener, and a second call throws.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblerex.tinyzk.R;
import com.lb.baselib.view.CircleImageView;
import com.lb.baselib.view.ListViewForScrollView;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

/**
 * Implements Unbinder, so whoever holds the returned object can call unbind to release the
 * fragment's views.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects a second
     * call.
     */
    private MyFragment target;
    /**
     * Each of these nine views is kept only so unbind can remove the click listener set on it. For
     * setting_iv, add_work_tv, add_jiaoyu_tv, go_edit_card_iv and edit_skill_tv it is the only
     * reference, since the fragment has no field for them.
     */
    private View circleIvClick;
    private View workStatusTvClick;
    private View updateInfoBtnClick;
    private View quPingCeTvClick;
    private View settingIvClick;
    private View addWorkTvClick;
    private View addJiaoyuTvClick;
    private View goEditCardIvClick;
    private View editSkillTvClick;

    /**
     * Takes the fragment and the root view to search. Every lookup is required: Utils throws
     * IllegalStateException, quoting the description string, when an id is missing from the layout
     * or the view has the wrong type. Lookups run in layout order, so the first bad view stops
     * binding.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each view that both fills a field and gets a listener, so the same instance
        // is cast, stored and wired.
        View view;
        // Looked up untyped first, because it is needed both as the CircleImageView field and as
        // the plain View that receives the listener.
        view = Utils.findRequiredView(source, R.id.circle_iv, "field 'circleIv' and method 'onClick'");
        target.circleIv = Utils.castView(view, R.id.circle_iv, "field 'circleIv'", CircleImageView.class);
        circleIvClick = view;
        // DebouncingOnClickListener blocks further clicks on all debounced views until a reset
        // posted to the main thread runs, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onClick, so the fragment must tell
                // the views apart by v.getId().
                target.onClick(v);
            }
        });
        target.myNameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'myNameTv'", TextView.class);
        target.myPostionTv = Utils.findRequiredViewAsType(source, R.id.my_postion_tv, "field 'myPostionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_work_status_tv, "field 'myWorkStatusTv' and method 'onClick'");
        target.myWorkStatusTv = Utils.castView(view, R.id.my_work_status_tv, "field 'myWorkStatusTv'", TextView.class);
        workStatusTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dataCompletionTv = Utils.findRequiredViewAsType(source, R.id.data_completion_tv, "field 'dataCompletionTv'", TextView.class);
        target.sbar = Utils.findRequiredViewAsType(source, R.id.sbar, "field 'sbar'", ProgressBar.class);
        // Plain View lookups with no cast, so any widget type at these ids is accepted.
        target.c_70_iv = Utils.findRequiredView(source, R.id.c_70_iv, "field 'c_70_iv'");
        target.c_80_iv = Utils.findRequiredView(source, R.id.c_80_iv, "field 'c_80_iv'");
        target.c_100_iv = Utils.findRequiredView(source, R.id.c_100_iv, "field 'c_100_iv'");
        view = Utils.findRequiredView(source, R.id.update_info_btn, "field 'updateInfoBtn' and method 'onClick'");
        target.updateInfoBtn = Utils.castView(view, R.id.update_info_btn, "field 'updateInfoBtn'", Button.class);
        updateInfoBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.myDataCompletionLayout = Utils.findRequiredViewAsType(source, R.id.my_data_completion_layout, "field 'myDataCompletionLayout'", RelativeLayout.class);
        target.workHistoryLv = Utils.findRequiredViewAsType(source, R.id.work_history_lv, "field 'workHistoryLv'", ListViewForScrollView.class);
        target.educationBackgroundLv = Utils.findRequiredViewAsType(source, R.id.education_background_lv, "field 'educationBackgroundLv'", ListViewForScrollView.class);
        target.tfl_skill = Utils.findRequiredViewAsType(source, R.id.tfl_skill, "field 'tfl_skill'", TagFlowLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.include_work_education_record = Utils.findRequiredView(source, R.id.include_work_education_record, "field 'include_work_education_record'");
        target.tv = Utils.findRequiredView(source, R.id.tv, "field 'tv'");
        target.cp_tv = Utils.findRequiredView(source, R.id.cp_tv, "field 'cp_tv'");
        target.dongji = Utils.findRequiredView(source, R.id.include_dongji, "field 'dongji'");
        target.lowTv = Utils.findRequiredViewAsType(source, R.id.low_tv, "field 'lowTv'", TextView.class);
        target.middleTv = Utils.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.highTv = Utils.findRequiredViewAsType(source, R.id.high_tv, "field 'highTv'", TextView.class);
        target.result1Tv = Utils.findRequiredViewAsType(source, R.id.result1_tv, "field 'result1Tv'", TextView.class);
        target.result2Tv = Utils.findRequiredViewAsType(source, R.id.result2_tv, "field 'result2Tv'", TextView.class);
        target.result3Tv = Utils.findRequiredViewAsType(source, R.id.result3_tv, "field 'result3Tv'", TextView.class);
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
        target.pingce_iv = Utils.findRequiredViewAsType(source, R.id.pingce_iv, "field 'pingce_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.qu_ping_ce_tv, "field 'qu_ping_ce_tv' and method 'onClick'");
        target.qu_ping_ce_tv = Utils.castView(view, R.id.qu_ping_ce_tv, "field 'qu_ping_ce_tv'", TextView.class);
        quPingCeTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cardview = Utils.findRequiredView(source, R.id.cardview, "field 'cardview'");
        // From here on, views are bound only for their click listener. The description string
        // names just the method, because no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.setting_iv, "method 'onClick'");
        settingIvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_work_tv, "method 'onClick'");
        addWorkTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_jiaoyu_tv, "method 'onClick'");
        addJiaoyuTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_edit_card_iv, "method 'onClick'");
        goEditCardIvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_skill_tv, "method 'onClick'");
        editSkillTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fragment's fields, so any later call fails the check above even
        // though the local copy is still used below.
        this.target = null;
        // After this, the fragment no longer holds its views, and any use of these fields sees
        // null.
        target.circleIv = null;
        target.myNameTv = null;
        target.myPostionTv = null;
        target.myWorkStatusTv = null;
        target.dataCompletionTv = null;
        target.sbar = null;
        target.c_70_iv = null;
        target.c_80_iv = null;
        target.c_100_iv = null;
        target.updateInfoBtn = null;
        target.myDataCompletionLayout = null;
        target.workHistoryLv = null;
        target.educationBackgroundLv = null;
        target.tfl_skill = null;
        target.tabLayout = null;
        target.include_work_education_record = null;
        target.tv = null;
        target.cp_tv = null;
        target.dongji = null;
        target.lowTv = null;
        target.middleTv = null;
        target.highTv = null;
        target.result1Tv = null;
        target.result2Tv = null;
        target.result3Tv = null;
        target.resultTv = null;
        target.pingce_iv = null;
        target.qu_ping_ce_tv = null;
        target.cardview = null;

        // Listeners are removed because each anonymous listener captures target; leaving them set
        // would keep the fragment reachable from views that still exist.
        circleIvClick.setOnClickListener(null);
        circleIvClick = null;
        workStatusTvClick.setOnClickListener(null);
        workStatusTvClick = null;
        updateInfoBtnClick.setOnClickListener(null);
        updateInfoBtnClick = null;
        quPingCeTvClick.setOnClickListener(null);
        quPingCeTvClick = null;
        settingIvClick.setOnClickListener(null);
        settingIvClick = null;
        addWorkTvClick.setOnClickListener(null);
        addWorkTvClick = null;
        addJiaoyuTvClick.setOnClickListener(null);
        addJiaoyuTvClick = null;
        goEditCardIvClick.setOnClickListener(null);
        goEditCardIvClick = null;
        editSkillTvClick.setOnClickListener(null);
        editSkillTvClick = null;
    }
}
