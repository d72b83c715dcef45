/*
 * Changes the logged-in account's password using a verification code sent by phone. The phone
 * number is read from UserUtils in initView and cannot be edited. The code button starts its
 * countdown and requests a code for that phone. The complete button checks that the code is not
 * empty and that the password passes PatternUtils.checkPassword, then calls changpwd. On success
 * the screen closes, and the countdown is stopped in onDestroy.
 */
package com.oblerex.tinyzk.ui.my;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.PatternUtils;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.TimerTextView;

public class ChangePasswordAct extends BaseAct {

    @BindView(R.id.my_phone_num_tv)
    TextView my_phone_num_tv;
    @BindView(R.id.login_user_vcode_et)
    EditText loginUserVcodeEt;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.get_vcode_tv)
    TimerTextView getVcodeTv;
    @BindView(R.id.set_pwd_et)
    EditText setPwdEt;
    @BindView(R.id.hidden_pwd)
    ImageView hiddenPwd;
    @BindView(R.id.complete_btn)
    Button completeBtn;
    /**
     * Set once in initView and used by both the code request and the change request, so the two
     * always name the same account.
     */
    String phone;

    @Override
    public void getData(Boolean isRefresh) {
    }

    @Override
    public int getContentView() {return R.layout.change_pwd;}

    @Override
    public Object getTitles() {
        return R.string.change_password;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        phone = UserUtils.getAccount();
        my_phone_num_tv.setText(phone);


    }

    @Override
    public void setListener() {

    }

    @Override
    @OnClick({R.id.get_vcode_tv, R.id.hidden_pwd, R.id.complete_btn})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.get_vcode_tv:
                // The countdown starts as soon as the button is clicked, before the code request
                // is sent.
                getVcodeTv.beginRun();
                getVcode(phone);
                break;

            case R.id.hidden_pwd:
                // The eye icon's selected state is the toggle, and each tap flips it. Selected
                // shows the password as text; unselected masks it.
                v.setSelected(!v.isSelected());
                // Both choices keep TYPE_CLASS_TEXT; only the password variation flag changes.
                setPwdEt.setInputType(v.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;

            case R.id.complete_btn:
                String vcode = loginUserVcodeEt.getText().toString();
                String pwd = setPwdEt.getText().toString();


                // The checks stop at the first failure. An empty code with a bad password shows
                // only the empty-code message.
                if (TextUtils.isEmpty(vcode)) {
                    T.show("验证码不能为空");
                    return;
                }

                // The message asks for 8 to 32 characters mixing letters and digits. Which
                // passwords are accepted is decided by checkPassword.
                if (!PatternUtils.checkPassword(pwd)) {
                    T.show("请输入8-32位字母+数字组合密码");
                    return;
                }

                HttpReq.getInstance().changpwd(phone, vcode, pwd).compose(RxSchedulers.compose())
                        .subscribe(new SimpleCB<String>(this) {
                            @Override
                            protected void onSuccess(String data, boolean isOk, BaseModel model) {

                                T.show(getResources().getString(R.string.modify_successfully));
                                // The screen closes only in onSuccess. No onError is overridden
                                // here, so on failure it stays open with the input kept.
                                finish();
                            }
                        });
                break;
        }
    }

    private void getVcode(String phone) {
        HttpReq.getInstance().getVcode(phone)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<String>() {
                    @Override
                    protected void onSuccess(String data, boolean isOk, BaseModel model) {
                        T.show(getResources().getString(R.string.vcode_sent));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that beginRun started once the screen is destroyed.
        getVcodeTv.stopRun();
    }
}
