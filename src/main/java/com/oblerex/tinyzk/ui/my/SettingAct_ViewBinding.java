/*
 * Connects SettingAct to its layout. Each clickable row is looked up by id under a root view, and
 * the typed ones are stored into the activity's fields. Every row gets a debouncing click listener
 * that forwards to SettingAct.onClick. The binding keeps its own reference to each of those views
 * so that unbind can later clear the activity's fields and detach every listener. Of the thirteen
 * views bound, eleven are assigned into activity fields and two, the agreement rows, only receive
 * listeners. unbind can run only once: it nulls target, so a second call throws.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.UnderlineTextView;

public class SettingAct_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity's fields. It is set to null on unbind, which also
   * marks the binding as cleared.
   */
  private SettingAct target;

  /**
   * Each of these thirteen fields keeps the view whose listener was set, because unbind must
   * remove the listener even from views the activity has no field for.
   */
  private View accountSafeSettingsView;

  private View enterpriseInviteSmsOnOffView;

  private View jobIntentionView;

  private View logoutView;

  private View newMsgOnOffView;

  private View onlineHelpAndFeedbackView;

  private View privacySettingsView;

  private View privacyAgreementView;

  private View reminderInterviewView;

  private View serviceProgressReminderOnOffView;

  private View userAgreementView;

  private View aboutUsView;

  private View cacheSizeView;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content must
   * already be in place. Otherwise the first required lookup throws.
   */
  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method that needed the view. castView then checks the view's type before
    // it is assigned to the activity field.
    view = Utils.findRequiredView(source, R.id.account_safe_settings_tv, "field 'accountSafeSettingsTv' and method 'onClick'");
    target.accountSafeSettingsTv = Utils.castView(view, R.id.account_safe_settings_tv, "field 'accountSafeSettingsTv'", TextView.class);
    accountSafeSettingsView = view;
    // Rapid repeat clicks are dropped before the view reaches SettingAct's single onClick switch,
    // which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_intention_tv, "field 'jobIntentionTv' and method 'onClick'");
    target.jobIntentionTv = Utils.castView(view, R.id.job_intention_tv, "field 'jobIntentionTv'", TextView.class);
    jobIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacySettingsTv, "field 'privacySettingsTv' and method 'onClick'");
    target.privacySettingsTv = Utils.castView(view, R.id.privacySettingsTv, "field 'privacySettingsTv'", TextView.class);
    privacySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_msg_on_off_tv, "field 'newMsgOnOffTv' and method 'onClick'");
    target.newMsgOnOffTv = Utils.castView(view, R.id.new_msg_on_off_tv, "field 'newMsgOnOffTv'", TextView.class);
    newMsgOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterpriseInviteSmsOnOffTv, "field 'enterpriseInviteSmsOnOffTv' and method 'onClick'");
    target.enterpriseInviteSmsOnOffTv = Utils.castView(view, R.id.enterpriseInviteSmsOnOffTv, "field 'enterpriseInviteSmsOnOffTv'", TextView.class);
    enterpriseInviteSmsOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_interview_tv, "field 'reminderInterviewTv' and method 'onClick'");
    target.reminderInterviewTv = Utils.castView(view, R.id.reminder_interview_tv, "field 'reminderInterviewTv'", TextView.class);
    reminderInterviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_progress_reminder_on_off_tv, "field 'serviceProgressReminderOnOffTv' and method 'onClick'");
    target.serviceProgressReminderOnOffTv = Utils.castView(view, R.id.service_progress_reminder_on_off_tv, "field 'serviceProgressReminderOnOffTv'", TextView.class);
    serviceProgressReminderOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_help_and_feedback_tv, "field 'onlineHelpAndFeedbackTv' and method 'onClick'");
    // These two rows are cast to UnderlineTextView, so the layout must use that class for them or
    // castView throws.
    target.onlineHelpAndFeedbackTv = Utils.castView(view, R.id.online_help_and_feedback_tv, "field 'onlineHelpAndFeedbackTv'", UnderlineTextView.class);
    onlineHelpAndFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_tv, "field 'aboutUsTv' and method 'onClick'");
    target.aboutUsTv = Utils.castView(view, R.id.about_us_tv, "field 'aboutUsTv'", UnderlineTextView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_size_tv, "field 'cacheSizeTv' and method 'onClick'");
    target.cacheSizeTv = Utils.castView(view, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    cacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two agreement rows have no field in SettingAct, so only the lookup and the listener are
    // done here. The view is still kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement_tv, "method 'onClick'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // Copying target into a local and then nulling the field lets unbind succeed once. A second
    // call finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the eleven fields that the constructor assigned, so the activity holds none of
    // these views after unbinding.
    target.accountSafeSettingsTv = null;
    target.jobIntentionTv = null;
    target.privacySettingsTv = null;
    target.newMsgOnOffTv = null;
    target.enterpriseInviteSmsOnOffTv = null;
    target.reminderInterviewTv = null;
    target.serviceProgressReminderOnOffTv = null;
    target.onlineHelpAndFeedbackTv = null;
    target.aboutUsTv = null;
    target.cacheSizeTv = null;
    target.logoutBtn = null;

    // Each listener is removed before the reference is dropped. This covers all thirteen views,
    // including the two agreement rows that are held only by this binding.
    accountSafeSettingsView.setOnClickListener(null);
    accountSafeSettingsView = null;
    enterpriseInviteSmsOnOffView.setOnClickListener(null);
    enterpriseInviteSmsOnOffView = null;
    jobIntentionView.setOnClickListener(null);
    jobIntentionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    newMsgOnOffView.setOnClickListener(null);
    newMsgOnOffView = null;
    onlineHelpAndFeedbackView.setOnClickListener(null);
    onlineHelpAndFeedbackView = null;
    privacySettingsView.setOnClickListener(null);
    privacySettingsView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    reminderInterviewView.setOnClickListener(null);
    reminderInterviewView = null;
    serviceProgressReminderOnOffView.setOnClickListener(null);
    serviceProgressReminderOnOffView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    cacheSizeView.setOnClickListener(null);
    cacheSizeView = null;
  }
}
