/*
 * Shows the user's education history using the work-history row layout: school, education level, a
 * date range and a school icon. Tapping a row stores its position and opens the edit screen with
 * the bean under "EductionBackgroud". The edited bean returns through the event-bus subscriber
 * with that tag, which removes, appends or replaces at the stored position. It then asks the
 * owning fragment, if there is one, to refresh user info. Both constructors register with the bus.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.EducationalBackgroudBean;
import com.oblerex.tinyzk.ui.my.EditEducationBackgroundAct;
import com.oblerex.tinyzk.ui.my.MyFragment;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;

import org.simple.eventbus.Subscriber;

public class EducationalBackgroudAdapter extends CommonAdapter<EducationalBackgroudBean> {

    MyFragment ft;
    /**
     * Position opened for editing; edit() applies its result here, so it holds only one edit in
     * flight at a time.
     */
    private int index;

    public EducationalBackgroudAdapter(Activity c, AbsListView absListView) {
        super(c, absListView, R.layout.item_work_history);
        BusUtils.register(this);
    }

    public EducationalBackgroudAdapter(MyFragment ft, AbsListView absListView) {
        super(ft.getActivity(), absListView, R.layout.item_work_history);
        this.ft = ft;
        BusUtils.register(this);
    }


    @Override
    public void convert(ViewHolder holder, int position, EducationalBackgroudBean item) {
        holder

                .setText(R.id.position_name_tv, item.school)
                .setText(R.id.company_name_tv, item.education)
                .setText(R.id.start_end_time_tv, TextUtils.isEmpty(item.beginDate) ? mContext.getResources().getString(R.string.not_filled) : item.beginDate.replace("-", ".") + "-" + item.getEndDate(true), !TextUtils.isEmpty(item.beginDate))

                .setImageByUrl(R.id.icon_iv, item.schoolUrl);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        goEdit(position);
    }

    public void goEdit(int poisition) {
        index = poisition;
        // A fresh bundle keeps extras from an earlier click from leaking into this one.
        bundle = new Bundle();
        bundle.putSerializable("EductionBackgroud", getItem(poisition));
        forward(EditEducationBackgroundAct.class, bundle);
    }

    @Subscriber(tag = "EductionBackgroud")
    public void edit(EducationalBackgroudBean msg) {
        Lg.e(index + "--编辑教育---" + msg.toString());
        // A returned bean with an empty school is treated as a deletion of the row at index.
        if (TextUtils.isEmpty(msg.school)) {
            remove(index);
        } else if (getCount() == 0 || getItem(index).id != msg.id) {
            addData(msg);
        } else {
            replace(index, msg);
        }
        // ft is null when the Activity constructor was used, so only the fragment-hosted adapter
        // triggers the refresh.
        if (ft != null) {
            ft.updateUserInfo();
        }
    }

}
