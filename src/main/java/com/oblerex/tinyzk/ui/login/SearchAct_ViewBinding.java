/*
 * Binds SearchAct's result list from the layout and clears it again on unbind(), which throws if
 * called a second time.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class SearchAct_ViewBinding implements Unbinder {
  private SearchAct target;

  public SearchAct_ViewBinding(SearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAct_ViewBinding(SearchAct target, View source) {
    this.target = target;

    // The only view bound here; the search box is set up by hand in the activity.
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() fail at the check above.
    this.target = null;

    target.lvSearch = null;
  }
}
