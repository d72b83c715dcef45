/*
 * Binds GuideJobFt's list field to the lv_job view in the given root, throwing if it is absent;
 * unbind clears the field and throws on a second call.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class GuideJobFt_ViewBinding implements Unbinder {
  private GuideJobFt target;

  public GuideJobFt_ViewBinding(GuideJobFt target, View source) {
    this.target = target;

    target.lvJob = Utils.findRequiredViewAsType(source, R.id.lv_job, "field 'lvJob'", ListView.class);
  }

  @Override
  public void unbind() {
    GuideJobFt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvJob = null;
  }
}
