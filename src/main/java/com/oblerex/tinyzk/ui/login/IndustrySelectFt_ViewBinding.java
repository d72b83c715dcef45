/*
 * Binds the two ListViews of IndustrySelectFt by id from the given root view and clears them again
 * on unbind.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class IndustrySelectFt_ViewBinding implements Unbinder {
  private IndustrySelectFt target;

  public IndustrySelectFt_ViewBinding(IndustrySelectFt target, View source) {
    this.target = target;

    // findRequiredViewAsType is given the field name, so a missing or wrong-typed view fails with
    // a readable message.
    target.level1Lv = Utils.findRequiredViewAsType(source, R.id.level1_lv, "field 'level1Lv'", ListView.class);
    target.level2Lv = Utils.findRequiredViewAsType(source, R.id.level2_lv, "field 'level2Lv'", ListView.class);
  }

  @Override
  public void unbind() {
    IndustrySelectFt target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.level1Lv = null;
    target.level2Lv = null;
  }
}
