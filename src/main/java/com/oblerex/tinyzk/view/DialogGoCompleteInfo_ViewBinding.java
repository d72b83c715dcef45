/*
 * Binds DialogGoCompleteInfo to its layout: finds each view by id under a root view and assigns it
 * to the matching dialog field. It routes clicks on the close icon, the confirm button and the
 * collect toggle to the dialog's onClick through debouncing listeners. unbind clears those fields
 * and listeners, and it can run only once.
 */
package com.oblerex.tinyzk.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class DialogGoCompleteInfo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private DialogGoCompleteInfo target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090071;

  private View view7f09027e;

  private View view7f090024;

  @UiThread
  public DialogGoCompleteInfo_ViewBinding(DialogGoCompleteInfo target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogGoCompleteInfo_ViewBinding(final DialogGoCompleteInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id.
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.dialogMsgTv = Utils.findRequiredViewAsType(source, R.id.dialog_msg_tv, "field 'dialogMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onClick'");
    target.closeDialogIv = Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
    view7f090071 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.wanChengDu = Utils.findRequiredViewAsType(source, R.id.wan_cheng_du, "field 'wanChengDu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_perfect_btn, "field 'toPerfectBtn' and method 'onClick'");
    target.toPerfectBtn = Utils.castView(view, R.id.to_perfect_btn, "field 'toPerfectBtn'", Button.class);
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_collect_tv, "field 'add_to_collect_tv' and method 'onClick'");
    // The collect toggle is kept as a plain View, so no cast is needed.
    target.add_to_collect_tv = view;
    view7f090024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGoCompleteInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the null check.
    this.target = null;

    target.ll = null;
    target.dialogMsgTv = null;
    target.closeDialogIv = null;
    target.wanChengDu = null;
    target.toPerfectBtn = null;
    target.add_to_collect_tv = null;

    // Removing the listeners drops the views' references to the dialog.
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f090024.setOnClickListener(null);
    view7f090024 = null;
  }
}
