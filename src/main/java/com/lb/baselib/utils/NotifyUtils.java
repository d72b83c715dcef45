/*
 * Checks whether the app may post notifications and, when it may not, lets an activity send the
 * user to the system page where they are switched on. checkNofityDialog calls isPermissionOpen
 * first and builds the dialog only when notifications are off; its positive button leads to
 * openNotifySetting, which picks the settings screen by Android version.
 */
package com.lb.baselib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotifyUtils {

    public static boolean isPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings (its app details page before Android 8).
     */
    public static void openNotifySetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通知未开启时弹框提示去设置中开启
     */
    public static void checkNofityDialog(final Activity activity) {
        // With notifications already enabled nothing is shown, so repeated calls stay silent once
        // the user has turned them on.
        if (isPermissionOpen(activity)) return;
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("开启通知后，面试邀请和求职进度会第一时间提醒您")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotifySetting(activity);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
