/*
 * Binds the nine views of the second registration screen onto RegisterAct2's fields and sends
 * every click on them to its single onClick, which tells them apart by view id. For each view in
 * turn the constructor does a required lookup by id, a cast to the field's type, a private copy of
 * the reference and a debouncing click listener. unbind reverses this once: it nulls the
 * activity's fields, removes each listener and drops the copies; a second call throws.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class RegisterAct2_ViewBinding implements Unbinder {
  private RegisterAct2 target;

  /**
   * Kept apart from the activity's fields so unbind can still reach each view to clear its
   * listener after those fields are nulled.
   */
  private View viewCompanyNameEt;

  private View viewIndustryNameEt;

  private View viewPostionNameEt;

  private View viewSchoolNameEt;

  private View viewZyEt;

  private View viewInputAddressEt;

  private View viewEducationEt;

  private View viewLastStepTv;

  private View viewNextTv;

  public RegisterAct2_ViewBinding(RegisterAct2 target) {
    // The decor view is the root of the whole window, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAct2_ViewBinding(final RegisterAct2 target, View source) {
    // Stored so unbind can clear the same activity's fields; the parameter is also final because
    // each anonymous listener captures it.
    this.target = target;

    View view;
    // A missing id throws with the quoted description naming the field and method, so a layout
    // that lacks one of these views fails at bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.company_name_et, "field 'companyNameEt' and method 'onClick'");
    target.companyNameEt = Utils.castView(view, R.id.company_name_et, "field 'companyNameEt'", TextView.class);
    viewCompanyNameEt = view;
    // The debouncing listener ignores a click arriving while an earlier one is still being
    // handled, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_name_et, "field 'industryNameEt' and method 'onClick'");
    target.industryNameEt = Utils.castView(view, R.id.industry_name_et, "field 'industryNameEt'", TextView.class);
    viewIndustryNameEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.postion_name_et, "field 'postionNameEt' and method 'onClick'");
    target.postionNameEt = Utils.castView(view, R.id.postion_name_et, "field 'postionNameEt'", TextView.class);
    viewPostionNameEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_name_et, "field 'schoolNameEt' and method 'onClick'");
    target.schoolNameEt = Utils.castView(view, R.id.school_name_et, "field 'schoolNameEt'", TextView.class);
    viewSchoolNameEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zy_et, "field 'zyEt' and method 'onClick'");
    target.zyEt = Utils.castView(view, R.id.zy_et, "field 'zyEt'", TextView.class);
    viewZyEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from the id here, input_address against input_address_et, and the
    // error text quotes the field name as it stands.
    view = Utils.findRequiredView(source, R.id.input_address_et, "field 'input_address' and method 'onClick'");
    target.input_address = Utils.castView(view, R.id.input_address_et, "field 'input_address'", TextView.class);
    viewInputAddressEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_et, "field 'educationEt' and method 'onClick'");
    target.educationEt = Utils.castView(view, R.id.education_et, "field 'educationEt'", TextView.class);
    viewEducationEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_step_tv, "field 'lastStepTv' and method 'onClick'");
    target.lastStepTv = Utils.castView(view, R.id.last_step_tv, "field 'lastStepTv'", Button.class);
    viewLastStepTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", Button.class);
    viewNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct2 target = this.target;
    // target becomes null after the first call, so calling unbind twice is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyNameEt = null;
    target.industryNameEt = null;
    target.postionNameEt = null;
    target.schoolNameEt = null;
    target.zyEt = null;
    target.input_address = null;
    target.educationEt = null;
    target.lastStepTv = null;
    target.nextTv = null;

    // Listeners are removed through the private copies after the fields are nulled, so the views
    // no longer hold listeners that capture the activity.
    viewCompanyNameEt.setOnClickListener(null);
    viewCompanyNameEt = null;
    viewIndustryNameEt.setOnClickListener(null);
    viewIndustryNameEt = null;
    viewPostionNameEt.setOnClickListener(null);
    viewPostionNameEt = null;
    viewSchoolNameEt.setOnClickListener(null);
    viewSchoolNameEt = null;
    viewZyEt.setOnClickListener(null);
    viewZyEt = null;
    viewInputAddressEt.setOnClickListener(null);
    viewInputAddressEt = null;
    viewEducationEt.setOnClickListener(null);
    viewEducationEt = null;
    viewLastStepTv.setOnClickListener(null);
    viewLastStepTv = null;
    viewNextTv.setOnClickListener(null);
    viewNextTv = null;
  }
}
