/*
 * Account security screen that links to the phone and password change screens and binds a WeChat
 * account. Binding runs in steps. The click asks the application to start WeChat authorization,
 * and a code later arrives on the event bus under the tag wx_code. WXLoginHelp exchanges that code
 * for an openid, and bingWX sends the openid to the server with the current account. The
 * isBindWeixin field caches the bound state read from UserUtils.userInfoBean and guards against
 * binding twice.
 */
package com.oblerex.tinyzk.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.UnderlineTextView;
import com.oblerex.tinyzk.wxapi.WXLoginHelp;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.IsInstallWeChatOrAliPay;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;

import org.simple.eventbus.Subscriber;

public class AccountSafeAct extends BaseAct {

    @BindView(R.id.change_phone_num_tv)
    UnderlineTextView changePhoneNumTv;
    @BindView(R.id.bind_wechat_tv)
    TextView bindWechatTv;
    @BindView(R.id.change_password_tv)
    UnderlineTextView changePasswordTv;
    /**
     * Copied from the user info in initView and set to true after a successful bind. Both the
     * label and the click guard read it.
     */
    boolean isBindWeixin;


    @Override
    public int getContentView() {
        return R.layout.account_safe;
    }

    @Override
    public Object getTitles() {
        return R.string.account_safe;
    }

    @Override
    public void getData(Boolean isRefresh) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        isBindWeixin = UserUtils.userInfoBean.isBindWeixin();
        bindWechatTv.setText(isBindWeixin ? "已绑定" : "未绑定");
    }

    @Override
    public void setListener() {
    }

    @Override
    @OnClick({R.id.change_phone_num_tv, R.id.bind_wechat_tv, R.id.change_password_tv})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.change_phone_num_tv:
                forward(ChangePhoneNumAct.class);
                break;

            case R.id.bind_wechat_tv:

                // The install check comes first, so a user who is already bound but has no WeChat
                // sees the install message, not "already bound".
                if (!IsInstallWeChatOrAliPay.isWeixinAvilible(this)) {//判断是否安装微信
                    T.show("请检查您的手机是否已安装微信并可正常使用");
                    return;
                }

                if (isBindWeixin) {
                    T.show("您已绑定微信");
                    return;
                }

                // This only starts authorization. The result comes back later through getWXcode,
                // not from this call.
                MyApplication.getApplication().getWXAuth();
                break;


            case R.id.change_password_tv:

                forward(ChangePasswordAct.class);
                break;
        }
    }

    /**
     * Runs for events tagged wx_code. The code is exchanged asynchronously, and bingWX runs from
     * WXLoginHelp's callback with the resulting openid.
     */
    @Subscriber(tag = "wx_code")
    public void getWXcode(String code) {

        Lg.e("--login----code----");
        WXLoginHelp.getAccesstoken(code, new WXLoginHelp.GetWXopenID() {
            @Override
            public void getWXopenID(String openid) {
                bingWX(openid);
            }
        });
    }

    private void bingWX(String openid) {

        // Sends the logged-in account and the openid, with null as the middle argument. SimpleCB
        // is given this activity.
        HttpReq.getInstance().bindWechat(UserUtils.getAccount(), null, openid)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<String>(this) {

                    @Override
                    protected void onError(int code, String msg) {
                        super.onError(code, msg);
                    }

                    @Override
                    protected void onSuccess(String data, boolean isOk, BaseModel model) {
                        T.show(getResources().getString(R.string.bind_suceess));

                        // The assignment inside the argument sets both the field and the shared
                        // user info to true in one step, so later checks here and elsewhere agree.
                        UserUtils.userInfoBean.setBindWeixin(isBindWeixin = true);
                        bindWechatTv.setText(isBindWeixin ? "已绑定" : "未绑定");

                    }
                });
    }

}
