/*
 * Connects GuideJobDetailsAct's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and assigns it to the matching field. For the four
 * clickable views it also keeps a private reference and attaches a debouncing listener that
 * forwards to target.onClick. unbind reverses this: it drops the target, nulls the bound fields
 * and detaches the four listeners, and a second call throws because target is already null.
 */
package com.oblerex.tinyzk.ui.guidemode;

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

/**
 * Holds the target plus the clickable views so unbind can reach both.
 */
public class GuideJobDetailsAct_ViewBinding implements Unbinder {
  private GuideJobDetailsAct target;

  /**
   * Kept only so unbind can remove the listener; the target's own field is cleared separately.
   */
  private View disinterestBtnView;

  private View interestBtnView;

  private View goCompleteView;

  private View goCompanyDetailsView;

  /**
   * Searches from the window's decor view, so the activity's content must already be inflated or
   * the required lookups throw.
   */
  public GuideJobDetailsAct_ViewBinding(GuideJobDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent from source; the quoted field and method
   * names only feed that error message.
   */
  public GuideJobDetailsAct_ViewBinding(final GuideJobDetailsAct target, View source) {
    this.target = target;

    View view;
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.job_name_tv, "field 'jobNameTv'", TextView.class);
    target.jobRequirementsTv = Utils.findRequiredViewAsType(source, R.id.job_requirements_tv, "field 'jobRequirementsTv'", TextView.class);
    target.release_time_tv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'release_time_tv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.matching_rate, "field 'progressBar'", CircleProgressBarText.class);
    target.matchingRemindTv = Utils.findRequiredViewAsType(source, R.id.matching_remind_tv, "field 'matchingRemindTv'", TextView.class);
    // Found as a plain View first so the same instance can be cast into the field, remembered for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.disinterest_btn, "field 'disinterest_btn' and method 'onClick'");
    target.disinterest_btn = Utils.castView(view, R.id.disinterest_btn, "field 'disinterest_btn'", TextView.class);
    disinterestBtnView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_btn, "field 'interest_btn' and method 'onClick'");
    target.interest_btn = Utils.castView(view, R.id.interest_btn, "field 'interest_btn'", TextView.class);
    interestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.job_info_tv = Utils.findRequiredViewAsType(source, R.id.job_info_tv, "field 'job_info_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_comlete, "field 'go_comlete' and method 'onClick'");
    // go_comlete is declared as a plain View, so no cast is needed before assigning it.
    target.go_comlete = view;
    goCompleteView = view;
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
    target.salary_bar = Utils.findRequiredViewAsType(source, R.id.salary1_bar, "field 'salary_bar'", RangeProgressBar.class);
    target.lv_job_request = Utils.findRequiredViewAsType(source, R.id.lv_job_request, "field 'lv_job_request'", ListView.class);
    // match_layout needs no cast and gets no listener, since it has no click handler.
    target.match_layout = Utils.findRequiredView(source, R.id.match_layout, "field 'match_layout'");
    view = Utils.findRequiredView(source, R.id.go_company_details_iv, "field 'go_company_details_iv' and method 'onClick'");
    target.go_company_details_iv = view;
    goCompanyDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagWorkYears = Utils.findRequiredViewAsType(source, R.id.tag_work_years, "field 'tagWorkYears'", TextView.class);
    target.tagEducationalBackground = Utils.findRequiredViewAsType(source, R.id.tag_educational_background, "field 'tagEducationalBackground'", TagFlowLayout.class);
    target.tagIndustryExperience = Utils.findRequiredViewAsType(source, R.id.tag_industry_experience, "field 'tagIndustryExperience'", TagFlowLayout.class);
    target.tagSkill = Utils.findRequiredViewAsType(source, R.id.tag_skill, "field 'tagSkill'", TagFlowLayout.class);
    target.qualityRequirementTv = Utils.findRequiredViewAsType(source, R.id.quality_requirement_tv, "field 'qualityRequirementTv'", TextView.class);
    target.jobContentTv = Utils.findRequiredViewAsType(source, R.id.job_content_tv, "field 'jobContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideJobDetailsAct target = this.target;
    // Guards against unbinding twice.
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
    target.match_layout = null;
    target.go_company_details_iv = null;
    target.tagWorkYears = null;
    target.tagEducationalBackground = null;
    target.tagIndustryExperience = null;
    target.tagSkill = null;
    target.qualityRequirementTv = null;
    target.jobContentTv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    disinterestBtnView.setOnClickListener(null);
    disinterestBtnView = null;
    interestBtnView.setOnClickListener(null);
    interestBtnView = null;
    goCompleteView.setOnClickListener(null);
    goCompleteView = null;
    goCompanyDetailsView.setOnClickListener(null);
    goCompanyDetailsView = null;
  }
}
