/*
 * Binds each SearchBean's name into the single text view of the company-size filter row; it
 * overrides only row binding.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.widget.AbsListView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;

public class CompanyScaleAdapter extends CommonAdapter<SearchBean> {

    public CompanyScaleAdapter(Activity c, AbsListView absListView) {
        super(c, absListView, R.layout.item_company_size_filter);
    }

    @Override
    public void convert(ViewHolder holder, int position, SearchBean item) {
        holder.setText(R.id.item_company_size_filter_tv, item.name);
    }

}
