/*
 * Wires BindWXAct's annotated fields to views found by id, and sends clicks from seven of those
 * views to the activity's single onClick. The two-argument constructor does all lookups against a
 * root view. The one-argument form uses the window's decor view, so the content view must already
 * be set. unbind nulls every field, detaches the listeners and clears the target, so it can run
 * only once per binding.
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

public class BindWXAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private BindWXAct target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View areaTvClickView;
  private View delPhoneIvClickView;
  private View getVcodeTvClickView;
  private View hiddenPwdClickView;
  private View isAgreeIvClickView;
  private View userAgreementTvClickView;
  private View confirmBtnClickView;

  public BindWXAct_ViewBinding(BindWXAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWXAct_ViewBinding(final BindWXAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaTvClickView = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so one tap
    // runs target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'userPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del_phone_iv, "field 'delPhoneIv' and method 'onClick'");
    target.delPhoneIv = Utils.castView(view, R.id.del_phone_iv, "field 'delPhoneIv'", ImageView.class);
    delPhoneIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginUserVcodeEt = Utils.findRequiredViewAsType(source, R.id.login_user_vcode_et, "field 'loginUserVcodeEt'", EditText.class);
    target.set_pwd = Utils.findRequiredViewAsType(source, R.id.set_pwd_et, "field 'set_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'get_vcode_tv' and method 'onClick'");
    target.get_vcode_tv = Utils.castView(view, R.id.get_vcode_tv, "field 'get_vcode_tv'", TimerTextView.class);
    getVcodeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hidden_pwd, "field 'hiddenPwd' and method 'onClick'");
    target.hiddenPwd = Utils.castView(view, R.id.hidden_pwd, "field 'hiddenPwd'", ImageView.class);
    hiddenPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'inviteCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.isAgree_iv, "field 'isAgree_iv' and method 'onClick'");
    // The field is typed as View, so no cast is needed.
    target.isAgree_iv = view;
    isAgreeIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'onClick'");
    target.userAgreementTv = Utils.castView(view, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    userAgreementTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four layout containers have no click handler. initView only toggles their visibility.
    target.include_pwd = Utils.findRequiredView(source, R.id.include_pwd, "field 'include_pwd'");
    target.phone_input_layout = Utils.findRequiredView(source, R.id.phone_input_layout, "field 'phone_input_layout'");
    target.get_msg_layout = Utils.findRequiredView(source, R.id.get_msg_layout, "field 'get_msg_layout'");
    target.user_agreement_layout = Utils.findRequiredView(source, R.id.user_agreement_layout, "field 'user_agreement_layout'");
  }

  @Override
  public void unbind() {
    BindWXAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.include_pwd = null;
    target.phone_input_layout = null;
    target.get_msg_layout = null;
    target.user_agreement_layout = null;

    // Clearing each listener breaks the reference from the view back to the activity through the
    // anonymous listener.
    areaTvClickView.setOnClickListener(null);
    areaTvClickView = null;
    delPhoneIvClickView.setOnClickListener(null);
    delPhoneIvClickView = null;
    getVcodeTvClickView.setOnClickListener(null);
    getVcodeTvClickView = null;
    hiddenPwdClickView.setOnClickListener(null);
    hiddenPwdClickView = null;
    isAgreeIvClickView.setOnClickListener(null);
    isAgreeIvClickView = null;
    userAgreementTvClickView.setOnClickListener(null);
    userAgreementTvClickView = null;
    confirmBtnClickView.setOnClickListener(null);
    confirmBtnClickView = null;
  }
}
