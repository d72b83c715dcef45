/*
 * Last registration step, where the user accepts the agreement and picks interest tags before
 * entering the guide-mode home. initView sets up the buttons and reads the "isGuideFirst" and
 * "bean" extras. getData fetches the interest list and only then creates the tag adapter. Tapping
 * the enter button needs the agreement ticked and at least three selected tags; it then opens
 * GuideStartAct and clears the guide-first flag.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.UnderlineTextView;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.T;

import java.util.List;

public class GuideRegisterAct3 extends BaseAct {

    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;
    @BindView(R.id.isAgree_iv)
    View isAgree_iv;//同意协议
    @BindView(R.id.last_step_tv)
    TextView last_step_tv;

    @BindView(R.id.into_tv)
    TextView into_tv;
    @BindView(R.id.step_iv)
    View step_iv;
    @BindView(R.id.step_layout)
    View step_layout;
    @BindView(R.id.user_agreement_tv)
    UnderlineTextView user_agreement_tv;

    TagListReg3RvAdapter adapter;
    private UserInfoBean infoBean;
    boolean isGuide;
    private int selectedNum;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        hideBack_iv();
        step_iv.setVisibility(View.GONE);
        step_layout.setVisibility(View.GONE);
        // The agreement starts ticked, so the user can go on unless they untick it.
        isAgree_iv.setSelected(true);
        into_tv.setSelected(true);
        last_step_tv.setText("返回登录");
        into_tv.setText("进入星帆");
        // Defaults to true when the extra is missing.
        isGuide = getIntent().getBooleanExtra("isGuideFirst", true);
        infoBean = (UserInfoBean) getIntent().getSerializableExtra("bean");
        // A missing "bean" extra is replaced by an empty bean, so infoBean is never null after
        // initView.
        if (infoBean == null) {
            infoBean = new UserInfoBean();
        }
        rv_tag.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData(Boolean isShowDialog) {
        HttpReq.getInstance(BasicDataUrl.class).getAllInterest()
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<List<SearchBean>>(this) {
                    @Override
                    protected void onSuccess(List<SearchBean> interests, boolean success, BaseModel result) {
                        // The adapter is created only after a successful fetch; until then the
                        // enter button shows the three-tag prompt.
                        adapter = new TagListReg3RvAdapter(GuideRegisterAct3.this, interests);
                        rv_tag.setAdapter(adapter);
                    }
                });
    }

    @Override
    @OnClick({R.id.into_tv, R.id.isAgree_iv, R.id.last_step_tv, R.id.user_agreement_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.into_tv:
                if (!isAgree_iv.isSelected()) {
                    T.show(getResources().getString(R.string.Please_read_and_agree) + user_agreement_tv.getText().toString());
                } else {
                    // the tag list may not have loaded yet
                    if (adapter == null || adapter.getSelectTag().size() < 3) {
                        T.show("请至少选择3个");
                    } else {
                        // For example, two selected tags show the prompt, while three or more open
                        // GuideStartAct and mark the guide as no longer first.
                        this.forward(GuideStartAct.class);
                        UserUtils.putGuideIsFirst(false);
                    }
                }
                break;
            case R.id.isAgree_iv:
                // Flips the selected state that the into_tv branch checks as agreement.
                v.setSelected(!v.isSelected());
                break;
            case R.id.user_agreement_tv:
                // The agreement page opens in GuideNewsDetailsAct, with its address passed under
                // the "url" key.
                bundle.putString("url", "https://h5.careerapp.example/third");
                forward(GuideNewsDetailsAct.class, bundle);
                break;
            case R.id.last_step_tv:
                // Closes this screen and returns to the screen that started it.
                finish();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.register3;
    }

    @Override
    public Object getTitles() {
        return "职场新闻偏好";
    }
}
