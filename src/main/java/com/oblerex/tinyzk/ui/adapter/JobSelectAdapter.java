/*
 * Binds job rows (title, company, salary, size and financing tags, logo) and opens job details on
 * tap. The guide version of the details screen is used when UserUtils.isGuide is true. Tap
 * positions count any list header, so onItemClick subtracts one before reading data. The delete
 * icon opens a dismiss popup for the job id. A bus event tagged no_want_see_job then removes the
 * row whose id matches the posted string.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.ui.guidemode.GuideJobDetailsAct;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.jobmarket.JobDetailsAct;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.PopwindowNoWantSee;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.DateUtils;
import com.lb.baselib.utils.Lg;

import org.simple.eventbus.Subscriber;

/**
 * 职位列表
 */
public class JobSelectAdapter extends CommonAdapter<JobListInfoBean> {

    /**
     * Row chosen by the last item click.
     */
    int index;
    /**
     * Kept only to count header views when resolving a tapped position.
     */
    ListView lv;
    boolean showDelIcon;
    boolean showTime;
    boolean showSalarySuggest;
    /**
     * Reference time for the relative publish time; zero until setBaseTime is called.
     */
    long time;

    public JobSelectAdapter(Activity context, ListView abs) {
        super(context, abs, R.layout.item_job);
        this.lv = abs;
        // The salary hint defaults to on only inside HomeAct; showSalarySuggest overrides this
        // either way.
        showSalarySuggest = context instanceof HomeAct;
        BusUtils.register(this);
    }

    public void showDelIcon(boolean showDelIcon) {
        this.showDelIcon = showDelIcon;
    }

    public void showSalarySuggest(boolean bool) {
        this.showSalarySuggest = bool;
    }

    @Override
    public void convert(ViewHolder holder, int i, JobListInfoBean item) {
        holder.setText(R.id.job_title_tv, item.name)
                .setText(R.id.job_company_tv, item.company)
                .setText(R.id.salary_range_tv, item.getSalary())
                .setText(R.id.tab1_btn, item.size)
                .setText(R.id.tab2_btn, item.companyFinance)
                .setTextIsVisible(R.id.suggest_salary_tv, "谈薪建议：" + item.suggestMin + "-" + item.suggestMax + "k", item.completion >= 90 && item.ifOutput && showSalarySuggest)
                .setTextIsVisible(R.id.job_publish_time_tv, DateUtils.getStandardDate(item.updateTime, time), !showDelIcon)
                .setRoundedCornersImageByUrl(R.id.job_iv, item.companyLogo)
                .setViewVisible(R.id.del_item_iv, showDelIcon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PopwindowNoWantSee(getContext(), v).setid(String.valueOf(item.id), null);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // With a header, position 0 is the header, and a tap at position 3 reads data row 2;
        // exactly one is subtracted whatever the header count.
        if (lv.getHeaderViewsCount() >= 1) {
            // A header tap stops after the base handling and opens nothing.
            if (position == 0)
                return;
            index = position - 1;
            this.bundle.putInt("jobID", getItem(index).id);
        } else {
            index = position;
            bundle.putInt("jobID", getItem(index).id);
        }
        Lg.e(index + "---index---" + position);
        if (UserUtils.isGuide()) {
            forward(GuideJobDetailsAct.class, bundle);
        } else
            forward(JobDetailsAct.class, bundle);
    }


    /**
     * Removes the row of the dismissed job, if this list shows it.
     */
    @Subscriber(tag = "no_want_see_job")
    public void remove(String jobId) {
        for (JobListInfoBean item : getDatas()) {
            // Compares the string form of the numeric id with the posted string. Returning right
            // after the removal ends the for-each loop before the changed list is iterated again,
            // which would otherwise throw ConcurrentModificationException.
            if (String.valueOf(item.id).equals(jobId)) {
                remove(item);
                return;
            }
        }
    }


    public void setBaseTime(long time) {
        this.time = time;
    }
}
