/*
 * Drives an SMS verification-code screen: a send button, a 60-second countdown, and auto-fill of
 * the code from incoming SMS. getAuthCode stores the screen's views in the single shared instance,
 * registers a ContentObserver on the SMS provider, and wires the button to call OnSendAuthCode and
 * start TimeCount. Each SMS change posts to msgHandler, which reads the newest inbox message from
 * one fixed sender, extracts the first standalone four-digit run, and writes it into the code
 * field. Because every field lives on the singleton, a later getAuthCode replaces the earlier
 * screen's views, and destory should be called when the screen goes away.
 */
package com.lb.baselib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取验证码
 */
public class CompleteAuthCodeAutoUtils {
    /**
     * Eagerly created single instance; its fields hold the views of the most recent getAuthCode
     * caller.
     */
    private static CompleteAuthCodeAutoUtils instance = new CompleteAuthCodeAutoUtils();
    /**
     * The same value is written as a literal in the query in getSmsFromPhone.
     */
    public final String PHONE_NUM = "1065500000000000001";
    public final String PHONE_NUM_APP = "1069000000000002";

    public static CompleteAuthCodeAutoUtils getInstance() {
        return instance;
    }

    public Activity act;
    private EditText vcode_edit;
    public TextView send_vcode_btn;
    public TimeCount time;
    private String authCode;
    private OnSendAuthCode sendAuthCode;
    private ContentObserver smsObserver;

