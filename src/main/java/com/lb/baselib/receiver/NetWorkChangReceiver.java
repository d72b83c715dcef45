package com.lb.baselib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lb.baselib.base.BaseCons;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.NetWorkUtil;

/**
 * 网络变化监听：网络从断开恢复为可用时，发送 BaseCons.reloadData 让页面重新加载。
 */
public class NetWorkChangReceiver extends BroadcastReceiver {
    /**
     * Shared by every registered instance, so one reconnect posts once, however many pages
     * registered a receiver. Null until the first broadcast (the sticky one sent on register).
     */
    private static Boolean lastConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetWorkUtil.isNetworkAvailable(context);
        boolean reconnected = connected && Boolean.FALSE.equals(lastConnected);
        lastConnected = connected;
        if (reconnected) {
            BusUtils.post(BaseCons.reloadData, "网络已连接");
        }
    }
}
