package com.lb.baselib.utils;

import com.lb.baselib.base.BaseApplication;

public class LoadLocalImageUtil {

    /**
     * android.resource:// address of a drawable, for ImgLoadUtils.load.
     */
    public static String displayFromDrawable(int resId) {
        return "android.resource://" + BaseApplication.getInstance().getPackageName() + "/" + resId;
    }
}
