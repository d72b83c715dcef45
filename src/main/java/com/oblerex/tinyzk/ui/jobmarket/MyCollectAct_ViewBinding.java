/*
 * Binds the tab layout and the view pager of MyCollectAct into its fields, looking them up under
 * the window's decor view unless a source view is given. unbind clears both fields, and a second
 * call throws IllegalStateException.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblerex.tinyzk.R;

public class MyCollectAct_ViewBinding implements Unbinder {
  private MyCollectAct target;

  public MyCollectAct_ViewBinding(MyCollectAct target) {
    // The decor view is the window's root, so the activity's content must be set before this runs;
    // otherwise the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectAct_ViewBinding(MyCollectAct target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
