/*
 * Checks whether one fixed package is installed: getPackageInfo throws NameNotFoundException when
 * it is not, and that maps to false.
 */
package com.lb.baselib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class IsInstallWeChatOrAliPay {

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
