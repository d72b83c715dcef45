/*
 * Binds the JobIntentionAct screen's views into its fields and sends taps on five of them to its
 * onClick(View) handler, which tells them apart by view id. The constructor finds every view up
 * front. unbind() clears the nine activity fields, then detaches the five listeners kept here, and
 * may run only once.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class JobIntentionAct_ViewBinding implements Unbinder {
  private JobIntentionAct target;

  /**
   * These views are kept so that unbind() can detach their listeners after the activity's fields
   * are cleared. The privacy and save views exist only here, because the activity has no field for
   * them.
   */
  private View viewIndustryChoice;

  private View viewPositionChoice;

  private View viewCityChoice;

  private View viewPrivacySettings;

  private View viewSaveBtn;

  /**
   * Searches the whole window content through the decor view.
   */
  public JobIntentionAct_ViewBinding(JobIntentionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the layout, or if the typed lookups find a view
   * of another type. The five radio buttons and the salary field get no listener, since save()
   * only reads their state and getData only writes it.
   */
  public JobIntentionAct_ViewBinding(final JobIntentionAct target, View source) {
    this.target = target;

    View view;
    target.on_job_tv = Utils.findRequiredViewAsType(source, R.id.on_job_tv, "field 'on_job_tv'", RadioButton.class);
    target.have_left_tv = Utils.findRequiredViewAsType(source, R.id.have_left_tv, "field 'have_left_tv'", RadioButton.class);
    target.see_new_opportunity = Utils.findRequiredViewAsType(source, R.id.see_new_opportunity, "field 'see_new_opportunity'", RadioButton.class);
    target.try_new_opportunity = Utils.findRequiredViewAsType(source, R.id.try_new_opportunity, "field 'try_new_opportunity'", RadioButton.class);
    target.no_new_opportunity = Utils.findRequiredViewAsType(source, R.id.no_new_opportunity, "field 'no_new_opportunity'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.industry_multiple__choice_tv, "field 'industry_multiple__choice_tv' and method 'onClick'");
    target.industry_multiple__choice_tv = Utils.castView(view, R.id.industry_multiple__choice_tv, "field 'industry_multiple__choice_tv'", TextView.class);
    viewIndustryChoice = view;
    // Debounced: taps that arrive before the previous debounced click has been handled are
    // dropped, so one burst triggers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.postion_multiple__choice_tv, "field 'postion_multiple__choice_tv' and method 'onClick'");
    target.postion_multiple__choice_tv = Utils.castView(view, R.id.postion_multiple__choice_tv, "field 'postion_multiple__choice_tv'", TextView.class);
    viewPositionChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_multiple__choice_tv, "field 'city_multiple__choice_tv' and method 'onClick'");
    target.city_multiple__choice_tv = Utils.castView(view, R.id.city_multiple__choice_tv, "field 'city_multiple__choice_tv'", TextView.class);
    viewCityChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.year_salary_et = Utils.findRequiredViewAsType(source, R.id.year_salary_et, "field 'year_salary_et'", EditText.class);
    // These are listener-only bindings: onClick reaches these views by id, and unbind() has no
    // activity field to clear for them.
    view = Utils.findRequiredView(source, R.id.privacy_settings_tv, "method 'onClick'");
    viewPrivacySettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    JobIntentionAct target = this.target;
    // A second unbind() fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.on_job_tv = null;
    target.have_left_tv = null;
    target.see_new_opportunity = null;
    target.try_new_opportunity = null;
    target.no_new_opportunity = null;
    target.industry_multiple__choice_tv = null;
    target.postion_multiple__choice_tv = null;
    target.city_multiple__choice_tv = null;
    target.year_salary_et = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the captured activity.
    viewIndustryChoice.setOnClickListener(null);
    viewIndustryChoice = null;
    viewPositionChoice.setOnClickListener(null);
    viewPositionChoice = null;
    viewCityChoice.setOnClickListener(null);
    viewCityChoice = null;
    viewPrivacySettings.setOnClickListener(null);
    viewPrivacySettings = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
