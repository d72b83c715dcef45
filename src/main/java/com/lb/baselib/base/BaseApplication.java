/*
 * Keeps the running Application in a static field and, from onCreate, initialises SPUtils and
 * registers lifecycle callbacks that add each created activity to ActManagerUtil and remove it
 * once destroyed. Code that reads getInstance, as the device-info and image helpers do, needs
 * onCreate to have run first.
 */
package com.lb.baselib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.SPUtils;

/**
 * 基础 Application：保存全局实例，初始化 SPUtils，并把每个 Activity 交给 ActManagerUtil 管理。
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * Null until onCreate runs.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before anything else in onCreate, so code reached from SPUtils.init or the callbacks
        // already sees the instance.
        instance = this;
        super.onCreate();
        SPUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActManagerUtil.addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActManagerUtil.removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
