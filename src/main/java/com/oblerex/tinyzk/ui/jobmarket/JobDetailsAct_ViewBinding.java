/*
 * Binds the views of a JobDetailsAct layout into the activity's fields and connects four clickable
 * views to the activity's single onClick method; unbind undoes both. The constructor looks each
 * view up by id under a source view; if a required view is missing or has the wrong type, Utils
 * throws, and the quoted description says which field or method needed it. The four clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners even for
 * go_company_details_iv, which has no field on the activity. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.CircleProgressBarText;
import com.lb.baselib.view.RangeProgressBar;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

public class JobDetailsAct_ViewBinding implements Unbinder {
  private JobDetailsAct target;

  /**
   * Kept only so unbind can remove this view's click listener; the three fields below serve the
   * same purpose.
   */
  private View viewDisinterestBtn;

  private View viewInterestBtn;

  private View viewGoComlete;

  /**
   * The only reference to this view, because the activity has no field for it.
   */
  private View viewGoCompanyDetailsIv;

  public JobDetailsAct_ViewBinding(JobDetailsAct target) {
    // Lookups run against the window's decor view, so the activity's layout must already be set
    // when this runs; otherwise the first required view is not found and Utils throws.
    this(target, target.getWindow().getDecorView());
  }

  public JobDetailsAct_ViewBinding(final JobDetailsAct target, View source) {
    this.target = target;

    View view;
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.job_name_tv, "field 'jobNameTv'", TextView.class);
    target.jobRequirementsTv = Utils.findRequiredViewAsType(source, R.id.job_requirements_tv, "field 'jobRequirementsTv'", TextView.class);
    target.release_time_tv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'release_time_tv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.matching_rate, "field 'progressBar'", CircleProgressBarText.class);
    target.matchingRemindTv = Utils.findRequiredViewAsType(source, R.id.matching_remind_tv, "field 'matchingRemindTv'", TextView.class);
    // The lookup and the cast are separate steps here because the raw View is needed twice: once
    // for the listener and once for the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.disinterest_btn, "field 'disinterest_btn' and method 'onClick'");
    target.disinterest_btn = Utils.castView(view, R.id.disinterest_btn, "field 'disinterest_btn'", TextView.class);
    viewDisinterestBtn = view;
    // A debouncing listener ignores a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same target.onClick with the clicked view, so that method
        // has to branch on which view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_btn, "field 'interest_btn' and method 'onClick'");
    target.interest_btn = Utils.castView(view, R.id.interest_btn, "field 'interest_btn'", TextView.class);
    viewInterestBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.job_info_tv = Utils.findRequiredViewAsType(source, R.id.job_info_tv, "field 'job_info_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_comlete, "field 'go_comlete' and method 'onClick'");
    // The view is assigned without a cast, so this activity field takes any View.
    target.go_comlete = view;
    viewGoComlete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.company_iv = Utils.findRequiredViewAsType(source, R.id.company_iv, "field 'company_iv'", ImageView.class);
    target.company_title_tv = Utils.findRequiredViewAsType(source, R.id.company_title_tv, "field 'company_title_tv'", TextView.class);
    target.tag1_btn = Utils.findRequiredViewAsType(source, R.id.tag1_btn, "field 'tag1_btn'", TextView.class);
    target.tag2_btn = Utils.findRequiredViewAsType(source, R.id.tag2_btn, "field 'tag2_btn'", TextView.class);
    // The layout id here is salary1_bar, while the field is named salary_bar; renaming one does
    // not rename the other.
    target.salary_bar = Utils.findRequiredViewAsType(source, R.id.salary1_bar, "field 'salary_bar'", RangeProgressBar.class);
    target.lv_job_request = Utils.findRequiredViewAsType(source, R.id.lv_job_request, "field 'lv_job_request'", ListView.class);
    target.tagWorkYears = Utils.findRequiredViewAsType(source, R.id.tag_work_years, "field 'tagWorkYears'", TextView.class);
    target.tagEducationalBackground = Utils.findRequiredViewAsType(source, R.id.tag_educational_background, "field 'tagEducationalBackground'", TagFlowLayout.class);
    target.tagIndustryExperience = Utils.findRequiredViewAsType(source, R.id.tag_industry_experience, "field 'tagIndustryExperience'", TagFlowLayout.class);
    target.tagSkill = Utils.findRequiredViewAsType(source, R.id.tag_skill, "field 'tagSkill'", TagFlowLayout.class);
    target.qualityRequirementTv = Utils.findRequiredViewAsType(source, R.id.quality_requirement_tv, "field 'qualityRequirementTv'", TextView.class);
    target.jobContentTv = Utils.findRequiredViewAsType(source, R.id.job_content_tv, "field 'jobContentTv'", TextView.class);
    // The description names only the method, because only the listener keeps this view.
    view = Utils.findRequiredView(source, R.id.go_company_details_iv, "method 'onClick'");
    viewGoCompanyDetailsIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is read into a local and cleared first, so a second unbind reaches the guard
    // instead of nulling the fields again.
    JobDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobNameTv = null;
    target.jobRequirementsTv = null;
    target.release_time_tv = null;
    target.progressBar = null;
    target.matchingRemindTv = null;
    target.disinterest_btn = null;
    target.interest_btn = null;
    target.job_info_tv = null;
    target.go_comlete = null;
    target.company_iv = null;
    target.company_title_tv = null;
    target.tag1_btn = null;
    target.tag2_btn = null;
    target.salary_bar = null;
    target.lv_job_request = null;
    target.tagWorkYears = null;
    target.tagEducationalBackground = null;
    target.tagIndustryExperience = null;
    target.tagSkill = null;
    target.qualityRequirementTv = null;
    target.jobContentTv = null;

    // Each anonymous listener holds a reference to target, so removing the listeners ends the
    // views' hold on the activity.
    viewDisinterestBtn.setOnClickListener(null);
    viewDisinterestBtn = null;
    viewInterestBtn.setOnClickListener(null);
    viewInterestBtn = null;
    viewGoComlete.setOnClickListener(null);
    viewGoComlete = null;
    viewGoCompanyDetailsIv.setOnClickListener(null);
    viewGoCompanyDetailsIv = null;
  }
}
