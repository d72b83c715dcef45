/*
 * Looks up each view LoginAct needs from a root view by resource id, stores it in the activity's
 * matching field, and attaches a debounced click listener that forwards to the activity's single
 * onClick(View). The constructor must run after the activity's layout is in place, because each
 * lookup throws when an id is absent or the view has the wrong type. Views with listeners are also
 * kept in this object's own fields so that unbind can detach those listeners; unbind clears the
 * activity's fields and can run only once.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.TimerTextView;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginAct target;

  /**
   * One reference per clickable view, nine in all, kept only so unbind can remove their listeners.
   */
  private View areaTvView;
  private View forgetPwdTvView;
  private View registerTvView;
  private View wechatLoginIvView;
  private View pwdLoginTvView;
  private View getVcodeTvView;
  private View delPhoneIvView;
  /**
   * hidden_pwd and login_btn have no field on the activity, so these two references are the only
   * handle unbind has on them.
   */
  private View hiddenPwdView;
  private View loginBtnView;

  public LoginAct_ViewBinding(LoginAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is missing,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaTvView = view;
    // Debounced listener: taps arriving in quick succession after the first are dropped, so one
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are looked up and cast in one call and are not remembered
    // here, since unbind has no listener to remove from them.
    target.loginUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'loginUserPhoneEt'", EditText.class);
    target.loginUserVcodeEt = Utils.findRequiredViewAsType(source, R.id.login_user_vcode_et, "field 'loginUserVcodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'forgetPwdTv' and method 'onClick'");
    target.forgetPwdTv = Utils.castView(view, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    forgetPwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_iv, "field 'wechatLoginIv' and method 'onClick'");
    target.wechatLoginIv = Utils.castView(view, R.id.wechat_login_iv, "field 'wechatLoginIv'", ImageView.class);
    wechatLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwd_layout = Utils.findRequiredView(source, R.id.pwd_layout, "field 'pwd_layout'");
    target.msg_login_layout = Utils.findRequiredView(source, R.id.get_msg_layout, "field 'msg_login_layout'");
    target.set_pwd = Utils.findRequiredViewAsType(source, R.id.set_pwd_et, "field 'set_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_login_tv, "field 'pwd_login_tv' and method 'onClick'");
    target.pwd_login_tv = Utils.castView(view, R.id.pwd_login_tv, "field 'pwd_login_tv'", TextView.class);
    pwdLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'get_vcode_tv' and method 'onClick'");
    target.get_vcode_tv = Utils.castView(view, R.id.get_vcode_tv, "field 'get_vcode_tv'", TimerTextView.class);
    getVcodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_phone_iv, "field 'del_phone_iv' and method 'onClick'");
    // del_phone_iv is stored as a plain View, so no cast check is made for it.
    target.del_phone_iv = view;
    delPhoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hidden_pwd, "method 'onClick'");
    hiddenPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    target.areaTv = null;
    target.loginUserPhoneEt = null;
    target.loginUserVcodeEt = null;
    target.forgetPwdTv = null;
    target.registerTv = null;
    target.wechatLoginIv = null;
    target.pwd_layout = null;
    target.msg_login_layout = null;
    target.set_pwd = null;
    target.pwd_login_tv = null;
    target.get_vcode_tv = null;
    target.del_phone_iv = null;

    // Removing each listener drops the view's hold on the anonymous listener, which references the
    // activity.
    areaTvView.setOnClickListener(null);
    areaTvView = null;
    forgetPwdTvView.setOnClickListener(null);
    forgetPwdTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    wechatLoginIvView.setOnClickListener(null);
    wechatLoginIvView = null;
    pwdLoginTvView.setOnClickListener(null);
    pwdLoginTvView = null;
    getVcodeTvView.setOnClickListener(null);
    getVcodeTvView = null;
    delPhoneIvView.setOnClickListener(null);
    delPhoneIvView = null;
    hiddenPwdView.setOnClickListener(null);
    hiddenPwdView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
