/*
 * Registration screen that collects a phone number, verification code, password and invite code,
 * and submits them only while the agreement toggle is selected. The code button passes the entered
 * number and the countdown view to PhoneCheckUtils with the REGISTER type; the confirm button
 * validates fields one at a time, calls HttpReq.register, and on success stores the phone through
 * UserUtils.putAccount and moves to RegisterAct1. Clicks on all seven bound ids run through the
 * one onClick switch, and stopRun is called on the countdown view in onDestroy.
 */
package com.oblerex.tinyzk.ui.login;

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
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.comm.NoLoadingActivity;
import com.oblerex.tinyzk.utils.PhoneCheckUtils;
import com.oblerex.tinyzk.utils.UserUtils;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.PatternUtils;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.TimerTextView;

/**
 * 注册页
 */
public class RegisterAct extends NoLoadingActivity {

    @BindView(R.id.area_tv)
    TextView areaTv;

    @BindView(R.id.user_phone_et)
    EditText userPhoneEt;

    @BindView(R.id.login_user_vcode_et)
    EditText loginUserVcodeEt;

    @BindView(R.id.set_pwd_et)
    EditText set_pwd;

    @BindView(R.id.invite_code_et)
    EditText inviteCodeEt;

    @BindView(R.id.get_vcode_tv)
    TimerTextView get_vcode_tv;

    /**
     * Its selected state is the agreement flag; initView turns it on and each tap flips it.
     */
    @BindView(R.id.isAgree_iv)
    View isAgree_iv;

    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Its selected state decides whether set_pwd shows the password as plain text or masked.
     */
    @BindView(R.id.hidden_pwd)
    ImageView hiddenPwd;

    @BindView(R.id.del_phone_iv)
    ImageView delPhoneIv;


    @Override
    public int getContentView() {
        return R.layout.register_layout;
    }

    @Override
    public Object getTitles() {
        return R.string.new_user_register;
    }

    @Override
    public void setListener() {
    }

    @Override
    @OnClick({R.id.area_tv, R.id.get_vcode_tv, R.id.isAgree_iv, R.id.confirm_btn, R.id.hidden_pwd, R.id.user_agreement_tv, R.id.del_phone_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            // Listed in @OnClick but handled as a no-op.
            case R.id.area_tv:
                break;
            case R.id.del_phone_iv:
                userPhoneEt.setText("");
                break;
            case R.id.get_vcode_tv: {
                String phone = userPhoneEt.getText().toString();
                // Only blank input is stopped here; unlike confirm_btn, no length or format check
                // runs before the request.
                if (!TextUtils.isEmpty(phone)) {
                    PhoneCheckUtils.checkPhone(PhoneCheckUtils.CheckType.REGISTER, phone, get_vcode_tv);
                } else {
                    T.show("请输入手机号");
                }
                break;
            }
            case R.id.confirm_btn: {
                String phone = userPhoneEt.getText().toString();
                String vcode = loginUserVcodeEt.getText().toString();
                String password = set_pwd.getText().toString();
                String inviteCode = inviteCodeEt.getText().toString();
                // The agreement is checked first, so with it unselected none of the field checks
                // run and only the agreement message goes to T.show.
                if (isAgree_iv.isSelected()) {
                    // Each failed check breaks out of the switch, so only the first problem is
                    // reported; with an empty phone and an empty code, only the phone message is
                    // sent.
                    if (!PatternUtils.checkPhone(phone)) {
                        T.show("请输入11位手机号");
                        break;
                    }
                    if (TextUtils.isEmpty(vcode)) {
                        T.show("验证码不能为空");
                        break;
                    }
                    if (!PatternUtils.checkPassword(password)) {
                        T.show("请输入8位及以上字母+数字组合密码");
                        break;
                    }
                    // Only emptiness is checked for the invite code.
                    if (TextUtils.isEmpty(inviteCode)) {
                        T.show("邀请码不能为空");
                        break;
                    }
                    HttpReq.getInstance().register(phone, vcode, password, inviteCode, null)
                            .compose(RxSchedulers.compose())
                            .subscribe(new SimpleCB<String>(this) {
                                @Override
                                protected void onSuccess(String data, boolean success, BaseModel model) {
                                    T.show(getResources().getString(R.string.register_successfully));
                                    // phone is the local read at the start of this case, captured
                                    // by the callback.
                                    UserUtils.putAccount(phone);
                                    forward(RegisterAct1.class);
                                }
                            });
                } else {
                    T.show("请勾选我已阅读并同意");
                }
                break;
            }
            case R.id.hidden_pwd: {
                // 选中: 明文显示密码, 未选中: 隐藏密码
                v.setSelected(!v.isSelected());
                // Both variants keep TYPE_CLASS_TEXT; only the variation flag changes between a
                // visible and a masked password.
                set_pwd.setInputType((v.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                break;
            }
            case R.id.isAgree_iv: {
                isAgree_iv.setSelected(!isAgree_iv.isSelected());
                v.setSelected(isAgree_iv.isSelected());
                // The confirm button's selected state is set to match the agreement flag, so the
                // two stay in step on every toggle.
                confirmBtn.setSelected(isAgree_iv.isSelected());
                break;
            }
        }
    }

    @Override
    public void getData(Boolean isDownFresh) {
        userPhoneEt.getText().toString();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // LinkBuilder makes this text clickable where it appears in userAgreementTv's text; a tap
        // writes the link text as the title and a page address into the inherited bundle field,
        // then opens WebviewAct.
        final Link userAgreement = new Link("《用户协议》")
                .setUnderlined(true)
                .setTextColor(getResources().getColor(R.color.blue))
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String text) {
                        bundle.putString("title", text);
                        bundle.putString("url", "https://mobile.company.example/agreement");
                        forward(WebviewAct.class, bundle);
                    }
                });
        // Same pattern for the privacy text; both links reuse the same bundle field, so each tap
        // overwrites the title and url left by the previous one.
        final Link privacyAgreement = new Link("《隐私政策》")
                .setUnderlined(true)
                .setTextColor(getResources().getColor(R.color.blue))
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String text) {
                        bundle.putString("title", text);
                        bundle.putString("url", "https://mobile.company.example/privacy");
                        forward(WebviewAct.class, bundle);
                    }
                });
        LinkBuilder.on(userAgreementTv)
                .addLink(userAgreement)
                .addLink(privacyAgreement).build();
        // The screen opens with the agreement already selected, so a user who never touches the
        // toggle can submit.
        isAgree_iv.setSelected(true);
        confirmBtn.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopRun runs on every destroy, whether or not a code was ever requested.
        get_vcode_tv.stopRun();
    }
}
