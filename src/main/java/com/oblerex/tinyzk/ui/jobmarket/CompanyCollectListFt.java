/*
 * Shows a list of companies fetched from the collected-company endpoint of JobURLS. initView
 * creates the adapter for the bound list view. Each onResume starts a load, unless the isloading
 * flag shows that a request is still open. The flag is set when getData sends the request and is
 * cleared when the request completes.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.CompanyInfoBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.JobURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.CompanyCollectListAdapter;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;

import java.util.List;

public class CompanyCollectListFt extends BaseFt {
    @BindView(R.id.lv_job)
    ListView lvCompany;
    CompanyCollectListAdapter adapter;
    /**
     * Set before each request and cleared only in the callback's onComplete, so onResume starts no
     * second request while one is open.
     */
    boolean isloading;

    @Override
    public int getContentView() {
        return R.layout.job_market_list;
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new CompanyCollectListAdapter(getActivity(), lvCompany);
    }



    @Override
    public boolean isNeedRefresh() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads again on every return to the fragment, not just the first, so the list follows
        // changes made on other screens.
        if (!isloading)
            getData(true);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void getData(final Boolean isRefresh) {
        isloading = true;
        // start and limit are not declared here, so they come from BaseFt. isRefresh goes both to
        // the callback and to addData, which tells the adapter whether this page is a refresh.
        HttpReq.getInstance(JobURLS.class).getCollectCompany(start, limit).compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<List<CompanyInfoBean>>(isRefresh) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isloading = false;
                    }

                    @Override
                    protected void onSuccess(List<CompanyInfoBean> datas, boolean success, BaseModel model) {
                        adapter.addData(datas, isRefresh);
                    }
                });
    }
}
