/*
 * Connects WorkplaceCardAct to its layout. The constructor looks up each view by id, stores it in
 * the activity's field, and gives every clickable one a debounced listener that forwards to
 * target.onClick. unbind clears those fields and listeners and may run only once. The private view
 * fields exist so that unbind can reach the clickable views again after the activity's fields are
 * cleared.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class WorkplaceCardAct_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private WorkplaceCardAct target;

  private View sexTvView;
  private View companyNameTvView;
  private View postionTvView;
  private View inputAddressTvView;
  private View industryNameTvView;
  private View fastSelectTvView;
  private View birthdateTvView;
  private View startYearTvView;
  private View saveBtnView;

  public WorkplaceCardAct_ViewBinding(WorkplaceCardAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WorkplaceCardAct_ViewBinding(final WorkplaceCardAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout, and the description
    // string names the field in the error.
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex_tv, "field 'sexTv' and method 'onClick'");
    target.sexTv = Utils.castView(view, R.id.sex_tv, "field 'sexTv'", TextView.class);
    sexTvView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled.
    // This stops a double tap from opening two popups or sending two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_name_tv, "field 'companyNameTv' and method 'onClick'");
    target.companyNameTv = Utils.castView(view, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    companyNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.postion_tv, "field 'postion_tv' and method 'onClick'");
    target.postion_tv = Utils.castView(view, R.id.postion_tv, "field 'postion_tv'", TextView.class);
    postionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_address_tv, "field 'inputAddressTv' and method 'onClick'");
    target.inputAddressTv = Utils.castView(view, R.id.input_address_tv, "field 'inputAddressTv'", TextView.class);
    inputAddressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_name_tv, "field 'industryNameTv' and method 'onClick'");
    target.industryNameTv = Utils.castView(view, R.id.industry_name_tv, "field 'industryNameTv'", TextView.class);
    industryNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_select_tv, "field 'fast_select_tv' and method 'onClick'");
    // fast_select_tv is declared as a plain View, so no cast is needed.
    target.fast_select_tv = view;
    fastSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdate_tv, "field 'birthdateTv' and method 'onClick'");
    target.birthdateTv = Utils.castView(view, R.id.birthdate_tv, "field 'birthdateTv'", TextView.class);
    birthdateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The email field is bound without a listener because its id is not in the @OnClick list.
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_year_tv, "field 'startYearTv' and method 'onClick'");
    target.startYearTv = Utils.castView(view, R.id.start_year_tv, "field 'startYearTv'", TextView.class);
    startYearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // save_btn has no activity field; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkplaceCardAct target = this.target;
    // A second call throws here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_et = null;
    target.sexTv = null;
    target.companyNameTv = null;
    target.postion_tv = null;
    target.inputAddressTv = null;
    target.industryNameTv = null;
    target.fast_select_tv = null;
    target.birthdateTv = null;
    target.emailTv = null;
    target.startYearTv = null;

    // Each listener is removed because it refers to the activity; with it gone, the views no
    // longer reach the activity through it.
    sexTvView.setOnClickListener(null);
    sexTvView = null;
    companyNameTvView.setOnClickListener(null);
    companyNameTvView = null;
    postionTvView.setOnClickListener(null);
    postionTvView = null;
    inputAddressTvView.setOnClickListener(null);
    inputAddressTvView = null;
    industryNameTvView.setOnClickListener(null);
    industryNameTvView = null;
    fastSelectTvView.setOnClickListener(null);
    fastSelectTvView = null;
    birthdateTvView.setOnClickListener(null);
    birthdateTvView = null;
    startYearTvView.setOnClickListener(null);
    startYearTvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
