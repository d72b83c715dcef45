/*
 * Shows each SearchBean as a radio button, checked when the item is in selectedList, and copies
 * that membership into the item's selected flag while binding. Callers replace the whole selection
 * through update, which redraws the rows.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter extends CommonAdapter<SearchBean> {
    /**
     * Matched with contains, so SearchBean equality decides which rows are checked; update keeps
     * the caller's list rather than a copy.
     */
    List<SearchBean> selectedList = new ArrayList<>();
    ListView abs;
    int index;
    boolean isLevel_1_list;
    IndustryAdapter adapter2;

    public IndustryAdapter(Activity context, ListView abs, boolean isLevel_1_list) {
        super(context, abs, R.layout.item_industry);
        this.abs = abs;
        this.isLevel_1_list = isLevel_1_list;
    }

    public IndustryAdapter(Activity context, ListView abs, boolean isLevel_1_list, IndustryAdapter adapter2) {
        super(context, abs, R.layout.item_industry);
        this.abs = abs;
        this.isLevel_1_list = isLevel_1_list;
        this.adapter2 = adapter2;
    }

    @Override
    public void convert(ViewHolder holder, int i, SearchBean item) {
        holder.setRadioButton(R.id.item_industry_rbtn, item.name, selectedList.contains(item));
        // Only rows that get bound have their flag refreshed, so items never drawn keep their
        // earlier selected value.
        if (selectedList.contains(item))
            item.setSelected(true);
        else
            item.setSelected(false);
    }

    public void update(List<SearchBean> selectedList) {
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    private void updateView(int i) {
    }
}
