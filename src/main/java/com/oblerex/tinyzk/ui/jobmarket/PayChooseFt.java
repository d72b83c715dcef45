/*
 * A salary-range chooser. A RangeSeekBar updates a label and the minValue and maxValue fields.
 * Confirm posts a "confirm" event carrying "salary" and both values, and reset restores 0 to 120
 * and posts "reset" with "salary". JobMarketChildFt subscribes to both tags.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.utils.BusUtils;

public class PayChooseFt extends BaseFt {


    @BindView(R.id.salary_range_tv)
    TextView salaryRangeTv;

    @BindView(R.id.seekbar)
    RangeSeekBar seekbar;

    /**
     * Whole thousands taken from the bar; 120 stands for no upper limit.
     */
    int maxValue;
    int minValue;

    HomeAct homeAct;

    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.pay_choose_ft;
    }

    @Override
    public void getData(Boolean isRefresh) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HomeAct) {
            homeAct = (HomeAct) activity;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The assignments inside the call set both fields and both thumbs to the full range, 0 and
        // 120.
        seekbar.setProgress(minValue = 0, maxValue = 120);
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // A right value of 120 or more reads "不限", and the cast drops any fraction: left
                // 10.6 and right 120 give "10K - 不限".
                String right = (rightValue >= 120) ? "不限" : (int) rightValue + "K";
                salaryRangeTv.setText((int) leftValue + "K - " + right);
                // Even with no limit, the stored maximum is 120, so confirm sends "120" rather
                // than an empty value.
                maxValue = (int) rightValue;
                minValue = (int) leftValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @OnClick({R.id.reset_btn, R.id.confirm_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:// 确认
                // The values go as one Object[], which the subscriber's varargs receives as arg[0]
                // to arg[2].
                BusUtils.post("confirm", new Object[]{"salary", String.valueOf(minValue), String.valueOf(maxValue)});
                break;

            case R.id.reset_btn://重置
                // The fields are restored before the event is posted; the subscriber clears its
                // own min and max when it handles "salary".
                seekbar.setProgress(minValue = 0, maxValue = 120);
                BusUtils.post("reset","salary");
                break;
        }
    }
}
