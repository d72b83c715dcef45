/*
 * Changes the account's phone number to one typed on screen. The code button checks the number
 * with PatternUtils.checkPhone, then hands it and the countdown view to PhoneCheckUtils under
 * RESET_PHONE. The complete button rereads both fields, requires each to be non-empty and calls
 * changPhone. After success, UserUtils.reLoginApp is called and this screen finishes.
 */
package com.oblerex.tinyzk.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.utils.PhoneCheckUtils;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.PatternUtils;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.TimerTextView;

public class ChangePhoneNumAct extends BaseAct {


    @BindView(R.id.del_phone_iv)
    ImageView delPhoneIv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.get_vcode_tv)
    TimerTextView getVcodeTv;
    @BindView(R.id.user_phone_et)
    EditText userPhoneEt;
    @BindView(R.id.login_user_vcode_et)
    EditText loginUserVcodeEt;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.get_msg_layout)
    RelativeLayout getMsgLayout;

    /**
     * Reassigned from the input field on each click. The number sent is whatever the field holds
     * at that moment, not necessarily the one a code was requested for.
     */
    String phone;

    @Override
    public int getContentView() {
        return R.layout.change_phone_num;
    }

    @Override
    public Object getTitles() {
        return R.string.change_phone_num;
    }

    @Override
    public void getData(Boolean isRefresh) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
    }


    @Override
    @OnClick({R.id.area_tv, R.id.del_phone_iv, R.id.get_vcode_tv, R.id.complete_btn})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.del_phone_iv:
                break;

            case R.id.get_vcode_tv:
                phone = userPhoneEt.getText().toString();

                // The message asks for an 11-digit number. Which numbers are accepted is decided
                // by checkPhone.
                if (!PatternUtils.checkPhone(phone)) {
                    T.show("请输入11位手机号");
                    return;
                }

                // Unlike ChangePasswordAct, no countdown is started here. The TimerTextView is
                // passed to PhoneCheckUtils along with the number.
                PhoneCheckUtils.checkPhone(PhoneCheckUtils.CheckType.RESET_PHONE, phone, getVcodeTv);

                break;

            case R.id.complete_btn:

                phone = userPhoneEt.getText().toString();
                String vcode = loginUserVcodeEt.getText().toString();

                Lg.e("-----");

                // Here the number is only checked for emptiness, not against the checkPhone
                // pattern used when requesting a code.
                if (TextUtils.isEmpty(phone)) {
                    T.show("手机号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(vcode)) {
                    T.show("验证码不能为空");
                    return;
                }
                // The third argument is null. SimpleCB is given this activity.
                HttpReq.getInstance().changPhone(phone, vcode, null).compose(RxSchedulers.compose())
                        .subscribe(new SimpleCB<String>(this) {
                            @Override
                            protected void onSuccess(String data, boolean isOk, BaseModel model) {

                                T.show(getResources().getString(R.string.modify_successfully));

                                // The number has changed, so reLoginApp is called with true before
                                // this screen finishes.
                                UserUtils.reLoginApp(ChangePhoneNumAct.this, true);
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown view when the screen is destroyed.
        getVcodeTv.stopRun();
    }
}
