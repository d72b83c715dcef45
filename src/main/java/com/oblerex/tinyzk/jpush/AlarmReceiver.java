/*
 * Broadcast receiver that logs a line and shows a toast for each intent received.
 */
package com.oblerex.tinyzk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored.
        Lg.e("-------nz---------");
        T.show(context, "----------闹钟");
    }

}
