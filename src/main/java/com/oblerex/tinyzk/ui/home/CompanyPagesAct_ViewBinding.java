/*
 * Connects CompanyPagesAct's annotated fields to views found under a root view, and routes clicks
 * on four of those views to target.onClick. Each required lookup fails with a message naming the
 * field when its id is missing or the view has the wrong type. The four clickable views are also
 * kept in their own fields so unbind can detach their listeners; unbind then clears the target's
 * fields and may run only once.
 */
package com.oblerex.tinyzk.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.DropDownMenu;

public class CompanyPagesAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private CompanyPagesAct target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View view7f090079;

  private View view7f090078;

  private View view7f090077;

  private View view7f090148;

  public CompanyPagesAct_ViewBinding(CompanyPagesAct target) {
    // Without an explicit root, views are searched from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyPagesAct_ViewBinding(final CompanyPagesAct target, View source) {
    this.target = target;

    View view;
    target.compnayNameTv = Utils.findRequiredViewAsType(source, R.id.compnay_name_tv, "field 'compnayNameTv'", TextView.class);
    target.companyScaleTv = Utils.findRequiredViewAsType(source, R.id.company_scale_tv, "field 'companyScaleTv'", TextView.class);
    target.tab1_btn = Utils.findRequiredViewAsType(source, R.id.tab1_btn, "field 'tab1_btn'", TextView.class);
    target.tab2_btn = Utils.findRequiredViewAsType(source, R.id.tab2_btn, "field 'tab2_btn'", TextView.class);
    target.companyLogoIv = Utils.findRequiredViewAsType(source, R.id.company_logo_iv, "field 'companyLogoIv'", ImageView.class);
    // Clickable views are first looked up as plain View, then cast to the field type, then given a
    // DebouncingOnClickListener so rapid repeated taps are collapsed before they reach onClick.
    view = Utils.findRequiredView(source, R.id.company_intro_btn, "field 'companyIntroBtn' and method 'onClick'");
    target.companyIntroBtn = Utils.castView(view, R.id.company_intro_btn, "field 'companyIntroBtn'", RadioButton.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_chance_btn, "field 'companyJobsBtn' and method 'onClick'");
    target.companyJobsBtn = Utils.castView(view, R.id.company_chance_btn, "field 'companyJobsBtn'", RadioButton.class);
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are typed as plain View, so no cast is needed.
    target.company_intro_layout = Utils.findRequiredView(source, R.id.company_intro_layout, "field 'company_intro_layout'");
    target.line_view_dp = Utils.findRequiredView(source, R.id.line_view_dp, "field 'line_view_dp'");
    target.introContentTv = Utils.findRequiredViewAsType(source, R.id.intro_content_tv, "field 'introContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_address_tv, "field 'companyAddressTv' and method 'onClick'");
    target.companyAddressTv = Utils.castView(view, R.id.company_address_tv, "field 'companyAddressTv'", TextView.class);
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_all_tv, "field 'look_all_tv' and method 'onClick'");
    target.look_all_tv = Utils.castView(view, R.id.look_all_tv, "field 'look_all_tv'", TextView.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    CompanyPagesAct target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compnayNameTv = null;
    target.companyScaleTv = null;
    target.tab1_btn = null;
    target.tab2_btn = null;
    target.companyLogoIv = null;
    target.companyIntroBtn = null;
    target.companyJobsBtn = null;
    target.company_intro_layout = null;
    target.line_view_dp = null;
    target.introContentTv = null;
    target.companyAddressTv = null;
    target.look_all_tv = null;
    target.dropDownMenu = null;

    // Removing the listeners means the activity's onClick can no longer be reached from these
    // views after unbinding.
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
  }
}
