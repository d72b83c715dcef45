/*
 * An Android screen for linking a WeChat account to a phone number, run in one of two modes chosen
 * by the boolean extra "BIND_WX_PWD". In phone mode the user types a number and taps "get code":
 * checkPhone stores the server's phoneType, and that value decides what the confirm button does.
 * For type "0", confirm verifies the code and reopens this same activity in password mode,
 * carrying phone and vcode as extras. Otherwise confirm calls bindWechat. In password mode, phone
 * and vcode come from the intent, and confirm sends them with the password, invite code and openid
 * to register. The fields phone, vcode and phoneType carry state between these steps, so "get
 * code" must succeed before confirm can work in phone mode.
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
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.utils.UserUtils;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.PatternUtils;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.TimerTextView;

public class BindWXAct extends BaseAct {
   @BindView(R.id.area_tv)
   TextView areaTv;
   @BindView(R.id.user_phone_et)
   EditText userPhoneEt;
   @BindView(R.id.del_phone_iv)
   ImageView delPhoneIv;
   @BindView(R.id.login_user_vcode_et)
   EditText loginUserVcodeEt;
   @BindView(R.id.set_pwd_et)
   EditText set_pwd;
   @BindView(R.id.get_vcode_tv)
   TimerTextView get_vcode_tv;
   @BindView(R.id.hidden_pwd)
   ImageView hiddenPwd;
   @BindView(R.id.invite_code_et)
   EditText inviteCodeEt;
   @BindView(R.id.isAgree_iv)
   View isAgree_iv;
   @BindView(R.id.user_agreement_tv)
   TextView userAgreementTv;
   @BindView(R.id.confirm_btn)
   Button confirmBtn;
   @BindView(R.id.include_pwd)
   View include_pwd;
   @BindView(R.id.phone_input_layout)
   View phone_input_layout;
   @BindView(R.id.get_msg_layout)
   View get_msg_layout;
   @BindView(R.id.user_agreement_layout)
   View user_agreement_layout;
   /**
    * phone and vcode are read from the intent in initView. In phone mode, onClick overwrites them
    * with the edit-text contents. phoneType stays null until a checkPhone response arrives.
    */
   String phone, vcode, inviteCode, wxOpenid, phoneType;
   /**
    * True for the password step, launched by this activity with the extra set. False for the first
    * phone-entry step.
    */
   boolean bing_wx_pwd;

   @Override
   public int getContentView() {
      return R.layout.register_layout;
   }

   @Override
   public Object getTitles() {
      return R.string.bind_phone;
   }

   @Override
   public void setListener() {

   }

   @Override
   public void initView(View view, Bundle bundle) {
      bing_wx_pwd = getIntent().getBooleanExtra("BIND_WX_PWD", false);
      wxOpenid = getIntent().getStringExtra("WX_openID");
      phone = getIntent().getStringExtra("phone");
      vcode = getIntent().getStringExtra("vcode");

      // Both links write "title" and "url" into the activity's shared bundle field before
      // forwarding. The keys are overwritten on each tap, so the later tap wins.
      Link userAgreement = new Link("《用户协议》")
            .setUnderlined(true)
            .setTextColor(getResources().getColor(R.color.blue))
            .setOnClickListener(new Link.OnClickListener() {
               @Override
               public void onClick(String clickedText) {
                  BindWXAct.this.bundle.putString("title", clickedText);
                  BindWXAct.this.bundle.putString("url", "https://app.example/agreement");
                  forward(WebviewAct.class, BindWXAct.this.bundle);
               }
            });
      Link privacyAgreement = new Link("《隐私政策》")
            .setUnderlined(true)
            .setTextColor(getResources().getColor(R.color.blue))
            .setOnClickListener(new Link.OnClickListener() {
               @Override
               public void onClick(String clickedText) {
                  BindWXAct.this.bundle.putString("title", clickedText);
                  BindWXAct.this.bundle.putString("url", "https://app.example/privacy");
                  forward(WebviewAct.class, BindWXAct.this.bundle);
               }
            });
      LinkBuilder.on(userAgreementTv)
            .addLink(userAgreement)
            .addLink(privacyAgreement)
            .build();
      // The agreement box starts checked, and the confirm button's selected look is kept equal to
      // it by the isAgree_iv click case.
      isAgree_iv.setSelected(true);
      confirmBtn.setSelected(true);
      // Password mode shows only the password block and invite code. Phone mode shows only the
      // phone, code and agreement rows.
      if (bing_wx_pwd) {
         //设置密码：隐藏手机号和验证码输入
         phone_input_layout.setVisibility(View.GONE);
         get_msg_layout.setVisibility(View.GONE);
         user_agreement_layout.setVisibility(View.GONE);
      } else {
         //绑手机
         include_pwd.setVisibility(View.GONE);
         inviteCodeEt.setVisibility(View.GONE);
      }
   }

   @Override
   public void getData(Boolean isRefresh) {

   }

   @Override
   @OnClick({R.id.area_tv, R.id.del_phone_iv, R.id.get_vcode_tv, R.id.hidden_pwd, R.id.isAgree_iv, R.id.user_agreement_tv, R.id.confirm_btn})
   public void onClick(View view) {
      // Clicks on area_tv and user_agreement_tv reach this method, but no case matches them, so
      // they do nothing.
      switch (view.getId()) {
         case R.id.del_phone_iv:
            userPhoneEt.setText("");
            break;
         case R.id.get_vcode_tv:
            // The number is read at tap time and handed to checkPhone. The code itself is only
            // requested after the phone check responds.
            phone = userPhoneEt.getText().toString();
            if (TextUtils.isEmpty(phone)) {
               T.show("请输入手机号");
               return;
            }
            checkPhone(phone);

            break;

         case R.id.hidden_pwd:
            // The eye icon's selected state picks the input type: selected shows the password as
            // plain text, unselected masks it.
            view.setSelected(!view.isSelected());
            set_pwd.setInputType(view.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            break;
         case R.id.isAgree_iv:
            // view is isAgree_iv itself, so the second set repeats the first. The confirm button
            // copies the new state.
            isAgree_iv.setSelected(!isAgree_iv.isSelected());
            view.setSelected(isAgree_iv.isSelected());
            confirmBtn.setSelected(isAgree_iv.isSelected());
            break;

         case R.id.confirm_btn:
            // In password mode phone and vcode keep the values passed in the intent, because their
            // inputs are hidden.
            if (!bing_wx_pwd) {
               phone = userPhoneEt.getText().toString();
               vcode = loginUserVcodeEt.getText().toString();
            }
            String pwd = set_pwd.getText().toString();
            inviteCode = inviteCodeEt.getText().toString();

            if (!bing_wx_pwd) {
               if (!isAgree_iv.isSelected()) {
                  T.show("请勾选我已阅读并同意");
                  return;
               }
               if (TextUtils.isEmpty(phone)) {
                  T.show("请输入手机号");
                  return;
               }
               if (TextUtils.isEmpty(vcode)) {
                  T.show("验证码不能为空");
                  return;
               }
               // phoneType comes from the phone check that "get code" runs; without it neither path
               // is known.
               if (phoneType == null) {
                  T.show("请先获取验证码");
                  return;
               }
               // Type "0" only verifies the code here. The account is created later by register in
               // password mode.
               if (phoneType.equals("0")) {

                  HttpReq.getInstance().checkPhoneVcode(phone, vcode)
                        .compose(RxSchedulers.<BaseModel<String>>compose())
                        .subscribe(new SimpleCB<String>(BindWXAct.this) {
                           @Override
                           protected void onSuccess(String data, boolean success, BaseModel model) {

                              UserUtils.putAccount(phone);
                              // The bundle is rebuilt from this intent's extras so "WX_openID"
                              // carries into the password-mode screen along with phone, vcode and
                              // the mode flag.
                              bundle = getIntent().getExtras();
                              bundle.putBoolean("BIND_WX_PWD", true);
                              bundle.putString("phone", phone);
                              bundle.putString("vcode", vcode);
                              forward(BindWXAct.class, bundle);
                           }
                        });

                  return;
               }
               //绑定微信
               HttpReq.getInstance().bindWechat(phone, vcode, wxOpenid)
                     .compose(RxSchedulers.<BaseModel<String>>compose())
                     .subscribe(new SimpleCB<String>(BindWXAct.this) {
                        @Override
                        protected void onError(int code, String msg) {
                           super.onError(code, msg);

                           UserUtils.putAccount(phone);
                           bundle = getIntent().getExtras();
                           bundle.putBoolean("BIND_WX_PWD", true);
                           bundle.putString("phone", phone);
                           bundle.putString("vcode", vcode);
                           forward(BindWXAct.class, bundle);
                        }

                        @Override
                        protected void onSuccess(String data, boolean success, BaseModel model) {
                           T.show(getResources().getString(R.string.bind_suceess));
                           // Only type "1" marks the user logged in and goes home. Any other type
                           // just shows the success toast.
                           switch (phoneType) {
                              case "1":
                                 UserUtils.setLogin(true);
                                 forward(HomeAct.class);
                                 break;
                           }
                        }
                     });
            } else {
               //绑定微信密码
               if (!PatternUtils.checkPassword(pwd)) {
                  T.show("密码不符合要求");
                  return;
               }

               // On success it opens RegisterAct1 and finishes, so Back does not return to this
               // step.
               HttpReq.getInstance().register(phone, vcode, pwd, inviteCode, wxOpenid)
                     .compose(RxSchedulers.<BaseModel<String>>compose())
                     .subscribe(new SimpleCB<String>(BindWXAct.this) {
                        @Override
                        protected void onSuccess(String data, boolean success, BaseModel model) {
                           forward(RegisterAct1.class);
                           finish();
                        }
                     });
            }

            break;
      }
   }

   /**
    * On success it shows the "code sent" toast and starts the countdown on the get-code view.
    */
   private void getVcode(String phone) {
      HttpReq.getInstance().getVcode(phone)
            .compose(RxSchedulers.<BaseModel<String>>compose())
            .subscribe(new SimpleCB<String>() {
               @Override
               protected void onSuccess(String data, boolean success, BaseModel model) {
                  T.show(getResources().getString(R.string.vcode_sent));
                  get_vcode_tv.beginRun();
               }
            });
   }

   /**
    * Saves the returned type for the confirm button. Type "0" requests a code. Type "1" starts the
    * countdown at once and requests a code, whose success starts it again. Type "2" shows a toast
    * and requests nothing. Any other value is stored but triggers no action.
    */
   private void checkPhone(final String phone) {
      HttpReq.getInstance().checkPhone(phone)
            .compose(RxSchedulers.<BaseModel<String>>compose())
            .subscribe(new SimpleCB<String>() {
               @Override
               protected void onSuccess(String data, boolean success, BaseModel model) {
                  phoneType = data;
                  switch (phoneType) {
                     case "0":
                        getVcode(phone);
                        break;
                     case "1":
                        get_vcode_tv.beginRun();
                        getVcode(phone);
                        break;
                     case "2":
                        T.show("您输入的手机号已绑定其他微信,请更换手机号");
                        break;
                  }
               }
            });
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      get_vcode_tv.stopRun();
   }
}
