/*
 * Final registration step: shows interest tags from the server and, once the terms are agreed and
 * at least three tags are picked, saves the profile and enters the home screen. initView picks the
 * bean to save and preselects agreement, getData fills the tag list, and onClick handles going
 * back, toggling agreement, opening the agreement page and the final submit. The submit sends step
 * 0 with the chosen tags and, on success, marks the user logged in, opens HomeAct and closes
 * LoginAct.
 */
package com.oblerex.tinyzk.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.http.BasicDataUrl;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.TagListReg3RvAdapter;
import com.oblerex.tinyzk.ui.guidemode.GuideNewsDetailsAct;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.UnderlineTextView;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;

import java.util.List;

/** 注册第三步 */
public class RegisterAct3 extends BaseAct {
    @BindView(R.id.isAgree_iv)
    View isAgree_iv;
    @BindView(R.id.user_agreement_tv)
    UnderlineTextView user_agreement_tv;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;
    TagListReg3RvAdapter adapter;

    private int selectedNum = 0;
    private UserInfoBean infoBean;

    @Override
    public Object getTitles() {
        return R.string.complete_info;
    }

    @Override
    public int getContentView() {
        return R.layout.register3;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        hideBack_iv();
        // Agreement starts selected, so the user can submit without touching the toggle; tapping
        // it flips the state.
        isAgree_iv.setSelected(true);
        // Takes the bean passed by step two under "bean". If that extra is absent (login at step
        // "3"), it takes the profile LoginAct fetched, else an empty bean.
        infoBean= (UserInfoBean) getIntent().getSerializableExtra("bean");
        if (infoBean==null)
        infoBean=UserUtils.userInfoBean!=null?UserUtils.userInfoBean:new UserInfoBean();
        // The layout manager is set now, while the adapter arrives only when getData's request
        // succeeds.
        rv_tag.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setListener() {
    }

    @Override
    public void getData(Boolean showLoading) {
        HttpReq.getInstance(BasicDataUrl.class).getAllInterest().compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<List<SearchBean>>(this) {
                    @Override
                    protected void onSuccess(List<SearchBean> searchBeans, boolean success, BaseModel baseModel) {
                        // The adapter is created only here, so until the tags load adapter stays
                        // null and submit is refused with the at-least-three message.
                        adapter=new TagListReg3RvAdapter(RegisterAct3.this,searchBeans);
                        rv_tag.setAdapter(adapter);
                    }
                });
    }

    @Override
    @OnClick({R.id.last_step_tv, R.id.into_tv, R.id.isAgree_iv,R.id.user_agreement_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.last_step_tv:
                forward(RegisterAct2.class);
                finish();
                break;
            case R.id.into_tv: //进入app
                // Agreement is checked before the tag count, so with both missing only the
                // agreement message shows.
                if (!isAgree_iv.isSelected()) {
                    T.show(getResources().getString(R.string.Please_read_and_agree)+user_agreement_tv.getText().toString());
                    return;
                }
                if (adapter == null || adapter.getSelectTag().size()<3){
                    T.show("请至少选择3个");
                    return;
                }
                // setStep returns the bean, so step 0 and the selected tags are set on the same
                // bean in one statement.
                infoBean.setStep(0).tags =adapter.getSelectTag();
                Lg.e(infoBean.toString()+"----tag-----"+adapter.selectedlist.size());

                HttpReq.getInstance().saveUserInfo(infoBean).compose(RxSchedulers.<UserInfoBean>compose())
                        .subscribe(new SimpleCB<UserInfoBean>(this) {
                            @Override
                            protected void onSuccess(UserInfoBean userInfoBean, boolean success, BaseModel baseModel) {
                                // The login flag is set only after the save succeeds; if it fails,
                                // nothing here navigates away and the user can submit again.
                                UserUtils.setLogin(true);
                                forward(HomeAct.class);
                                ActManagerUtil.finishActivity(LoginAct.class);
                            }
                        });
                break;
            case R.id.isAgree_iv:
                v.setSelected(!v.isSelected());
                break;
            case R.id.user_agreement_tv:
                // Uses the activity's bundle to pass the agreement page address under "url".
                bundle.putString("url","https://h5.app.example/third");
                forward(GuideNewsDetailsAct.class,bundle);
                break;
        }
    }
}
