/*
 * Binds SearchJobAct's result list view. The one-argument constructor looks it up in the activity
 * window's decor view. unbind clears that field and the target, so a second call throws
 * IllegalStateException.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class SearchJobAct_ViewBinding implements Unbinder {
  private SearchJobAct target;

  public SearchJobAct_ViewBinding(SearchJobAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchJobAct_ViewBinding(SearchJobAct target, View source) {
    this.target = target;

    target.lvJob = Utils.findRequiredViewAsType(source, R.id.lv_job, "field 'lvJob'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchJobAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvJob = null;
  }
}
