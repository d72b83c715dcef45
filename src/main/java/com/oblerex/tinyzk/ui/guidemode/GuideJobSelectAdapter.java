/*
 * Shows job rows and opens the right detail screen when a row is tapped. It also drops a row when
 * an event-bus message tagged "no_want_see_job" arrives. The field index is shared state: a tap on
 * a row body or on its delete icon writes the row's position into it, and the bus handler removes
 * whatever row index then names. The constructor registers the adapter on the bus, so the handler
 * can fire at any later time.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobListInfoBean;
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

public class GuideJobSelectAdapter extends CommonAdapter<JobListInfoBean> {

    ListView lv;
    boolean showDelIcon,showSalarySuggest, showTime;
    /**
     * Position of the last row tapped, either on its body or its delete icon; remove(String) reads
     * it.
     */
    int index;
    /**
     * Reference time passed to DateUtils.getStandardDate; it stays 0 until setBaseTime is called.
     */
    long time;

    public GuideJobSelectAdapter(Activity context, ListView lv) {
        super(context, lv, R.layout.item_job);
        this.lv = lv;
        // The salary suggestion is on by default only when the host activity is HomeAct;
        // showSalarySuggest can change this later.
        showSalarySuggest = context instanceof HomeAct;
        // Without this registration, remove(String) would never receive the "no_want_see_job"
        // event.
        BusUtils.register(this);
    }

    public void showDelIcon(boolean showDelIcon){
        this.showDelIcon = showDelIcon;
    }

    public void showSalarySuggest(boolean showSalarySuggest){
        this.showSalarySuggest = showSalarySuggest;
    }

    @Override
    public void convert(ViewHolder holder, int position, final JobListInfoBean item) {

        holder.setText(R.id.job_title_tv, item.name).setText(R.id.job_company_tv, item.company)
                .setText(R.id.salary_range_tv, item.getSalary())
                .setText(R.id.tab1_btn, item.size).setText(R.id.tab2_btn, item.companyFinance)
                .setTextIsVisible(R.id.suggest_salary_tv, "谈薪建议：" + item.suggestMin + "-" + item.suggestMax + "k", item.completion >= 90 && item.ifOutput && showSalarySuggest)
                .setTextIsVisible(R.id.job_publish_time_tv, DateUtils.getStandardDate(item.updateTime, time), false)
                .setRoundedCornersImageByUrl(R.id.job_iv, item.companyLogo)
                .setViewVisible(R.id.del_item_iv, showDelIcon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the row so the bus event that follows the popup knows which row to
                        // drop.
                        index = position;
                        new PopwindowNoWantSee(getContext(), v).setid(String.valueOf(item.id), null);
                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // With a header, ListView position 0 is the header and data rows are shifted by one:
        // tapping position 3 opens item 2, and tapping the header does nothing.
        if (lv.getHeaderViewsCount() >= 1) {
            if (position == 0) {
                return;
            }
            index = position - 1;
            bundle.putInt("jobID",getItem(index).id);
        } else {
            index = position;
            bundle.putInt("jobID",getItem(position).id);
        }
        Lg.e(index + "---index---" + position);
        // In guide mode the job opens in GuideJobDetailsAct; otherwise it opens in JobDetailsAct.
        if (UserUtils.isGuide()) {
            forward(GuideJobDetailsAct.class, bundle);
        } else {
            forward(JobDetailsAct.class, bundle);
        }
    }

    @Subscriber(tag = "no_want_see_job")
    public void remove(String msg) {
        Lg.e("---index--" + index);
        // The message text is not read; the row at the last recorded index is removed.
        remove(index);
    }

    public void setBaseTime(long time) {
        this.time = time;
    }

}