    /**
     * Always returns an empty string, because the code arrives later through vcode_edit. The phone
     * and area code are read from the views at click time, so the latest input is used.
     */
    public String getAuthCode(Activity act, TextView area_code_tv, EditText phone_et, TextView send_vcode_btn,
                              EditText vcode_edit, OnSendAuthCode sendAuthCode) {
        this.act = act;
        this.send_vcode_btn = send_vcode_btn;
        this.vcode_edit = vcode_edit;
        this.sendAuthCode = sendAuthCode;
        // The observer of an earlier call is unregistered, so only the latest screen's watches.
        if (smsObserver != null) {
            this.act.getContentResolver().unregisterContentObserver(smsObserver);
        }
        // 注册监听短信
        smsObserver = new ContentObserver(msgHandler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                msgHandler.sendEmptyMessage(0);
            }

        };
        // With notifyForDescendants set to true, a change to any URI under the SMS root triggers
        // onChange.
        this.act.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        // 60000 ms in total, ticking every 1000 ms. Each call replaces the earlier timer with a
        // fresh one.
        time = new TimeCount(60000, 1000);
        send_vcode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String areacode = null;
                if (area_code_tv != null) {
                    areacode = area_code_tv.getText().toString().trim();
                }
                String phone = phone_et.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    T.show("请检查您输入的手机号是否正确");
                    return;
                } else {
                    if (sendAuthCode != null) {
                        // An area code of "+86" splits on the plus into an empty part and "86", so
                        // "86" is sent. A code that is empty or has no "+" is passed unchanged,
                        // and it is null when area_code_tv is null.
                        sendAuthCode.sendAuthCode(!TextUtils.isEmpty(areacode) && areacode.contains("+") ? areacode.split("\\+")[1] : areacode, phone);
                        // In this overload the countdown starts after the send request; in the
                        // other it starts before.
                        time.start();
                    } else {
                        T.show("");
                    }
                }
            }
        });
        return "";
    }

    /**
     * Same wiring as the other overload, but areaCode and phone are fixed at call time and
     * captured by the click listener, so later edits to the inputs are not seen.
     */
    public String getAuthCode(Activity act, String areaCode, String phone, TextView send_vcode_btn,
                              EditText vcode_edit, OnSendAuthCode sendAuthCode) {
        this.act = act;
        this.send_vcode_btn = send_vcode_btn;
        this.vcode_edit = vcode_edit;
        this.sendAuthCode = sendAuthCode;
        // The observer of an earlier call is unregistered, so only the latest screen's watches.
        if (smsObserver != null) {
            this.act.getContentResolver().unregisterContentObserver(smsObserver);
        }
        // 注册监听短信
        smsObserver = new ContentObserver(msgHandler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                msgHandler.sendEmptyMessage(0);
            }

        };
        this.act.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        time = new TimeCount(60000, 1000);
        send_vcode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    T.show("请检查您输入的手机号是否正确");
                    return;
                } else {
                    if (sendAuthCode != null) {
                        time.start();
                        sendAuthCode.sendAuthCode(!TextUtils.isEmpty(areaCode) && areaCode.contains("+") ? areaCode.split("\\+")[1] : areaCode, phone);
                    } else {
                        T.show("");
                    }
                }
            }
        });
        return "";
    }

    /**
     * The callback runs at once with the current timer and button. time is null if no getAuthCode
     * call came first, or if onTick has cancelled the countdown.
     */
    public void setOnSendResult(OnSendResult onSendResult) {
        onSendResult.onSendResult(time, send_vcode_btn);
        this.onSendResult = onSendResult;
    }

    private OnSendResult onSendResult;

    /**
     * 短信观察者 当有新短信到来时，更新界面
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any failure while querying or filling the field is reported instead of escaping the
            // handler.
            try {
                authCode = getSmsFromPhone();
                vcode_edit.setText(authCode);
            } catch (Exception e) {
                T.show("验证码自动提取失败,请手动填写");
                Lg.e("验证码提取失败");
            }
        }

    };

    /**
     * 从短信中提取验证码
     */
    private String getSmsFromPhone() {
        ContentResolver cr = act.getContentResolver();
        String[] projection = new String[]{"address", "person", "body"};
        //查询收件箱中指定号码的短信
        String where = " address='1065500000000000001' ";
        // Sorted by date descending, so the first row is the newest message from that sender.
        Cursor cur = cr.query(Uri.parse("content://sms/inbox"), projection, where, new String[]{}, "date desc");
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            String body = cur.getString(cur.getColumnIndex("body"));
            body = body.replaceAll("\n", " ");
            cur.close();
            // Looks for four digits. Null is returned when the inbox holds no message from that
            // address.
            return getyzm(body, 4);
        } else {
            if (cur != null && !cur.isClosed()) {
                cur.close();
                return null;
            } else {
                return null;
            }
        }
    }

    /*
     * 截取数字
     */
    private String getyzm(String str, int num) {
        // Matches exactly num digits that do not touch other digits: in "order 123456 code 5678"
        // with num 4, the run 123456 is skipped and "5678" is returned.
        Pattern pattern = Pattern.compile("(?<![0-9])([0-9]{" + num + "})(?![0-9])");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return null;
    }


    /**
     * 定义一个倒计时的内部类
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Re-enables the button after the full countdown so the user can request a new code.
            send_vcode_btn.setText("重新发送");
            send_vcode_btn.setClickable(true);
        }

        // 计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {//防止界面未退出,countdowntimer还在运行,防止内存暴露
            // When the screen is ending, the timer cancels itself and clears time, so it stops
            // updating views that are going away.
            if (act.isFinishing() || act == null || act.isDestroyed()) {
                if (time != null) {
                    time.cancel();
                    time = null;
                }
                return;
            }
            send_vcode_btn.setClickable(false);
            // Shows whole seconds by integer division: 42500 ms shows "42秒". The button stays
            // unclickable until onFinish.
            send_vcode_btn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Call this when the screen is torn down to stop the countdown and the SMS observer.
     */
    public void destory() {
        // Cancelling before dropping the reference stops any further onTick or onFinish from
        // touching the views.
        if (time != null) {
            time.cancel();
            time = null;
        }
        if (smsObserver != null) {
            // Uses the act stored by getAuthCode, which is also what creates smsObserver, so this
            // line runs only after such a call.
            act.getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    public interface OnSendResult {
        public void onSendResult(TimeCount time, TextView send_vcode_btn);
    }

    public interface OnSendAuthCode {
        void sendAuthCode(String countryCode, String phone);
    }

    /**
     * Private, so getInstance is the only way to reach the shared instance.
     */
    private CompleteAuthCodeAutoUtils() {
    }
}
