/*
 * Second registration step that edits the name, sex, birthday, work start year and avatar held in
 * the shared UserUtils.userInfoBean, creating that bean if none exists and prefilling the fields
 * from it. Pop-up pickers write their results into the text views, while the avatar callback
 * writes straight into the bean; the next button copies the text views into the bean, marks step
 * 2, saves it through HttpReq.saveUserInfo and, on success, forwards the same bean to
 * RegisterAct2. The back key is consumed, so it does not leave this screen.
 */
package com.oblerex.tinyzk.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.comm.NoLoadingActivity;
import com.oblerex.tinyzk.utils.UpdateAvatarUtils;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.PopSelectDateTime;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.ImgLoadUtils;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.CircleImageView;
import com.lb.baselib.view.PopupFromBottomSliding;

public class RegisterAct1 extends NoLoadingActivity {

    /**
     * Created on the first avatar tap and reused on later taps.
     */
    private UpdateAvatarUtils updateAvatarUtils;

    @Override
    public int getContentView() {
        return R.layout.register1;

    }

    @Override
    public Object getTitles() {
        return R.string.complete_info;
    }

    @BindView(R.id.user_info_avatar_iv)
    CircleImageView userInfoAvatarIv;

    private String qiniuToken;

    @BindView(R.id.input_name_et)
    EditText inputNameEt;

    @BindView(R.id.input_sex_et)
    TextView inputSexEt;

    @BindView(R.id.work_start_year_tv)
    TextView work_start_year_tv;

    @BindView(R.id.input_birthday_et)
    TextView inputBirthdayEt;

    @BindView(R.id.next_btn)
    Button nextBtn;

    /**
     * Built on first use by sexSelect and reused; its options are set again on every show.
     */
    PopupFromBottomSliding popSex;

    /**
     * Copied from the views each time next is tapped, then written into the shared bean.
     */
    String name;
    String sex;
    String birthday;
    String work_start_year;

    @Override
    public void setListener() {
    }

    @Override
    public void getData(Boolean isDownFresh) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        hideBack_iv();
        // The bean is static state shared across the registration screens; creating it here keeps
        // the getters below and the setters on next from hitting null.
        if (UserUtils.userInfoBean == null) {
            UserUtils.userInfoBean = new UserInfoBean();
        }
         inputNameEt.setText(UserUtils.userInfoBean.getName());
        inputSexEt.setText(UserUtils.userInfoBean.getSex());
        work_start_year_tv.setText(UserUtils.userInfoBean.getStartWorkDate());
        inputBirthdayEt.setText(UserUtils.userInfoBean.getBirth());
        // The avatar view is left as laid out when no image URL is stored.
        if (!TextUtils.isEmpty(UserUtils.userInfoBean.getImgUrl())) {
            ImgLoadUtils.load(this, userInfoAvatarIv, UserUtils.userInfoBean.getImgUrl());
        }
    }


    @Override
    @OnClick({R.id.input_sex_et, R.id.input_birthday_et, R.id.next_btn, R.id.user_info_avatar_iv, R.id.work_start_year_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_sex_et: {//性别
                // The keyboard is hidden before the bottom pop-up is shown.
                SoftKeyboardUtil.hideSoftInputMode(this);
                sexSelect(v);
                break;
            }
            case R.id.input_birthday_et: {//出生日期
                SoftKeyboardUtil.hideSoftInputMode(this);
                // A new date picker is built on each tap, and its value is written unchanged into
                // the birthday view.
                PopSelectDateTime popSelectDateTime = new PopSelectDateTime(RegisterAct1.this);
                popSelectDateTime.updateValue(new PopSelectDateTime.OnClickGetValue() {
                    @Override
                    public void getValue(String value, String year, String month, String day) {
                        inputBirthdayEt.setText(value);

                    }
                }).showAtLocation(v);
                break;
            }
            case R.id.work_start_year_tv: {//工作年份
                // Year-only mode, so value holds just the year.
                PopSelectDateTime popSelectDateTime = new PopSelectDateTime(RegisterAct1.this, PopSelectDateTime.MODE.Y);
                popSelectDateTime.updateValue(new PopSelectDateTime.OnClickGetValue() {
                    @Override
                    public void getValue(String value, String year, String month, String day) {
                        // In year mode the view holds only a year, e.g. 2015, which next turns
                        // into a full date.
                        work_start_year_tv.setText(value);
                    }
                }).showAtLocation(v);
                break;
            }
            case R.id.next_btn: {//下一步
                name = inputNameEt.getText().toString();
                sex = inputSexEt.getText().toString();
                birthday = inputBirthdayEt.getText().toString();
                work_start_year = work_start_year_tv.getText().toString();

                // Checks run in the order name, sex, work start year and stop at the first empty
                // one; birthday is not checked, so an empty birthday is saved as an empty string.
                if (TextUtils.isEmpty(name)) {
                    T.show("姓名不能为空");
                    break;
                }

                if (TextUtils.isEmpty(sex)) {
                    T.show("性别不能为空");
                    break;
                }
                if (TextUtils.isEmpty(work_start_year)) {
                    T.show("开始工作年份不能为空");
                    break;
                }
                // The setters chain, each returning the bean; a picked year of 2015 is saved as
                // start work date 2015-01-01, and step is set to 2.
                UserUtils.userInfoBean.setName(name).setSex(sex).setBirth(birthday).setStartWorkDate(work_start_year + "-01-01")
                        .setStep(2);
                // The whole shared bean is sent, including any imgUrl set earlier by the avatar
                // callback.
                HttpReq.getInstance().saveUserInfo(UserUtils.userInfoBean)
                        .compose(RxSchedulers.compose())
                        .subscribe(new SimpleCB<UserInfoBean>(this) {
                            @Override
                            protected void onSuccess(UserInfoBean data, boolean success, BaseModel model) {
                                // A fresh Bundle replaces the inherited bundle field so no earlier
                                // extras are carried over; the same bean object goes in as the
                                // Serializable "UserInfo".
                                bundle = new Bundle();
                                bundle.putSerializable("UserInfo", UserUtils.userInfoBean);
                                forward(RegisterAct2.class, bundle);
                            }
                        });
                break;
            }
            case R.id.user_info_avatar_iv: {
                if (updateAvatarUtils == null) {
                    updateAvatarUtils = new UpdateAvatarUtils(this, userInfoAvatarIv);
                }
                updateAvatarUtils.getImgUrlFromNetwork(new UpdateAvatarUtils.GetImgUrlFromNetwork() {
                    @Override
                    public void getImgUrlFromNetwork(String url) {
                        // The uploaded URL is only stored in the bean here; it reaches the server
                        // with the next save.
                        UserUtils.userInfoBean.setImgUrl(url);
                    }
                });
                break;
            }
        }
    }


    /***
     * 性别选择
     */
    private void sexSelect(final View v) {
        //自定义从底部向上弹出
        if (popSex == null) {
            popSex = new PopupFromBottomSliding(RegisterAct1.this);
        }
        // Both options copy the tapped option's own text into inputSexEt; each inner v parameter
        // shadows the outer one.
        popSex.setTitle("选择性别")
                .setSelect1TV("女", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputSexEt.setText(((TextView) v).getText().toString());

                    }
                })
                .setSelect2TV("男", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputSexEt.setText(((TextView) v).getText().toString());
                    }
                }).show(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the superclass's back handling is skipped; every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
