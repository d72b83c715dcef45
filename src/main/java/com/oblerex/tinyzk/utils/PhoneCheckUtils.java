/*
 * Sends a verification code only after the server confirms that the phone's registration state
 * suits the action. checkPhone drops calls that arrive within TIME_INTERVAL of the last accepted
 * one. http asks the server for the phone's status string and decides per CheckType whether to
 * proceed, and getVcode requests the code and starts the countdown view. The last-accepted time is
 * one static field shared by every caller and check type. preventRepeatedClick is a separate,
 * stream-based click throttle.
 */
package com.oblerex.tinyzk.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.view.TimerTextView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PhoneCheckUtils {

    /**
     * LOGIN and RESET_PWD need a registered number; REGISTER and RESET_PHONE need an unregistered
     * one.
     */
    public enum CheckType {LOGIN, REGISTER, RESET_PWD, RESET_PHONE}

    public static void checkPhone(final CheckType checkType, final String phone, final TimerTextView get_vcode_tv) {

        // Example: if the last call was accepted at 5000 ms, a call at 5800 is dropped (800 is not
        // above 1000) and one at 6001 goes through. The first call always passes because
        // mLastClickTime starts at 0.
        long currentTime = System.currentTimeMillis();
//            不频繁点击 Based on milliseconds
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            http(checkType, phone, get_vcode_tv);
            // Updated only when a request is actually sent, so dropped calls don't extend the
            // window.
            mLastClickTime = currentTime;
        }
    }

    private static void http(final PhoneCheckUtils.CheckType checkType, final String phone, final TimerTextView get_vcode_tv) {
        HttpReq.getInstance().checkPhone(phone).compose(RxSchedulers.<String>compose())
                .subscribe(new SimpleCB<String>() {
                    @Override
                    protected void onSuccess(String result, boolean success, BaseModel model) {
                        // Stays -1 for any status other than "0", "1" or "2", which matches no
                        // case below, so nothing is shown and no code is requested.
                        int check = -1;
                        switch (checkType) {

                            case LOGIN:
                            case RESET_PWD:
                                switch (result) {
                                    case "0":
                                        check = 0;
                                        break;
                                    case "1":
                                        check = 1;
                                        break;
                                    case "2":
                                        check = 2;
                                        break;
                                }
                                switch (check) {
                                    case 0:
                                        com.lb.baselib.utils.T.show("您输入的手机号未注册,请先注册或者检查手机号是否正确");
                                        break;
                                    case 1:
                                    case 2:
                                        // Statuses 1 and 2 both count as registered here, so
                                        // either one lets a login or password reset continue.
                                        getVcode(phone, get_vcode_tv);
                                        break;
                                }
                                break;
                            case REGISTER:
                            case RESET_PHONE:
                                switch (result) {
                                    case "0":
                                        check = 0;
                                        break;
                                    case "1":
                                        check = 1;
                                        break;
                                    case "2":
                                        check = 2;
                                        break;
                                }
                                switch (check) {
                                    case 0:
                                        // Only status 0, an unregistered number, lets a
                                        // registration or phone change continue; 1 and 2 each get
                                        // their own message.
                                        getVcode(phone, get_vcode_tv);
                                        break;
                                    case 1:
                                        com.lb.baselib.utils.T.show("您输入的手机号已注册,请更换手机号");
                                        break;
                                    case 2:
                                        com.lb.baselib.utils.T.show("您输入的手机号已绑定其他微信,请更换手机号");
                                        break;
                                }
                                break;
                        }
                    }
                });
    }

    private static void getVcode(String phone, final TimerTextView get_vcode_tv) {
        // Reached only from http, after the status check has passed.
        HttpReq.getInstance().getVcode(phone).compose(RxSchedulers.<String>compose())
                .subscribe(new SimpleCB<String>() {
                    @Override
                    protected void onSuccess(String result, boolean success, BaseModel model) {
                        com.lb.baselib.utils.T.show(MyApplication.getApplication().getResources().getString(R.string.vcode_sent));
                        // The countdown starts only after the server reports success, and only
                        // when a view was passed.
                        if (get_vcode_tv != null) {
                            get_vcode_tv.beginRun();
                        }
                    }
                });
    }


    /**
     * 防重复点击间隔(毫秒)
     */
    public static final long TIME_INTERVAL = 1000;
    //记录上次点击的时间戳
    private static long mLastClickTime = 0;

    /**
     * 按钮防快速多次点击
     * @param targetView  需监听的View
     * @param listener    执行函数
     */
    public static void preventRepeatedClick(final View targetView, final View.OnClickListener listener){
        //1秒内最多响应一次点击
        RxView.clicks(targetView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            // throttleFirst passes the first click in each one-second window and drops the rest,
            // independent of mLastClickTime.
            @Override
            public void accept(Object o) throws Exception {
                listener.onClick(targetView);
            }
        });

    }
}
