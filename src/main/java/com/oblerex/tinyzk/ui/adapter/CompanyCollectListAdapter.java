/*
 * Lists companies with name, size, financing stage and a rounded logo loaded from a URL. Tapping a
 * row opens the company page and passes the company id under "id".
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.CompanyInfoBean;
import com.oblerex.tinyzk.ui.home.CompanyPagesAct;
import com.oblerex.tinyzk.ui.jobmarket.MyCollectAct;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;

public class CompanyCollectListAdapter extends CommonAdapter<CompanyInfoBean> {
    /**
     * Field initializers run after the super constructor, so getContext() here already sees the
     * activity passed in; this is true when that activity is MyCollectAct.
     */
    boolean isCollect = getContext() instanceof MyCollectAct;

    public CompanyCollectListAdapter(Activity c, AbsListView absListView) {
        super(c, absListView, R.layout.item_company);
    }

    @Override
    public void convert(ViewHolder holder, int position, CompanyInfoBean item) {
        holder.setView(R.id.go_company_details_iv)
                .setText(R.id.job_title_tv, item.name)
                .setText(R.id.tag1_btn, item.size)
                .setText(R.id.tag2_btn, item.companyFinance)

                .setRoundedCornersImageByUrl(R.id.company_iv, item.companyLogo);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // companyId is sent, not any other id the bean may carry.
        bundle.putInt("id", getItem(position).companyId);
        forward(CompanyPagesAct.class, bundle);
    }
}
