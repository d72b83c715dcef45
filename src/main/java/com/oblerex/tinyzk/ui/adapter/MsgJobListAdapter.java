/*
 * Binds message rows that carry a job and styles them by fragmentIndex. Tab 1 shows match rate,
 * invitation text, publish time and company tags. Tabs 2 and 3 use a flat white row with an arrow,
 * and tab 3 adds an unread dot. Tab 4 shows an interview feedback button. A tap puts the tab
 * index, job id and message id in a fresh bundle and opens job details for tab 1 or service
 * details for tabs 2 to 4. setFragmentIndex must be called before binding, because both convert
 * and onItemClick branch on it.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.bean.MsgBean;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.jobmarket.JobDetailsAct;
import com.oblerex.tinyzk.ui.msg.InterviewFeedBackAct;
import com.oblerex.tinyzk.ui.msg.ServiceDetailsAct;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.MyMath;
import com.lb.baselib.utils.ScreenUtils;

/**
 * 消息列表适配器
 * <p>
 * 职位
 */
public class MsgJobListAdapter extends CommonAdapter<MsgBean> {

    /**
     * Zero until set; at zero no switch case matches, so rows show only job fields and taps open
     * nothing.
     */
    int fragmentIndex;
    boolean showDelIcon;
    ListView listView;
    boolean showTime;
    int count = -1;
    boolean isCardView = true;
    boolean showSalarySuggest;

    public MsgJobListAdapter(Activity context, ListView abs) {
        super(context, abs, R.layout.item_msg_service);
        this.listView = abs;
        showSalarySuggest = context instanceof HomeAct;
    }

    public void showDelIcon(boolean bool) {
        this.showDelIcon = bool;
    }

    public void showSalarySuggest(boolean bool) {
        this.showSalarySuggest = bool;
    }

    public void showCount(int count) {
        this.count = count;
    }

    public void setFragmentIndex(int index) {
        this.fragmentIndex = index;
    }

    public void setBg() {
        isCardView = false;
    }

    @Override
    public void convert(ViewHolder holder, int i, MsgBean item) {
        JobListInfoBean job = item.jobInfo;
        // Job views are set only when jobInfo is present.
        if (job != null)
            holder.setText(R.id.job_title_tv, job.name)
                    .setText(R.id.job_company_tv, job.company)
                    .setRoundedCornersImageByUrl(R.id.job_iv, job.companyLogo)
                    .setTextIsVisible(R.id.job_publish_time_tv, item.enterpriseConfirmTime, fragmentIndex == 1)
                    .setTextIsVisible(R.id.tab1_btn, job.size, fragmentIndex == 1)
                    .setTextIsVisible(R.id.tab2_btn, job.companyFinance, fragmentIndex == 1);
        switch (fragmentIndex) {
            case 1:
                // The match value goes through MyMath.double0 and gets "%" appended.
                holder.setText(R.id.matching_rate_tv, MyMath.double0(item.matching) + "%")
                        .setText(R.id.pi_pei_tv, item.enterpriseInvitationMessage)
                        .setView(R.id.mrt);
                break;
            case 2:
            case 3:
                RelativeLayout layout = holder.getView(R.id.msg_service_layout);
                // Drops left and right padding while keeping top and bottom, so the row spans the
                // full width on tabs 2 and 3.
                layout.setPadding(0, layout.getPaddingTop(), 0, layout.getPaddingBottom());
                layout.setBackgroundResource(R.color.white);
                // The unread dot shows only on tab 3 for messages not yet read.
                holder.setView(R.id.unread_msg_iv, !item.isRead && fragmentIndex == 3)
                        .setView(R.id.go_iv);
                break;
            case 4:
                // Sets the divider of the whole ListView on every bind, converting 10 dp to
                // pixels.
                listView.setDividerHeight(ScreenUtils.dp2px(10));
                // Shows "已评价" once evaluated and "待评价" otherwise; the listener checks
                // evaluationResult again, so an evaluated row opens nothing.
                holder.setText(R.id.interview_assessment_tv, item.evaluationResult ? "已评价" : "待评价", !item.evaluationResult, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!item.evaluationResult) {
                            // getItem(i) is the row bound when this listener was built.
                            bundle.putSerializable("bean", getItem(i));
                            forward(InterviewFeedBackAct.class, bundle);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new bundle, so keys from an earlier action, such as "bean" put by the feedback button,
        // do not travel with this tap.
        bundle = new Bundle();
        bundle.putInt("msg_index_fragment", fragmentIndex);
        // The message's own jobId: its jobInfo may be missing (see convert).
        bundle.putInt("jobID", getItem(position).jobId);
        bundle.putInt("taskID", getItem(position).id);
        switch (fragmentIndex) {
            case 1:
                forward(JobDetailsAct.class, bundle);
                break;
            case 2:
            case 3:
            case 4:
                forward(ServiceDetailsAct.class, bundle);
                break;
        }
    }


}
