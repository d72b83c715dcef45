/*
 * Looks up each widget of the work-history editing screen under a source view, stores it into the
 * matching EditWorkHistoryAct field, and on thirteen of them installs a click listener that
 * forwards to the activity's single onClick(View) handler. All binding happens at once in the
 * constructor, so the activity's content must already be in place, because every lookup is
 * required and fails otherwise. unbind() reverses the work: it clears the eighteen activity
 * fields, then detaches every listener held in this object's private view fields. It may run only
 * once per binding.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.CountCharTextView;

public class EditWorkHistoryAct_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private EditWorkHistoryAct target;

  /**
   * Each of these view fields holds one view that got a click listener, so that unbind() can still
   * reach that view and remove the listener after the activity's own fields have been nulled.
   */
  private View viewCompanyNameTv;

  private View viewPostionTv;

  private View viewInputAddressTv;

  private View viewIndustryNameTv;

  private View viewStartTimeTv;

  private View viewEndTimeTv;

  private View viewJobIntroEt;

  private View viewLeaderEt;

  private View viewQiQuanRbtn;

  private View viewGuQuanRbtn;

  private View viewAddMoreInfoTv;

  private View viewDelBtn;

  private View viewSaveBtn;

  /**
   * Binds against the window's decor view, so the ids are searched across the whole window content
   * rather than a single subtree.
   */
  public EditWorkHistoryAct_ViewBinding(EditWorkHistoryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and target receives both the views and every click
   * callback. findRequiredView throws if an id is absent, and castView throws if the view is not
   * the declared type. The quoted description names the field or method in that error.
   */
  public EditWorkHistoryAct_ViewBinding(final EditWorkHistoryAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.company_name_tv, "field 'companyNameTv' and method 'onClick'");
    target.companyNameTv = Utils.castView(view, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    viewCompanyNameTv = view;
    // DebouncingOnClickListener drops taps that arrive before the previous debounced click has
    // been processed on the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.postion_tv, "field 'postionTv' and method 'onClick'");
    target.postionTv = Utils.castView(view, R.id.postion_tv, "field 'postionTv'", TextView.class);
    viewPostionTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_address_tv, "field 'inputAddressTv' and method 'onClick'");
    target.inputAddressTv = Utils.castView(view, R.id.input_address_tv, "field 'inputAddressTv'", TextView.class);
    viewInputAddressTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_name_tv, "field 'industryNameTv' and method 'onClick'");
    target.industryNameTv = Utils.castView(view, R.id.industry_name_tv, "field 'industryNameTv'", TextView.class);
    viewIndustryNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv' and method 'onClick'");
    target.startTimeTv = Utils.castView(view, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    viewStartTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = Utils.castView(view, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    viewEndTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_intro_et, "field 'jobIntroEt' and method 'onClick'");
    target.jobIntroEt = Utils.castView(view, R.id.job_intro_et, "field 'jobIntroEt'", EditText.class);
    viewJobIntroEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leader_et, "field 'leaderEt' and method 'onClick'");
    target.leaderEt = Utils.castView(view, R.id.leader_et, "field 'leaderEt'", EditText.class);
    viewLeaderEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views, like count_tv below, are bound as fields only. Taps on them never reach
    // onClick, and unbind() only nulls their fields.
    target.underlingNumberEt = Utils.findRequiredViewAsType(source, R.id.underling_number_et, "field 'underlingNumberEt'", TextView.class);
    target.monthlySalaryEt = Utils.findRequiredViewAsType(source, R.id.monthly_salary_et, "field 'monthlySalaryEt'", EditText.class);
    target.monthsEt = Utils.findRequiredViewAsType(source, R.id.months_et, "field 'monthsEt'", EditText.class);
    target.totalSalaryTv = Utils.findRequiredViewAsType(source, R.id.total_salary_tv, "field 'totalSalaryTv'", TextView.class);
    target.addMoreInfoLayout = Utils.findRequiredViewAsType(source, R.id.add_more_info_layout, "field 'addMoreInfoLayout'", LinearLayout.class);
    // The two radio views are assigned without castView, so no type check happens here and the
    // activity fields take a plain View.
    view = Utils.findRequiredView(source, R.id.qi_quan_rbtn, "field 'qi_quan_rbtn' and method 'onClick'");
    target.qi_quan_rbtn = view;
    viewQiQuanRbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gu_quan_rbtn, "field 'gu_quan_rbtn' and method 'onClick'");
    target.gu_quan_rbtn = view;
    viewGuQuanRbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_more_info_tv, "field 'addMoreInfoTv' and method 'onClick'");
    target.addMoreInfoTv = Utils.castView(view, R.id.add_more_info_tv, "field 'addMoreInfoTv'", TextView.class);
    viewAddMoreInfoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onClick'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", TextView.class);
    viewDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // count_tv must be a CountCharTextView in the layout, or the typed lookup throws.
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", CountCharTextView.class);
    // The save button has no field in the activity and only its click is bound. onClick therefore
    // has to recognise it by its view id, like every other view routed there.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditWorkHistoryAct target = this.target;
    // A second unbind() fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity stops referencing the inflated views once
    // the binding is released.
    target.companyNameTv = null;
    target.postionTv = null;
    target.inputAddressTv = null;
    target.industryNameTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.jobIntroEt = null;
    target.leaderEt = null;
    target.underlingNumberEt = null;
    target.monthlySalaryEt = null;
    target.monthsEt = null;
    target.totalSalaryTv = null;
    target.addMoreInfoLayout = null;
    target.qi_quan_rbtn = null;
    target.gu_quan_rbtn = null;
    target.addMoreInfoTv = null;
    target.delBtn = null;
    target.count_tv = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target, before the stored view itself is forgotten.
    viewCompanyNameTv.setOnClickListener(null);
    viewCompanyNameTv = null;
    viewPostionTv.setOnClickListener(null);
    viewPostionTv = null;
    viewInputAddressTv.setOnClickListener(null);
    viewInputAddressTv = null;
    viewIndustryNameTv.setOnClickListener(null);
    viewIndustryNameTv = null;
    viewStartTimeTv.setOnClickListener(null);
    viewStartTimeTv = null;
    viewEndTimeTv.setOnClickListener(null);
    viewEndTimeTv = null;
    viewJobIntroEt.setOnClickListener(null);
    viewJobIntroEt = null;
    viewLeaderEt.setOnClickListener(null);
    viewLeaderEt = null;
    viewQiQuanRbtn.setOnClickListener(null);
    viewQiQuanRbtn = null;
    viewGuQuanRbtn.setOnClickListener(null);
    viewGuQuanRbtn = null;
    viewAddMoreInfoTv.setOnClickListener(null);
    viewAddMoreInfoTv = null;
    viewDelBtn.setOnClickListener(null);
    viewDelBtn = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
