/*
 * Binds a PayChooseFt's salary text view and range seek bar from a source view, and sends clicks
 * on both the reset and confirm buttons to the target's single onClick through debouncing
 * listeners. The constructor keeps both button views so that unbind can detach their listeners
 * later.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.oblerex.tinyzk.R;

public class PayChooseFt_ViewBinding implements Unbinder {
  private PayChooseFt target;

  private View viewResetBtn;

  private View viewConfirmBtn;

  public PayChooseFt_ViewBinding(final PayChooseFt target, View source) {
    this.target = target;

    View view;
    target.salaryRangeTv = Utils.findRequiredViewAsType(source, R.id.salary_range_tv, "field 'salaryRangeTv'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", RangeSeekBar.class);
    // Both buttons share the target's onClick, so that method must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    viewResetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayChooseFt target = this.target;
    // Clearing the target first makes the method one-shot: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salaryRangeTv = null;
    target.seekbar = null;

    viewResetBtn.setOnClickListener(null);
    viewResetBtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
