package com.oblerex.tinyzk.interfaces;

import com.lb.baselib.utils.Lg;

/**
 * The default callback only logs, so subclasses need not override it.
 */
public abstract class GetLocalInfo {
    /**
     * 定位信息回调
     * @param success
     * @param city
     * @param address
     */
    public void getLocalInfo(boolean success,String city,  String address) {
        Lg.e(success + "---抽象类--定位-1---" + city);
    }


}
