/*
 * Runs a two-step password reset on one screen. Step one reads the phone number and SMS code and
 * checks them with the server; on success, verifyAndInto(false) hides the phone and code panels
 * and shows the new-password panel. Step two sends the kept phone number and code with the new
 * password, and on success logs the app in again. isFirstStep records the current step. The click
 * handler, the title back button and the hardware back key all read it, so back on step two
 * returns to step one instead of closing the screen.
 */
package com.oblerex.tinyzk.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.lb.baselib.utils.PatternUtils;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.TimerTextView;

/**
 * 重置密码
 */
public class ForgetPwdAct1 extends BaseAct {

    @Override
    public Object getTitles() {
        return R.string.reset_pwd;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        clickBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstStep) {
                    finish();
                } else {
                    verifyAndInto(true);
                }
            }
        });
    }

    @BindView(R.id.set_pwd_et)
    EditText setPwd;
    @BindView(R.id.inc_set_new_pwd)
    View inc_set_new_pwd;
    @BindView(R.id.hidden_pwd)
    ImageView hiddenPwd;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.user_phone_et)
    EditText userPhoneEt;
    @BindView(R.id.del_phone_iv)
    ImageView delPhoneIv;
    @BindView(R.id.login_user_vcode_et)
    EditText loginUserVcodeEt;
    @BindView(R.id.get_vcode_tv)
    TimerTextView getVcodeTv;
    @BindView(R.id.verify_btn)
    Button verifyBtn;
    @BindView(R.id.inc_input_phone)
    View inc_input_phone;
    @BindView(R.id.inc_get_msg)
    View inc_get_msg;
    @BindView(R.id.forget_pwd_step_iv)
    View forget_pwd_step_iv;
    @BindView(R.id.step2_rbtn)
    RadioButton step2_rbtn;
    @BindView(R.id.step1_rbtn)
    RadioButton step1_rbtn;

    /**
     * Current step; true for entering phone and code, false for entering the new password.
     */
    boolean isFirstStep = true;
    /**
     * Kept between steps: step two sends these values instead of rereading the input fields, which
     * are hidden by then.
     */
    String phone = null;
    String vcode = null;

    @OnClick({R.id.hidden_pwd,
              R.id.area_tv,
              R.id.del_phone_iv,
              R.id.get_vcode_tv,
              R.id.verify_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 隐藏密码
            case R.id.hidden_pwd:
                // The selected state of the eye icon decides the input type: selected shows the
                // password as plain text, unselected masks it.
                v.setSelected(!v.isSelected());
                setPwd.setInputType(v.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.area_tv:
                break;
            case R.id.del_phone_iv:
                userPhoneEt.setText("");
                break;
            case R.id.get_vcode_tv:
                // Stored here so the verify step and step two see the same number that was used to
                // request the code.
                phone = userPhoneEt.getText().toString();
                if (!PatternUtils.checkPhone(phone)) {
                    T.show("请输入11位手机号");
                    break;
                }
                // The timer view is passed along with the number and the reset type.
                PhoneCheckUtils.checkPhone(PhoneCheckUtils.CheckType.RESET_PWD, phone, getVcodeTv);
                break;
            case R.id.verify_btn:
                if (isFirstStep) {
                    phone = userPhoneEt.getText().toString();
                    vcode = loginUserVcodeEt.getText().toString();
                    if (!PatternUtils.checkPhone(phone)) {
                        T.show("请输入11位手机号");
                        break;
                    }
                    // Only emptiness is checked here; whether the code is right is left to the
                    // server call.
                    if (TextUtils.isEmpty(vcode)) {
                        T.show("请输入4位验证码");
                        break;
                    }
                    HttpReq.getInstance().checkPhoneVcode(phone, vcode)
                           .compose(RxSchedulers.compose())
                           .subscribe(new SimpleCB<String>(this) {
                               @Override
                               protected void onSuccess(String data, boolean success, BaseModel baseModel) {
                                   // The screen moves to step two only after the server accepts
                                   // the phone and code.
                                   verifyAndInto(false);
                               }
                           });
                } else {
                    // Step two reuses phone and vcode from step one together with the new
                    // password.
                    final String newPwd = setPwd.getText().toString();
                    if (!PatternUtils.checkPassword(newPwd)) {
                        T.show("请输入8-32位字母+数字组合密码");
                        break;
                    }
                    HttpReq.getInstance().changpwd(phone, vcode, newPwd)
                           .compose(RxSchedulers.compose())
                           .subscribe(new SimpleCB<String>(this) {
                               @Override
                               protected void onSuccess(String data, boolean success, BaseModel baseModel) {
                                   T.show("新密码设置成功");
                                   // 重新登录app
                                   UserUtils.reLoginApp(ForgetPwdAct1.this, true);
                               }
                           });


                }
                break;
        }
    }

    /**
     * true shows step one and false shows step two: panel visibility, the step icon's selected
     * state and both radio buttons follow the flag. The button text is set to the commit string in
     * both directions.
     */
    private void verifyAndInto(boolean isToFirst) {
        isFirstStep = isToFirst;
        inc_set_new_pwd.setVisibility(isToFirst ? View.GONE : View.VISIBLE);
        inc_get_msg.setVisibility(isToFirst ? View.VISIBLE : View.GONE);
        inc_input_phone.setVisibility(isToFirst ? View.VISIBLE : View.GONE);
        forget_pwd_step_iv.setSelected(!isToFirst);
        step1_rbtn.setChecked(isToFirst);
        step2_rbtn.setChecked(!isToFirst);
        verifyBtn.setText(getString(R.string.commit));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer view when the screen is destroyed.
        getVcodeTv.stopRun();
    }

    @Override
    public void getData(Boolean isReload) {

    }

    /**
     * Mirrors the title back button; returning true consumes the key, so the default back handling
     * never runs here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFirstStep) {
                finish();
            } else {
                verifyAndInto(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentView() {
        return R.layout.forget_pwd;
    }
}
