/*
 * Base activity that locks the screen orientation so the sensor cannot rotate it, and keeps text
 * size fixed whatever the system font setting. It also launches other activities through a set of
 * forward overloads that all end in one four-argument method. The boolean hooks return fixed
 * defaults for subclasses to override. The empty click and TextWatcher callbacks let a subclass
 * pass itself as the listener and override only the callbacks it needs.
 */
package com.lb.baselib.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 固定屏幕方向
 * 固定字体大小
 * 页面跳转
 */
public abstract class AppAct extends CheckPermissionsActivity implements View.OnClickListener, TextWatcher {



    public Bundle bundle;
    public Intent intent;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //固定屏幕方向，不随传感器旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        super.onCreate(savedInstanceState);


        // Each creation gets an empty Bundle and Intent; forward never reads these fields, because
        // its parameter and local variable of the same names hide them.
        bundle = new Bundle();
        intent = new Intent();

    }




    //***使用Activity拦截系统调节字体

    //强制定义字体大小
    @Override
    public Resources getResources() {
        // Each call resets fontScale to 1 before returning, so a system font scale of 1.3 still
        // renders sp text at 1.0.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());//修改字体
        return res;
    }

    /**
     * 往Activity中添加Fragment
     */
    public void addFragment(int layId, Fragment fragment) {
        // commit() only schedules the transaction, so the fragment is not yet attached when this
        // returns; it throws IllegalStateException if called after the state has been saved.
        getSupportFragmentManager().beginTransaction().add(layId, fragment).commit();
    }



    /**
     * 是否适应系统窗口，沉浸式状态栏
     */
    public boolean isFitsSystemWindows(){

        return true;
    }


    //******************************************************************跳转Activity******************************************************************

    public final void forward(Class<?> clz) {
        // -1 is the sentinel for "no request code" and "no flags", which is why neither value can
        // actually be passed as -1.
        forward(clz, null, -1, -1);
    }

    public final void forward(Class<?> clz, Bundle bundle) {
        forward(clz, bundle, -1, -1);
    }

    public final void forward(Class<?> clz, int requestCode) {
        forward(clz, null, requestCode);
    }

    public final void forward(Class<?> clz, Bundle bundle, int requestCode) {
        forward(clz, bundle, requestCode, -1);
    }

    /**
     * Putting flags before the Bundle is what tells this overload apart from forward(Class,
     * Bundle, int requestCode).
     */
    public final void forward(Class<?> clz, int flags, Bundle bundle) {
        forward(clz, bundle, -1, flags);
    }

    /**
     * A null class returns silently. For example, forward(X.class, b, 5, -1) copies b's extras,
     * adds no flags and calls startActivityForResult with 5.
     */
    public final void forward(Class<?> clz, Bundle bundle, int requestCode, int flags) {
        if (clz == null) return;
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flags != -1) {
            intent.addFlags(flags);
        }
        if (requestCode != -1) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }


    /**
     * 是否在rootView
     */
    public boolean isShowInRootView(){
        return false;
    }


    //***************************************************************是否使用缩放***************************************************************

    /**
     * 整个layout是否使用缩放
     *
     */
    public boolean isLayoutScale(){

        return false;
    }

    /**
     * 头部是否使用缩放
     *
     */
    public boolean isTitleLayoutScale(){

        return false;
    }

    /**
     * RootView内容是否加在ScrollView中
     */
    public boolean isAddViewToSV(){

        return false;
    }


    /**
     * 重新访问
     */
    public boolean isNeedRefresh(){

        return false;
    }

    /**
     * 显示头部
     */
    public boolean showTitleBar(){

        return true;
    }



    //***************************************************************点击事件***************************************************************
    @Override
    public void onClick(View v) {

    }


    //***************************************************************TextWatcher监听***************************************************************
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
