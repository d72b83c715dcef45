/*
 * Binds AccountSafeAct's three views by id and attaches a click listener to each, which forwards
 * to its onClick. Each clicked view is kept in a private field. unbind clears the activity's
 * fields, detaches and drops the listeners, and may run only once per binding instance.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.UnderlineTextView;

public class AccountSafeAct_ViewBinding implements Unbinder {
  private AccountSafeAct target;

  private View viewChangePhoneNumTv;

  private View viewBindWechatTv;

  private View viewChangePasswordTv;

  public AccountSafeAct_ViewBinding(AccountSafeAct target) {
    // Given only the activity, the ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeAct_ViewBinding(final AccountSafeAct target, View source) {
    this.target = target;

    View view;
    // The one local view is reused for all three lookups. Each result is stored in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.change_phone_num_tv, "field 'changePhoneNumTv' and method 'onClick'");
    target.changePhoneNumTv = Utils.castView(view, R.id.change_phone_num_tv, "field 'changePhoneNumTv'", UnderlineTextView.class);
    viewChangePhoneNumTv = view;
    // The listener captures target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_wechat_tv, "field 'bindWechatTv' and method 'onClick'");
    // castView checks the type. bind_wechat_tv is cast to a plain TextView while the other two are
    // cast to UnderlineTextView, and a layout view of another type fails here with a message
    // naming the field.
    target.bindWechatTv = Utils.castView(view, R.id.bind_wechat_tv, "field 'bindWechatTv'", TextView.class);
    viewBindWechatTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_tv, "field 'changePasswordTv' and method 'onClick'");
    target.changePasswordTv = Utils.castView(view, R.id.change_password_tv, "field 'changePasswordTv'", UnderlineTextView.class);
    viewChangePasswordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeAct target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePhoneNumTv = null;
    target.bindWechatTv = null;
    target.changePasswordTv = null;

    // Detaching the listeners removes their hold on the activity. Nulling the fields drops this
    // binding's hold on the views.
    viewChangePhoneNumTv.setOnClickListener(null);
    viewChangePhoneNumTv = null;
    viewBindWechatTv.setOnClickListener(null);
    viewBindWechatTv = null;
    viewChangePasswordTv.setOnClickListener(null);
    viewChangePasswordTv = null;
  }
}
