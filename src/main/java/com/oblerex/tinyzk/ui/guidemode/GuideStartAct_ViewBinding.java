/*
 * Butter Knife binding for GuideStartAct. It assigns eight required views to the activity's fields
 * and attaches no listeners; unbind nulls them all and throws if called twice.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.NestRadioGroup;
import com.lb.baselib.view.NoCacheViewPager;

public class GuideStartAct_ViewBinding implements Unbinder {
    private GuideStartAct target;

    public GuideStartAct_ViewBinding(GuideStartAct target) {
        // Uses the decor view as the root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public GuideStartAct_ViewBinding(GuideStartAct target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_toolbar, "field 'radioGroup'", NestRadioGroup.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoCacheViewPager.class);
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", RadioButton.class);
        target.tabJobmarket = Utils.findRequiredViewAsType(source, R.id.tab_jobmarket, "field 'tabJobmarket'", RadioButton.class);
        target.tabMsg = Utils.findRequiredViewAsType(source, R.id.tab_msg, "field 'tabMsg'", RadioButton.class);
        target.tabMy = Utils.findRequiredViewAsType(source, R.id.tab_my, "field 'tabMy'", RadioButton.class);
        target.msg_unread_num_tv = Utils.findRequiredViewAsType(source, R.id.msg_unread_num_tv, "field 'msg_unread_num_tv'", TextView.class);
        // Bound as a plain View, so there is no type check.
        target.tab_msg_layout = Utils.findRequiredView(source, R.id.tab_msg_layout, "field 'tab_msg_layout'");
    }

    @Override
    public void unbind() {
        GuideStartAct target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        target.radioGroup = null;
        target.vp = null;
        target.tabHome = null;
        target.tabJobmarket = null;
        target.tabMsg = null;
        target.tabMy = null;
        target.msg_unread_num_tv = null;
        target.tab_msg_layout = null;

    }
}
