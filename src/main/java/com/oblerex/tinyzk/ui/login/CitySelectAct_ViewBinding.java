/*
 * Looks up the city screen's province list and city grid by id, type-checks them and assigns them
 * to its fields; unbind clears them again.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class CitySelectAct_ViewBinding implements Unbinder {
    private CitySelectAct target;

    public CitySelectAct_ViewBinding(CitySelectAct target) {
        // Without an explicit root view, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CitySelectAct_ViewBinding(CitySelectAct target, View source) {
        this.target = target;

        target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", ListView.class);
        target.gv_city = Utils.findRequiredViewAsType(source, R.id.gv_city, "field 'gv_city'", GridView.class);
    }

    @Override
    public void unbind() {
        CitySelectAct target = this.target;
        // unbind may run only once; a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvProvince = null;
        target.gv_city = null;
    }
}
