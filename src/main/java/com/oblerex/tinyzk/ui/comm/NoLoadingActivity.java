/*
 * Base activity whose subclasses answer false to showLoadingView unless they override it.
 */
package com.oblerex.tinyzk.ui.comm;

import com.lb.baselib.base.BaseAct;

public abstract class NoLoadingActivity extends BaseAct {
    @Override
    public boolean showLoadingView() {
        return false;
    }
}
