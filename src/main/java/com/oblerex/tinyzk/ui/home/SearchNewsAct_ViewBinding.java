/*
 * Links SearchNewsAct's annotated fields to views by resource id, and unbind sets them back to
 * null. Each lookup is required, and the message names the field that failed. The search and
 * cancleTv fields are not set here; initView finds them.
 */
package com.oblerex.tinyzk.ui.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

public class SearchNewsAct_ViewBinding implements Unbinder {
  private SearchNewsAct target;

  public SearchNewsAct_ViewBinding(SearchNewsAct target) {
    // With no view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchNewsAct_ViewBinding(SearchNewsAct target, View source) {
    this.target = target;

    target.no_about_content_layout = Utils.findRequiredView(source, R.id.no_about_content_layout, "field 'no_about_content_layout'");
    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", ListView.class);
    target.hot_search_layout = Utils.findRequiredView(source, R.id.hot_search_layout, "field 'hot_search_layout'");
    target.hot_search_tag = Utils.findRequiredViewAsType(source, R.id.hot_search_tag, "field 'hot_search_tag'", TagFlowLayout.class);
    target.history_search_layout = Utils.findRequiredView(source, R.id.history_search_layout, "field 'history_search_layout'");
    target.history_search_tag = Utils.findRequiredViewAsType(source, R.id.history_search_tag, "field 'history_search_tag'", TagFlowLayout.class);
    target.del_tv = Utils.findRequiredView(source, R.id.del_tv, "field 'del_tv'");
  }

  @Override
  public void unbind() {
    SearchNewsAct target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so no later call can use the stale reference.
    this.target = null;

    target.no_about_content_layout = null;
    target.lvHome = null;
    target.hot_search_layout = null;
    target.hot_search_tag = null;
    target.history_search_layout = null;
    target.history_search_tag = null;
    target.del_tv = null;
  }
}
