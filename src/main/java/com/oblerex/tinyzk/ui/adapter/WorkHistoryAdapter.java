/*
 * Lists work history entries and applies edits that arrive on the event bus. A tap stores the row
 * index and opens EditWorkHistoryAct with that entry; a bean posted under "WorkBackgroud" is then
 * deleted, replaced or appended relative to the stored index. When built from MyFragment it also
 * asks the fragment to refresh user info.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.WorkingBackgroudBean;
import com.oblerex.tinyzk.ui.my.EditWorkHistoryAct;
import com.oblerex.tinyzk.ui.my.MyFragment;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;

import org.simple.eventbus.Subscriber;

/**
 * 工作经历
 */

public class WorkHistoryAdapter extends CommonAdapter<WorkingBackgroudBean> {
    /**
     * Row last opened by goEdit; edit() acts on this index.
     */
    int index;
    /**
     * Null under the Activity constructor, and then no user info refresh follows an edit.
     */
    MyFragment ft;

    public WorkHistoryAdapter(Activity activity, AbsListView lv) {
        super(activity, lv, R.layout.item_work_history);
        BusUtils.register(this);
    }

    public WorkHistoryAdapter(MyFragment ft, AbsListView lv) {
        super(ft.getActivity(), lv, R.layout.item_work_history);
        this.ft = ft;
        BusUtils.register(this);
    }

    @Override
    public void convert(ViewHolder helper, int position, WorkingBackgroudBean bean) {
        // An empty beginDate shows the not filled string instead of the begin-end range.
        helper.setText(R.id.position_name_tv, bean.jobTitle)
                .setText(R.id.company_name_tv, bean.company)
                .setText(R.id.start_end_time_tv, TextUtils.isEmpty(bean.beginDate) ? mContext.getResources().getString(R.string.not_filled) : bean.getBeginDate() + "-" + bean.getEndDate(true), !TextUtils.isEmpty(bean.beginDate))
                .setImageByUrl(R.id.icon_iv, bean.companyUrl);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        goEdit(position);
    }

    public void goEdit(int position) {
        index = position;
        bundle = new Bundle();
        bundle.putSerializable("WorkBackgroud", getItem(position));
        forward(EditWorkHistoryAct.class, bundle);
    }

    /**
     * For example, with three rows and index 1, a bean with row 1's id replaces it, a new id adds
     * a fourth row, and an empty company removes row 1. Exceptions are logged and swallowed, and
     * the fragment refresh still runs.
     */
    @Subscriber(tag = "WorkBackgroud")
    public void edit(WorkingBackgroudBean bean) {
        Lg.e(index + "--编辑工作---" + bean.toString());
        try {
            if (TextUtils.isEmpty(bean.company)) {//公司为空，删除
                remove(index);
            } else {
                // The count check keeps getItem(index) from being called on an empty list.
                if (getCount() != 0 && getItem(index).id == bean.id) {//如果有，修改
                    replace(index, bean);
                } else {//如果没有，添加
                    addData(bean);
                }
            }
        } catch (Exception e) {
            Lg.e(index + "--编辑工作--eee-" + e.getMessage());
        }
        if (ft != null) {//用户信息跟着更新
            ft.updateUserInfo();
        }
    }
}
