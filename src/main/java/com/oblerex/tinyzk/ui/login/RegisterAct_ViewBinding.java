/*
 * Binds RegisterAct's registration form: it fills the activity's fields for the area, phone, code,
 * password and invite inputs, and sends clicks on seven views to the activity's single
 * onClick(View). Every lookup is required, so a missing id fails at bind time with a message
 * naming the field or method. The clickable views are also kept in this binding's own fields
 * because some, such as the agreement icon, are not cast, and unbind() must remove every listener
 * it set. The activity must use onClick(View) to tell views apart, since every listener forwards
 * the clicked view unchanged.
 */
package com.oblerex.tinyzk.ui.login;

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

public class RegisterAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which treats null as already unbound.
   */
  private RegisterAct target;

  private View areaTvView;

  private View delPhoneIvView;

  private View getVcodeTvView;

  private View hiddenPwdView;

  private View isAgreeIvView;

  private View userAgreementTvView;

  private View confirmBtnView;

  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast for the typed field while the uncast reference is kept for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain input fields are found and cast in one step and get no listener, so unbind() only
    // nulls them.
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'userPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del_phone_iv, "field 'delPhoneIv' and method 'onClick'");
    target.delPhoneIv = Utils.castView(view, R.id.del_phone_iv, "field 'delPhoneIv'", ImageView.class);
    delPhoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both text inputs only take field bindings; their content is read by the activity, not by
    // this class.
    target.loginUserVcodeEt = Utils.findRequiredViewAsType(source, R.id.login_user_vcode_et, "field 'loginUserVcodeEt'", EditText.class);
    target.set_pwd = Utils.findRequiredViewAsType(source, R.id.set_pwd_et, "field 'set_pwd'", EditText.class);
    // The code button is bound as a TimerTextView, so the layout's view at this id must be that
    // type or the cast fails.
    view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'get_vcode_tv' and method 'onClick'");
    target.get_vcode_tv = Utils.castView(view, R.id.get_vcode_tv, "field 'get_vcode_tv'", TimerTextView.class);
    getVcodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hidden_pwd is both a field and a click source, so it is kept in two places and cleaned up in
    // both.
    view = Utils.findRequiredView(source, R.id.hidden_pwd, "field 'hiddenPwd' and method 'onClick'");
    target.hiddenPwd = Utils.castView(view, R.id.hidden_pwd, "field 'hiddenPwd'", ImageView.class);
    hiddenPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'inviteCodeEt'", EditText.class);
    // The agreement icon is stored as a plain View in the activity, so no castView check is made.
    view = Utils.findRequiredView(source, R.id.isAgree_iv, "field 'isAgree_iv' and method 'onClick'");
    target.isAgree_iv = view;
    isAgreeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'onClick'");
    target.userAgreementTv = Utils.castView(view, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    userAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button must be a Button in the layout; its clicks reach the same onClick as
    // every other control.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the teardown means a repeated unbind() fails at the check above.
    this.target = null;

    // All eleven activity fields are cleared so the destroyed activity holds no view references.
    target.areaTv = null;
    target.userPhoneEt = null;
    target.delPhoneIv = null;
    target.loginUserVcodeEt = null;
    target.set_pwd = null;
    target.get_vcode_tv = null;
    target.hiddenPwd = null;
    target.inviteCodeEt = null;
    target.isAgree_iv = null;
    target.userAgreementTv = null;
    target.confirmBtn = null;

    // Seven listeners were set in the constructor and each is removed here; the debounced
    // listeners capture the activity.
    areaTvView.setOnClickListener(null);
    areaTvView = null;
    delPhoneIvView.setOnClickListener(null);
    delPhoneIvView = null;
    getVcodeTvView.setOnClickListener(null);
    getVcodeTvView = null;
    hiddenPwdView.setOnClickListener(null);
    hiddenPwdView = null;
    isAgreeIvView.setOnClickListener(null);
    isAgreeIvView = null;
    userAgreementTvView.setOnClickListener(null);
    userAgreementTvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
