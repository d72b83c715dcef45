/*
 * Binds the lv_job ListView into JobMarketFragment.lvJob, and clears that field on unbind. A
 * second call to unbind throws IllegalStateException.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class JobMarketFragment_ViewBinding implements Unbinder {
  private JobMarketFragment target;

  public JobMarketFragment_ViewBinding(JobMarketFragment target, View source) {
    this.target = target;

    target.lvJob = Utils.findRequiredViewAsType(source, R.id.lv_job, "field 'lvJob'", ListView.class);
  }

  @Override
  public void unbind() {
    JobMarketFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvJob = null;
  }
}
