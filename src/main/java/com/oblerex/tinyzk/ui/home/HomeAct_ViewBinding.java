/*
 * Connects a HomeAct to the views in its layout and later releases them. The two-argument
 * constructor looks up each view by id and stores it in a field of the activity. unbind clears
 * those fields and the held activity, and it may be called only once.
 */
package com.oblerex.tinyzk.ui.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.NestRadioGroup;

public class HomeAct_ViewBinding implements Unbinder {
  private HomeAct target;

  /**
   * With no root given, lookups start from the activity window's decor view, so the activity's
   * content view must already be set.
   */
  public HomeAct_ViewBinding(HomeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeAct_ViewBinding(HomeAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_toolbar, "field 'radioGroup'", NestRadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", RadioButton.class);
    target.tabJobmarket = Utils.findRequiredViewAsType(source, R.id.tab_jobmarket, "field 'tabJobmarket'", RadioButton.class);
    target.tabMsg = Utils.findRequiredViewAsType(source, R.id.tab_msg, "field 'tabMsg'", RadioButton.class);
    target.tabMy = Utils.findRequiredViewAsType(source, R.id.tab_my, "field 'tabMy'", RadioButton.class);
    target.msg_unread_num_tv = Utils.findRequiredViewAsType(source, R.id.msg_unread_num_tv, "field 'msg_unread_num_tv'", TextView.class);
    // Stored as a plain View with no type check.
    target.tab_msg_layout = Utils.findRequiredView(source, R.id.tab_msg_layout, "field 'tab_msg_layout'");
  }

  @Override
  public void unbind() {
    HomeAct target = this.target;
    // A second unbind finds target already null and throws.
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
