/*
 * Runs the settings screen: it fills its labels from the cache size, the notification permission
 * and the job intention fetched from the server, then reacts to taps on each row. The job
 * intention object loaded in getData is shared state. The two SMS toggles and the interview
 * reminder picker edit it in place, and save() posts the whole object back. Other rows open
 * further screens, the system notification settings or a web page, clear the cache, or log out
 * through a dialog. The job intention row is opened with request code 8, so onActivityResult can
 * update its label when that screen returns.
 */
package com.oblerex.tinyzk.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobIntentionBean;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.SelectPopupFromBottomSliding;
import com.oblerex.tinyzk.view.UnderlineTextView;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.CacheDataCleanManager;
import com.lb.baselib.utils.NotifyUtils;
import com.lb.baselib.utils.T;

import java.util.ArrayList;
import java.util.List;

public class SettingAct extends BaseAct {
    @BindView(R.id.account_safe_settings_tv)
    TextView accountSafeSettingsTv;
    @BindView(R.id.job_intention_tv)
    TextView jobIntentionTv;
    @BindView(R.id.privacySettingsTv)
    TextView privacySettingsTv;
    @BindView(R.id.new_msg_on_off_tv)
    TextView newMsgOnOffTv;
    @BindView(R.id.enterpriseInviteSmsOnOffTv)
    TextView enterpriseInviteSmsOnOffTv;
    @BindView(R.id.reminder_interview_tv)
    TextView reminderInterviewTv;
    @BindView(R.id.service_progress_reminder_on_off_tv)
    TextView serviceProgressReminderOnOffTv;
    @BindView(R.id.online_help_and_feedback_tv)
    UnderlineTextView onlineHelpAndFeedbackTv;
    @BindView(R.id.about_us_tv)
    UnderlineTextView aboutUsTv;
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;
    @BindView(R.id.logout_btn)
    Button logoutBtn;
    /**
     * Starts as an empty bean and is replaced only when getData receives a non-null response.
     * Every save() sends this whole object, so any field a tap does not touch is posted with
     * whatever the bean currently holds.
     */
    JobIntentionBean jobIntentionBean = new JobIntentionBean();

    @Override
    public Object getTitles() {
        return R.string.setting;
    }

    @Override
    public int getContentView() {
        return R.layout.setting;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // The cache size is computed once here; the cache row's click handler recomputes it after
        // clearing.
        cacheSizeTv.setText(CacheDataCleanManager.getTotalCacheSize(this));
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than once in initView, so coming back from the system
        // notification settings opened by the new-message row shows the current permission. The
        // label is one of two fixed strings, chosen by NotifyUtils.isPermissionOpen.
        newMsgOnOffTv.setText(NotifyUtils.isPermissionOpen(this)?"已开启":"未开启");
    }

