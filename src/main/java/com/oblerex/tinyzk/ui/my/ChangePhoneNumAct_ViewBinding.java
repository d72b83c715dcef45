/*
 * Wires the views of the phone-number change screen into ChangePhoneNumAct's fields and routes
 * clicks on four of them to its single onClick method. The constructor finds each view by id in
 * the source tree, casts it to the field's widget type and attaches a debouncing listener. unbind
 * later clears those fields and listeners. The binding must be created after the activity's layout
 * is set, and unbind may run only once.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.TimerTextView;

public class ChangePhoneNumAct_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; set to null on unbind so that a second call can be
   * detected.
   */
  private ChangePhoneNumAct target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so unbind can still
   * detach its listener after the activity's fields have been nulled.
   */
  private View viewAreaTv;

  private View viewDelPhoneIv;

  private View viewGetVcodeTv;

  private View viewCompleteBtn;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole layout.
   */
  public ChangePhoneNumAct_ViewBinding(ChangePhoneNumAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneNumAct_ViewBinding(final ChangePhoneNumAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    viewAreaTv = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself after the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'userPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del_phone_iv, "field 'delPhoneIv' and method 'onClick'");
    target.delPhoneIv = Utils.castView(view, R.id.del_phone_iv, "field 'delPhoneIv'", ImageView.class);
    viewDelPhoneIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginUserVcodeEt = Utils.findRequiredViewAsType(source, R.id.login_user_vcode_et, "field 'loginUserVcodeEt'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'getVcodeTv' and method 'onClick'");
    target.getVcodeTv = Utils.castView(view, R.id.get_vcode_tv, "field 'getVcodeTv'", TimerTextView.class);
    viewGetVcodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.getMsgLayout = Utils.findRequiredViewAsType(source, R.id.get_msg_layout, "field 'getMsgLayout'", RelativeLayout.class);
    // The complete button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumAct target = this.target;
    // A second unbind fails here instead of reaching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaTv = null;
    target.userPhoneEt = null;
    target.delPhoneIv = null;
    target.loginUserVcodeEt = null;
    target.view = null;
    target.getVcodeTv = null;
    target.getMsgLayout = null;

    // Listeners are detached after the activity's fields are nulled; this order works because the
    // views are read from this object's own fields.
    viewAreaTv.setOnClickListener(null);
    viewAreaTv = null;
    viewDelPhoneIv.setOnClickListener(null);
    viewDelPhoneIv = null;
    viewGetVcodeTv.setOnClickListener(null);
    viewGetVcodeTv = null;
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
  }
}
