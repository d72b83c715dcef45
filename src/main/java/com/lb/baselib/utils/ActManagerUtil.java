/*
 * Keeps live activities in creation order in one static list guarded by the class lock, with
 * BaseApplication adding and removing entries from its lifecycle callbacks. The queries and finish
 * calls match by exact class, so subclasses of cls are not included.
 */
package com.lb.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理，由 BaseApplication 的生命周期回调维护。
 */
public class ActManagerUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity that is still alive, or null when there is none.
     */
    public static synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static synchronized boolean containsActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }

    /**
     * Finishes every open instance of cls.
     */
    public static synchronized void finishActivity(Class<?> cls) {
        // Loops over a copy so that removeActivity, reached from the destroy callback, cannot
        // change the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) activity.finish();
        }
    }

    public static synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
