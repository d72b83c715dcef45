/*
 * On the first onResume of each instance, collects the entries of needPermissions that are not yet
 * granted and requests them all in one system dialog; later resumes do nothing. Subclasses may
 * replace needPermissions before that first resume.
 */
package com.lb.baselib.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查应用用到的运行时权限（定位、相机、存储、日历），首次 onResume 时请求未授予的权限。
 */
public abstract class CheckPermissionsActivity extends AppCompatActivity {
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };
    private static final int PERMISSION_REQUEST_CODE = 0;
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before requesting because the permission dialog pauses and resumes
        // the activity; without it a refusal would bring the dialog straight back.
        if (isNeedCheck) {
            isNeedCheck = false;
            List<String> denied = new ArrayList<>();
            for (String permission : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    denied.add(permission);
            }
            if (!denied.isEmpty())
                ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
