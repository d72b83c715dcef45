/*
 * Filter panel with two grids: company scale options read from a string array resource, and
 * financing stages fetched from the server. Tapping an item toggles it in a selection list. Scale
 * choices are kept as name strings, and financing choices are kept as SearchBean objects. Reset
 * clears both lists and both grids' checked state, then posts a "reset" event tagged "company".
 * Confirm posts a "confirm" event carrying the tag and both lists. initView creates the adapters
 * that setListener and getData use, so it has to run before them.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.http.BasicDataUrl;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.CompanyScaleAdapter;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CompanyScaleChooseFt extends BaseFt {

    @Override
    public void setListener() {
        // A tap adds the name if it is absent and removes it otherwise. Because String equality is
        // used, two array entries with the same name count as one choice.
        gvComapnyPeopleNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchBean item = adapterCompanyScale.getItem(position);
                if (!selectlistScale.contains(item.name)) {
                    selectlistScale.add(item.name);
                    Lg.e("------" + item.name);
                } else {
                    selectlistScale.remove(item.name);
                }
            }
        });
        gvComapnyFinancingStage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchBean item = adapterFinancingStage.getItem(position);
                // Toggles the bean itself. contains and remove go by SearchBean.equals, so whether
                // a second tap deselects depends on how that class defines equality.
                if (!selectlist.contains(item)) {
                    selectlist.add(item);
                    Lg.e("------" + item.name);
                } else {
                    selectlist.remove(item);
                }

            }
        });
    }

    CompanyScaleAdapter adapterCompanyScale;
    CompanyScaleAdapter adapterFinancingStage;
    /**
     * Financing-stage choices, as SearchBean objects taken from the adapter.
     */
    List<SearchBean> selectlist = new ArrayList<>();
    /**
     * Company-scale choices, stored as item names.
     */
    List<String> selectlistScale = new ArrayList<>();

    @Override
    public void getData(Boolean isRefresh) {
        // The scale options come from resources, not the server. Each string is wrapped in a
        // SearchBean so both grids can share the same adapter type.
        String[] companyScale = getResources().getStringArray(R.array.companyScale);
        List<SearchBean> list = new ArrayList<>();
        for (int i = 0; i < companyScale.length; i++) {
            list.add(new SearchBean(companyScale[i]));
        }
        adapterCompanyScale.addData(list);
        // The financing stages arrive asynchronously. Until this request succeeds, the second grid
        // has no items to tap.
        HttpReq.getInstance(BasicDataUrl.class).getAllFinancing().compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<List<SearchBean>>() {
                    @Override
                    protected void onSuccess(List<SearchBean> datas, boolean success, BaseModel model) {
                        adapterFinancingStage.addData(datas);
                        Lg.e("----融资阶段数---" + adapterFinancingStage.getCount());
                    }
                });
    }

    @BindView(R.id.gv_comapny_people_num)
    GridView gvComapnyPeopleNum;
    @BindView(R.id.gv_comapny_financing_stage)
    GridViewForScrollView gvComapnyFinancingStage;

    @Override
    @OnClick({R.id.reset_btn, R.id.confirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_btn:
                // Clears the choices and the checked state on each grid, and redraws the grid so
                // the highlight disappears.
                selectlistScale.clear();
                selectlist.clear();
                gvComapnyPeopleNum.clearChoices();
                adapterCompanyScale.notifyDataSetChanged();
                gvComapnyFinancingStage.clearChoices();
                adapterFinancingStage.notifyDataSetChanged();
                BusUtils.post("reset", "company");
                break;
            case R.id.confirm_btn:
                // The array holds references to the two selection lists, in the order: tag, scale
                // names, financing beans. A later reset clears those same list objects.
                BusUtils.post("confirm", new Object[]{"company", selectlistScale, selectlist});
                break;
            default:
                break;
        }
    }



    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The scale adapter is given the grid itself. The financing adapter gets null and is
        // attached through setAdapter.
        adapterCompanyScale = new CompanyScaleAdapter(getActivity(), gvComapnyPeopleNum);
        adapterFinancingStage = new CompanyScaleAdapter(getActivity(), null);
        gvComapnyFinancingStage.setAdapter(adapterFinancingStage);
    }

    @Override
    public int getContentView() {
        return R.layout.company_scale_choose_ft;
    }

}
