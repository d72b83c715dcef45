/*
 * Shows the screen reached after an evaluation is sent, using the complete_evaluation layout and a
 * fixed title; it loads no data and registers no listeners.
 */
package com.oblerex.tinyzk.ui.msg;

import android.os.Bundle;
import android.view.View;

import com.oblerex.tinyzk.R;
import com.lb.baselib.base.BaseAct;

public class CompleteEvaluationAct extends BaseAct {
    @Override
    public int getContentView() {
        return R.layout.complete_evaluation;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData(Boolean isRefresh) {

    }

    @Override
    public Object getTitles() {
        return "评价完成";
    }
    public void back(View view) {
        finish();
    }
}
