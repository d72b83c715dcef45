/*
 * Hosts IndustrySelectFt from its layout as a full screen and, on the title bar's right action,
 * returns the picked industries both on the bus and as an activity result.
 */
package com.oblerex.tinyzk.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.oblerex.tinyzk.R;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.T;

public class IndustrySelectionAct extends BaseAct {


    IndustrySelectFt industrySelectFt;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        industrySelectFt = (IndustrySelectFt) getSupportFragmentManager().findFragmentById(R.id.industry_ft);
        // Passes this activity's intent extras to the fragment as arguments; the fragment itself
        // also reads the intent directly.
        industrySelectFt.setArguments(getIntent().getExtras());
    }

    @Override
    public void setListener() {
        getTitleLayout().clickRight_tv("\u4fdd\u5b58", R.color.blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing requires at least one pick; only the first goes into the result under
                // "searchContent", while the "industry" bus event carries the whole list.
                if (industrySelectFt.selectedList.size()!=0)
                {
                    BusUtils.post("industry",industrySelectFt.selectedList);
                    intent = getIntent();
                    intent.putExtra("searchContent",industrySelectFt.selectedList.get(0));
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else{
                    // An empty selection only shows a toast and keeps the screen open.
                    T.show("\u8bf7\u9009\u62e9\u884c\u4e1a");
                }
            }
        });
    }

    @Override
    public void getData(Boolean showLoading) {

    }

    @Override
    public int getContentView() {
        return R.layout.industry_selection_act;
    }

    @Override
    public Object getTitles() {
        return R.string.IndustrySelection;
    }


}
