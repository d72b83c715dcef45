/*
 * Binds the views of the education-entry screen into EditEducationBackgroundAct's fields and sends
 * clicks on nine views to its one onClick method, which switches on the view id. The constructor
 * finds each id in the given source tree, casts the view to the field's widget type, keeps the
 * view in a private field and attaches a debouncing listener. unbind reverses this by nulling the
 * activity's fields and detaching every listener. The binding must be built after the layout is
 * inflated, and it can be unbound only once.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class EditEducationBackgroundAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to reject a repeated call.
   */
  private EditEducationBackgroundAct target;

  /**
   * The nine view fields below hold the clicked views themselves, so unbind can remove their
   * listeners without going through the activity's fields, which it has already nulled.
   */
  private View viewSchoolNameTv;

  private View viewStartTimeTv;

  private View viewEndTimeTv;

  private View viewSpecialtyTv;

  private View viewEducationBackgroundTv;

  private View viewYesRbtn;

  private View viewNoRbtn;

  private View viewDelBtn;

  private View viewSaveBtn;

  /**
   * Searches from the window's decor view, so the whole activity layout is scanned for each id.
   */
  public EditEducationBackgroundAct_ViewBinding(EditEducationBackgroundAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditEducationBackgroundAct_ViewBinding(final EditEducationBackgroundAct target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the message names the field and method that
    // need the view.
    view = Utils.findRequiredView(source, R.id.school_name_tv, "field 'schoolNameTv' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change of widget type fails
    // here and not at first use.
    target.schoolNameTv = Utils.castView(view, R.id.school_name_tv, "field 'schoolNameTv'", TextView.class);
    viewSchoolNameTv = view;
    // Clicks that arrive before the debouncer re-enables itself are ignored, so one tap gives one
    // onClick even if the user taps twice quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv' and method 'onClick'");
    target.startTimeTv = Utils.castView(view, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    viewStartTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = Utils.castView(view, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    viewEndTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.specialty_tv, "field 'specialtyTv' and method 'onClick'");
    target.specialtyTv = Utils.castView(view, R.id.specialty_tv, "field 'specialtyTv'", TextView.class);
    viewSpecialtyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_background_tv, "field 'educationBackgroundTv' and method 'onClick'");
    target.educationBackgroundTv = Utils.castView(view, R.id.education_background_tv, "field 'educationBackgroundTv'", TextView.class);
    viewEducationBackgroundTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons also route to onClick, which checks the tapped one explicitly.
    view = Utils.findRequiredView(source, R.id.yes_rbtn, "field 'yesRbtn' and method 'onClick'");
    target.yesRbtn = Utils.castView(view, R.id.yes_rbtn, "field 'yesRbtn'", RadioButton.class);
    viewYesRbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_rbtn, "field 'noRbtn' and method 'onClick'");
    target.noRbtn = Utils.castView(view, R.id.no_rbtn, "field 'noRbtn'", RadioButton.class);
    viewNoRbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onClick'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", TextView.class);
    viewDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditEducationBackgroundAct target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the view tree; the fields are unusable after this
    // point.
    target.schoolNameTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.specialtyTv = null;
    target.educationBackgroundTv = null;
    target.yesRbtn = null;
    target.noRbtn = null;
    target.delBtn = null;

    // Each stored view drops its listener and then its reference, which breaks the listener's link
    // back to the activity.
    viewSchoolNameTv.setOnClickListener(null);
    viewSchoolNameTv = null;
    viewStartTimeTv.setOnClickListener(null);
    viewStartTimeTv = null;
    viewEndTimeTv.setOnClickListener(null);
    viewEndTimeTv = null;
    viewSpecialtyTv.setOnClickListener(null);
    viewSpecialtyTv = null;
    viewEducationBackgroundTv.setOnClickListener(null);
    viewEducationBackgroundTv = null;
    viewYesRbtn.setOnClickListener(null);
    viewYesRbtn = null;
    viewNoRbtn.setOnClickListener(null);
    viewNoRbtn = null;
    viewDelBtn.setOnClickListener(null);
    viewDelBtn = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
