/*
 * Shows a company's job openings, one row each with title, city, work years, salary and a publish
 * time. The publish time is rendered relative to a base time. Tapping a row opens job details and
 * passes the job id under "jobID".
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.ui.jobmarket.JobDetailsAct;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.DateUtils;

public class CompanyAllJobListAdapter extends CommonAdapter<JobListInfoBean> {
    /**
     * Reference time for DateUtils.getStandardDate; it stays 0 until setBaseTime is called, so
     * rows bound before that use 0.
     */
    long time;

    public CompanyAllJobListAdapter(Activity c, AbsListView absListView) {
        super(c, absListView, R.layout.item_company);
    }

    @Override
    public void convert(ViewHolder holder, int position, JobListInfoBean item) {
        // The company logo view is hidden because every row belongs to the same company.
        holder.setHideView(R.id.company_iv)
                .setText(R.id.job_title_tv, item.name)
                .setText(R.id.tag1_btn, item.city)
                .setText(R.id.tag2_btn, item.getWorkYear())
                .setText(R.id.salary_range_tv, item.getSalary())
                .setText(R.id.job_publish_time_tv, DateUtils.getStandardDate(item.updateTime, time));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The inherited bundle is reused across clicks; putInt overwrites "jobID" each time.
        bundle.putInt("jobID", getItem(position).id);
        forward(JobDetailsAct.class, bundle);
    }

    public void setBaseTime(long time) {
        this.time = time;
    }
}
