/*
 * Login screen offering SMS-code or password login, WeChat login and guest entry, with
 * pwd_login_tv switching between the two credential forms. Both credential paths end in
 * loginsuccess, which saves the phone number and routes by the server's step string. Step "0"
 * marks the user logged in and either goes home or closes; steps "1" to "3" fetch user info and
 * open the matching RegisterAct page. WeChat login runs through the application's auth request, a
 * "wx_code" bus event, WXLoginHelp's openID callback and then wechatLogin, which opens BindWXAct
 * on error.
 */
package com.oblerex.tinyzk.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.comm.NoLoadingActivity;
import com.oblerex.tinyzk.ui.guidemode.GuideRegisterAct3;
import com.oblerex.tinyzk.ui.guidemode.GuideStartAct;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.utils.PhoneCheckUtils;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.wxapi.WXLoginHelp;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.IsInstallWeChatOrAliPay;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.PatternUtils;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.TimerTextView;

import org.simple.eventbus.Subscriber;

public class LoginAct extends NoLoadingActivity {

    @BindView(R.id.user_phone_et)
    EditText loginUserPhoneEt;

    @BindView(R.id.login_user_vcode_et)
    EditText loginUserVcodeEt;
    @BindView(R.id.get_vcode_tv)
    TimerTextView get_vcode_tv;
    @BindView(R.id.wechat_login_iv)
    ImageView wechatLoginIv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.forget_pwd_tv)
    TextView forgetPwdTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.del_phone_iv)
    View del_phone_iv;
    @BindView(R.id.get_msg_layout)
    View msg_login_layout;
    @BindView(R.id.pwd_layout)
    View pwd_layout;
    @BindView(R.id.set_pwd_et)
    EditText set_pwd;
    @BindView(R.id.pwd_login_tv)
    TextView pwd_login_tv;


    /**
     * Tracks which form is visible; login() validates and sends according to it.
     */
    boolean isPwdLogin = false;
    /**
     * Defaults to true; when false, a step "0" login only finishes this screen.
     */
    boolean isGoHome;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        hideBack_iv();
        isGoHome = getIntent().getBooleanExtra("\u767b\u5f55\u6210\u529f\u540e\u662f\u5426\u8df3\u8f6c\u5230\u9996\u9875", true);
        set_pwd.setHint(getString(R.string.input_pwd));
        //如果本地有账号 则作为默认账号
        loginUserPhoneEt.setText(UserUtils.getAccount());
        // Puts the cursor after the prefilled account text.
        loginUserPhoneEt.setSelection(UserUtils.getAccount().length());
    }


    @Override
    protected void onResume() {
        super.onResume();
        Lg.e("---onResume--1-");
        // Stored user info is cleared on every resume, including the first one after initView.
        UserUtils.clearUserInfo();

    }

    @Override
    public void setListener() {

        clickRight_tv("\u6e38\u5ba2\u767b\u5f55", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guest entry: when getGuideIsFirst is false the guide start page opens; otherwise
                // GuideRegisterAct3 opens with isGuideFirst set to true.
                if (!UserUtils.getGuideIsFirst()){
                    forward(GuideStartAct.class);
                }else{
                    bundle = new Bundle();
                    bundle.putBoolean("isGuideFirst",true);
                    forward(GuideRegisterAct3.class,bundle);
                }
            }
        });

        // The clear button shows only while the phone field has focus.
        loginUserPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    del_phone_iv.setVisibility(View.VISIBLE);
                } else {
                    del_phone_iv.setVisibility(View.GONE);
                }
            }
        });

        set_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    login();
                // Returning false leaves the action unconsumed, so the editor still applies its
                // default handling after login() starts.
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.get_vcode_tv, R.id.login_btn, R.id.wechat_login_iv, R.id.register_tv, R.id.forget_pwd_tv, R.id.del_phone_iv, R.id.pwd_login_tv, R.id.hidden_pwd, 2131296307})
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.login_btn:
                login();
                break;

            case R.id.wechat_login_iv:
                // WeChat auth is requested only if the app is installed; the resulting code
                // arrives later in getWXcode.
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(this)) {
                    MyApplication.getApplication().getWXAuth();//获取授权信息拿到code  之后通过getWXcode获取
                }else{
                    T.show("\u8bf7\u68c0\u67e5\u60a8\u7684\u624b\u673a\u662f\u5426\u5df2\u5b89\u88c5\u5fae\u4fe1\u5e76\u53ef\u6b63\u5e38\u4f7f\u7528");
                }

                break;

            case R.id.forget_pwd_tv:
                forward(ForgetPwdAct1.class);
                break;

            case R.id.register_tv:
                forward(RegisterAct.class);
                break;
            case R.id.del_phone_iv:
                loginUserPhoneEt.setText("");
                break;
            case R.id.get_vcode_tv:
                String phone = loginUserPhoneEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    T.show("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                } else {
                    // A non-empty number is checked for the LOGIN case, and PhoneCheckUtils
                    // receives the countdown view.
                    PhoneCheckUtils.checkPhone(PhoneCheckUtils.CheckType.LOGIN, phone, get_vcode_tv);
                }
                break;
            case R.id.pwd_login_tv:
                // Toggling swaps which layout is visible and moves focus and the keyboard to the
                // field now in use.
                isPwdLogin = !isPwdLogin;
                pwd_login_tv.setText(getString(isPwdLogin ? R.string.msg_login : R.string.pwd_login));
                msg_login_layout.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
                pwd_layout.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
                if (isPwdLogin) {
                    set_pwd.requestFocus();
                    SoftKeyboardUtil.showSoftInputMode(set_pwd);
                } else {
                    loginUserVcodeEt.requestFocus();
                    SoftKeyboardUtil.showSoftInputMode(loginUserVcodeEt);
                }
                break;
            case R.id.hidden_pwd:
                // The toggle's selected state chooses visible or masked password input, and the
                // cursor is then put back at the end of the text.
                view.setSelected(!view.isSelected());
                set_pwd.setInputType(view.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                set_pwd.setSelection(set_pwd.getText().length());
                break;
            default:
                break;
        }
    }

    /**
     * On any error the openID is passed on to BindWXAct; on success the numeric step is turned
     * into a string for loginsuccess.
     */
    private void wechatLogin(String openID) {
        HttpReq.getInstance()
                .WeChatLgoin(openID)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<UserInfoBean>(this) {

                    @Override
                    protected void onError(int code, String message) {
                        super.onError(code, message);
                        bundle.putString("WX_openID", openID);
                        forward(BindWXAct.class, bundle);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean bean, boolean success, BaseModel model) {
                        if (bean != null) {
                            String step = String.valueOf(bean.step);
                            loginsuccess(step, bean.phone);
                        }

                    }
                });
    }

    /**
     * Validates in order: the phone pattern, then the credential of the current mode, stopping
     * with a toast at the first failure. It then sends pwdLogin or smsLogin, and both hand the
     * returned step string to loginsuccess.
     */
    private void login() {
        String phone = loginUserPhoneEt.getText().toString();
        String vcode = loginUserVcodeEt.getText().toString();
        String pwd = set_pwd.getText().toString();

        if (!PatternUtils.checkPhone(phone)) {
            T.show("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
            return;
        }
        if (!isPwdLogin && TextUtils.isEmpty(vcode)) {
            T.show("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        if (isPwdLogin && TextUtils.isEmpty(pwd)) {
            T.show("\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }

        if (isPwdLogin) {
            HttpReq.getInstance()
                    .pwdLogin(phone, pwd)
                    .compose(RxSchedulers.compose())
                    .subscribe(new SimpleCB<String>(this) {
                        @Override
                        protected void onSuccess(String step, boolean success, BaseModel model) {
                            Lg.e("----success----" + success);
                            loginsuccess(step, phone);
                        }
                    });
        } else {
            HttpReq.getInstance()
                    .smsLogin(phone, vcode, null)
                    .compose(RxSchedulers.compose())
                    .subscribe(new SimpleCB<String>(this) {
                        @Override
                        protected void onSuccess(String step, boolean success, BaseModel model) {
                            loginsuccess(step, phone);
                        }
                    });
        }

    }

    /**
     * For example, step "2" fetches user info, saves it and opens RegisterAct2; a step outside "0"
     * to "3" fetches and saves the info but opens no page.
     */
    private void loginsuccess(String step, String phone) {
        T.show("\u767b\u5f55\u6210\u529f");
        // An empty phone leaves the saved account unchanged.
        if (!TextUtils.isEmpty(phone)) {
            UserUtils.putAccount(phone);
        }
        if (step.equals("0")) {
            UserUtils.setLogin(true);
            if (isGoHome) {
                forward(HomeAct.class);
                // finish follows forward so the login screen does not remain behind the home
                // screen.
                finish();
            } else {
                finish();
            }
            return;
        }

        HttpReq.getInstance()
                .getUserInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<UserInfoBean>(this) {
                    @Override
                    protected void onSuccess(UserInfoBean bean, boolean success, BaseModel model) {
                        // A null bean still leaves UserUtils.userInfoBean non-null for the
                        // registration pages.
                        if (bean != null)
                            UserUtils.saveUserInfo(bean);
                        else
                            UserUtils.userInfoBean = new UserInfoBean();

                        // the step tells which registration page is still to be completed
                        switch (step) {
                            case "1":
                                forward(RegisterAct1.class);
                                break;
                            case "2":
                                forward(RegisterAct2.class);
                                break;
                            case "3":
                                forward(RegisterAct3.class);
                                break;
                        }
                    }
                });
    }


    @Override
    public int getContentView() {
        return R.layout.login;
    }

    @Override
    public void getData(Boolean showLoading) {

    }

    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code countdown so it does not keep running after the screen is gone.
        get_vcode_tv.stopRun();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the auth code on the bus; WXLoginHelp exchanges it and calls back with the openID,
     * which starts wechatLogin.
     */
    @Subscriber(tag = "wx_code")
    public void getWXcode(String code) {
        Lg.e("--login----code----" + code);
        WXLoginHelp.getAccesstoken(code, new WXLoginHelp.GetWXopenID() {
            @Override
            public void getWXopenID(String openId) {
                wechatLogin(openId);
            }
        });
    }

}
