/*
 * Finds the ListView lv_job under the given root view and stores it in MsgChildFt.lvJob, then
 * clears it on unbind; a second unbind throws because target is already null.
 */
package com.oblerex.tinyzk.ui.msg;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class MsgChildFt_ViewBinding implements Unbinder {
  private MsgChildFt target;

  public MsgChildFt_ViewBinding(MsgChildFt target, View source) {
    this.target = target;

    target.lvJob = Utils.findRequiredViewAsType(source, R.id.lv_job, "field 'lvJob'", ListView.class);
  }

  @Override
  public void unbind() {
    MsgChildFt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvJob = null;
  }
}
