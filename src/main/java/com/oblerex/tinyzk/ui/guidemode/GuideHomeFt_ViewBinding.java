/*
 * Butter Knife binding that finds lvHome in the inflated view and clears it on unbind.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class GuideHomeFt_ViewBinding implements Unbinder {
    private GuideHomeFt target;

    public GuideHomeFt_ViewBinding(GuideHomeFt target, View source) {
        this.target = target;

        target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", ListView.class);
    }

    @Override
    public void unbind() {
        GuideHomeFt target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvHome = null;
    }
}