    @Override
    public void getData(Boolean isRefresh) {
        HttpReq.getInstance().getJobIntention()
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<JobIntentionBean>() {
                    @Override
                    protected void onSuccess(JobIntentionBean jobIntentionBean, boolean success, BaseModel basemodel) {
                        // A null response leaves both the labels and the stored bean untouched, so
                        // later edits keep building on the previous or empty bean.
                        if (jobIntentionBean != null) {
                            SettingAct.this.jobIntentionBean = jobIntentionBean;

                            jobIntentionTv.setText(jobIntentionBean.jobIntention);
                            // The two SMS rows show their on/off state through the view's selected
                            // flag, which the click handlers flip and copy back into the bean.
                            enterpriseInviteSmsOnOffTv.setSelected(jobIntentionBean.inviteSms);
                            // The label is read through getInterviewSms(), while the picker below
                            // stores its value through setInterviewSms.
                            reminderInterviewTv.setText(jobIntentionBean.getInterviewSms());
                            serviceProgressReminderOnOffTv.setSelected(jobIntentionBean.progressSms);
                        }
                    }
                });
    }

    @OnClick({R.id.account_safe_settings_tv, R.id.cache_size_tv, R.id.new_msg_on_off_tv, R.id.privacySettingsTv,
            R.id.logout_btn, R.id.job_intention_tv, R.id.about_us_tv, R.id.enterpriseInviteSmsOnOffTv,
            R.id.service_progress_reminder_on_off_tv, R.id.reminder_interview_tv, R.id.online_help_and_feedback_tv,
            R.id.user_agreement_tv, R.id.privacy_agreement_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.job_intention_tv:
                // Request code 8 must match the case in onActivityResult that copies the returned
                // job intention into this row's label.
                forward(JobIntentionAct.class, 8);
                break;
            case R.id.account_safe_settings_tv:
                forward(AccountSafeAct.class);
                break;
            case R.id.privacySettingsTv:
                forward(PrivacySettingsAct.class);
                break;
            case R.id.new_msg_on_off_tv:
                NotifyUtils.openNotifySetting(this);
                break;
            case R.id.enterpriseInviteSmsOnOffTv:
                // The selected flag is flipped first and then copied into the bean, so the view
                // and the bean agree before save() posts. For example, a row shown off becomes
                // selected, and setInviteSms(true) is stored and sent.
                view.setSelected(!view.isSelected());
                jobIntentionBean.setInviteSms(view.isSelected());
                save();
                break;
            case R.id.reminder_interview_tv:
                List<String> reminderInterviews = new ArrayList<>();
                reminderInterviews.add("不提醒");
                reminderInterviews.add("前一天12:30提醒");
                reminderInterviews.add("前一天19:00提醒");
                // Pops up a bottom list of the three labels. The chosen position both sets the row
                // text and picks the time string stored in the bean: position 1 stores "12:30" and
                // position 2 stores "19:00".
                new SelectPopupFromBottomSliding(this, new SelectPopupFromBottomSliding.OnClickGetValue() {
                    @Override
                    public void getValue(int position) {
                        // The same list feeds the popup and this lookup, so the popup position
                        // indexes the label directly.
                        reminderInterviewTv.setText(reminderInterviews.get(position));
                        switch (position){
                            case 0:
                                // "99:99" means no reminder
                                jobIntentionBean.setInterviewSms("99:99");
                                break;
                            case 1:
                                jobIntentionBean.setInterviewSms("12:30");
                                break;
                            case 2:
                                jobIntentionBean.setInterviewSms("19:00");
                                break;
                            case 3:
                                jobIntentionBean.setInterviewSms("00:00");
                                break;
                        }
                        // save() runs after any selection, including one that repeats the current
                        // choice.
                        save();
                    }
                }).setDatas(reminderInterviews).show(view);
                break;
            case R.id.service_progress_reminder_on_off_tv:
                // Same flip-then-copy order as the invite SMS row, here for the progress reminder
                // flag.
                view.setSelected(!view.isSelected());
                jobIntentionBean.setProgressSms(view.isSelected());
                save();
                break;
            case R.id.about_us_tv:
                forward(AboutUSAct.class);
                break;
            case R.id.cache_size_tv:
                // The cache is cleared and the toast shown before the size is read again, so the
                // label shows what remains after clearing.
                CacheDataCleanManager.clearAllCache(this);
                T.show("清除成功");
                cacheSizeTv.setText(CacheDataCleanManager.getTotalCacheSize(this));
                break;
            case R.id.logout_btn:
                // The close callback hands the dialog to logout, which dismisses it only inside
                // its success callback.
                new LogoutAppDialog(this).showDialog().setOnCloseListener(new LogoutAppDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        logout(dialog);
                    }
                });
                break;
            case R.id.user_agreement_tv:
                // Both agreement rows reuse the activity's bundle field and put a title and a URL
                // for WebviewAct under the keys "title" and "url". Each tap overwrites those same
                // two keys.
                bundle.putString("title", getString(R.string.user_agreement));
                bundle.putString("url", "https://mobile.jobapp.example/agreement");
                forward(WebviewAct.class, bundle);
                break;
            case R.id.privacy_agreement_tv:
                bundle.putString("title", getString(R.string.privacy_agreement));
                bundle.putString("url", "https://mobile.jobapp.example/privacy");
                forward(WebviewAct.class, bundle);
                break;
        }
    }

    /**
     * Calls the logout endpoint. Only onSuccess then runs unregToWX, hands control to
     * UserUtils.reLoginApp, finishes this screen and dismisses the dialog, in that order, so
     * nothing here closes the dialog when the call does not succeed.
     */
    private void logout(final Dialog dialog) {
        HttpReq.getInstance().logout()
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<String>() {
                    @Override
                    protected void onSuccess(String token, boolean success, BaseModel basemodel) {
                        MyApplication.getApplication().unregToWX();
                        UserUtils.reLoginApp(SettingAct.this, true);
                        finish();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Called after each toggle or reminder choice to post the current jobIntentionBean. The
     * success callback ignores the returned bean, so the screen keeps its locally edited state
     * rather than the server's reply.
     */
    public void save() {
        HttpReq.getInstance().saveJobIntention(jobIntentionBean)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<JobIntentionBean>(this) {
                    @Override
                    protected void onSuccess(JobIntentionBean jobIntentionBean, boolean success, BaseModel basemodel) {
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that are RESULT_OK and carry data are used. Code 8 is the job intention
        // screen started from the click handler; its "job_intention" extra replaces the row's
        // label but does not change jobIntentionBean.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 8:
                    jobIntentionTv.setText(data.getStringExtra("job_intention"));
                    break;
            }
        }
    }
}
