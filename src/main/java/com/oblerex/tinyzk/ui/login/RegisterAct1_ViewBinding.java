/*
 * Binds the views of the first registration screen onto fields of a RegisterAct1 and routes their
 * clicks to its onClick, then undoes that in unbind. The constructor looks up each view by id and
 * casts it to the field's type. For the five clickable views it also keeps a private reference and
 * installs a debouncing listener; the name input is bound without a listener. unbind may run only
 * once after construction: it nulls the activity's fields, detaches every listener it installed
 * and drops its own references.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.CircleImageView;

public class RegisterAct1_ViewBinding implements Unbinder {
  private RegisterAct1 target;

  /**
   * Private copies of the clickable views are kept so unbind can still detach their listeners
   * after the activity's fields have been cleared.
   */
  private View viewInputSexEt;

  private View viewInputBirthdayEt;

  private View viewWorkStartYearTv;

  private View viewNextBtn;

  private View viewUserInfoAvatarIv;

  public RegisterAct1_ViewBinding(RegisterAct1 target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAct1_ViewBinding(final RegisterAct1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is missing from
    // the layout, so a layout change that removes one of these views surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.user_info_avatar_iv, "field 'userInfoAvatarIv' and method 'onClick'");
    target.userInfoAvatarIv = Utils.castView(view, R.id.user_info_avatar_iv, "field 'userInfoAvatarIv'", CircleImageView.class);
    viewUserInfoAvatarIv = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive while a previous click is
    // still being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inputNameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'inputNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_sex_et, "field 'inputSexEt' and method 'onClick'");
    target.inputSexEt = Utils.castView(view, R.id.input_sex_et, "field 'inputSexEt'", TextView.class);
    viewInputSexEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_start_year_tv, "field 'work_start_year_tv' and method 'onClick'");
    target.work_start_year_tv = Utils.castView(view, R.id.work_start_year_tv, "field 'work_start_year_tv'", TextView.class);
    viewWorkStartYearTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_birthday_et, "field 'inputBirthdayEt' and method 'onClick'");
    target.inputBirthdayEt = Utils.castView(view, R.id.input_birthday_et, "field 'inputBirthdayEt'", TextView.class);
    viewInputBirthdayEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct1 target = this.target;
    // A second call throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfoAvatarIv = null;
    target.inputNameEt = null;
    target.inputSexEt = null;
    target.work_start_year_tv = null;
    target.inputBirthdayEt = null;
    target.nextBtn = null;

    viewUserInfoAvatarIv.setOnClickListener(null);
    viewUserInfoAvatarIv = null;
    viewInputSexEt.setOnClickListener(null);
    viewInputSexEt = null;
    viewWorkStartYearTv.setOnClickListener(null);
    viewWorkStartYearTv = null;
    viewInputBirthdayEt.setOnClickListener(null);
    viewInputBirthdayEt = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
