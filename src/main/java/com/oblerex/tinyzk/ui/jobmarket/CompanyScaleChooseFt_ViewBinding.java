/*
 * Butter Knife binding for the scale and financing filter fragment. The constructor assigns the
 * two grid fields and routes both button clicks to the fragment's onClick. unbind nulls the grid
 * fields and removes the click listeners. A second unbind throws IllegalStateException.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.GridViewForScrollView;

public class CompanyScaleChooseFt_ViewBinding implements Unbinder {
    private CompanyScaleChooseFt target;

    /**
     * Kept only so that unbind can detach the listeners from these buttons.
     */
    private View resetBtnView;
    private View confirmBtnView;

    /**
     * Each required lookup throws if its id is missing from the source view. The message strings
     * name the field or method to report in that error.
     */
    public CompanyScaleChooseFt_ViewBinding(final CompanyScaleChooseFt target, View source) {
        this.target = target;

        View view;
        target.gvComapnyPeopleNum = Utils.findRequiredViewAsType(source, R.id.gv_comapny_people_num, "field 'gvComapnyPeopleNum'", GridView.class);
        target.gvComapnyFinancingStage = Utils.findRequiredViewAsType(source, R.id.gv_comapny_financing_stage, "field 'gvComapnyFinancingStage'", GridViewForScrollView.class);
        view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
        resetBtnView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly. Both buttons
        // share the single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyScaleChooseFt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated call fails at the check above, before touching
        // any field.
        this.target = null;

        target.gvComapnyPeopleNum = null;
        target.gvComapnyFinancingStage = null;

        // Removing the listeners stops a late click from calling into a fragment that has been
        // unbound.
        resetBtnView.setOnClickListener(null);
        resetBtnView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
