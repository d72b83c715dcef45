/*
 * Binds ChangePasswordAct's seven view fields by id. Clicks on the code button, the eye icon and
 * the complete button are routed to its onClick. Those three views are kept in private fields so
 * unbind can detach their listeners. unbind nulls every field and can run only once.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.TimerTextView;

public class ChangePasswordAct_ViewBinding implements Unbinder {
  private ChangePasswordAct target;

  private View viewGetVcodeTv;

  private View viewHiddenPwd;

  private View viewCompleteBtn;

  public ChangePasswordAct_ViewBinding(ChangePasswordAct target) {
    // Given only the activity, the ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordAct_ViewBinding(final ChangePasswordAct target, View source) {
    this.target = target;

    View view;
    // Fields with no click handler are found and cast in one call. Clickable ones use
    // findRequiredView and then castView, so the same View can also get a listener.
    target.my_phone_num_tv = Utils.findRequiredViewAsType(source, R.id.my_phone_num_tv, "field 'my_phone_num_tv'", TextView.class);
    target.loginUserVcodeEt = Utils.findRequiredViewAsType(source, R.id.login_user_vcode_et, "field 'loginUserVcodeEt'", EditText.class);
    // Bound as a plain View, so no cast is done.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'getVcodeTv' and method 'onClick'");
    // Cast to TimerTextView, the type whose beginRun and stopRun the activity calls.
    target.getVcodeTv = Utils.castView(view, R.id.get_vcode_tv, "field 'getVcodeTv'", TimerTextView.class);
    viewGetVcodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.setPwdEt = Utils.findRequiredViewAsType(source, R.id.set_pwd_et, "field 'setPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hidden_pwd, "field 'hiddenPwd' and method 'onClick'");
    target.hiddenPwd = Utils.castView(view, R.id.hidden_pwd, "field 'hiddenPwd'", ImageView.class);
    viewHiddenPwd = view;
    // Clicks on the eye icon reach onClick, which flips its selected state and the field's input
    // type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onClick'");
    target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", Button.class);
    viewCompleteBtn = view;
    // The debouncing listener keeps a double tap on complete from sending two change requests in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordAct target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_phone_num_tv = null;
    target.loginUserVcodeEt = null;
    target.view = null;
    target.getVcodeTv = null;
    target.setPwdEt = null;
    target.hiddenPwd = null;
    target.completeBtn = null;

    // Each listener captured the activity, so detaching all three releases it from the views.
    viewGetVcodeTv.setOnClickListener(null);
    viewGetVcodeTv = null;
    viewHiddenPwd.setOnClickListener(null);
    viewHiddenPwd = null;
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
  }
}
