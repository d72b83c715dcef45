/*
 * Butter Knife binding for the company list fragment. The constructor finds lv_job in the source
 * view and assigns it to lvCompany. unbind nulls that field and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class CompanyCollectListFt_ViewBinding implements Unbinder {
    private CompanyCollectListFt target;

    public CompanyCollectListFt_ViewBinding(CompanyCollectListFt target, View source) {
        this.target = target;

        target.lvCompany = Utils.findRequiredViewAsType(source, R.id.lv_job, "field 'lvCompany'", ListView.class);
    }

    @Override
    public void unbind() {
        CompanyCollectListFt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCompany = null;
    }
}
