/*
 * Shows the user's chosen skill tags and adds new ones through SearchAct. The screen starts from
 * the "skill" extra, and a tap on the search text opens SearchAct in skill mode with the profile's
 * current skills, so duplicates can be refused there. A returned bean is added to the shared
 * profile held in UserUtils, and the whole profile is saved. Only after the save succeeds does the
 * tag list on screen grow. A failed save removes the bean from the profile again.
 */
package com.oblerex.tinyzk.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.TagSkillAdapter;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchSkillAct extends BaseAct {
    @BindView(R.id.skill_tag)
    TagFlowLayout skillTag;
    @BindView(R.id.search_skill_tv)
    TextView search_skill_tv;
    @BindView(R.id.selected_skill_tv)
    TextView selectedSkillTv;
    TagSkillAdapter skillAdapter;
    /**
     * The adapter shows this list, so changes to it appear after notifyDataChanged().
     */
    List<SearchBean> selectedSkillList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.search_skill_layout;
    }

    @Override
    public Object getTitles() {
        return "";
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        selectedSkillList=(List<SearchBean>) getIntent().getSerializableExtra("skill");
        // Falls back to an empty list so the adapter and later add() calls never see null.
        if (selectedSkillList==null){
            selectedSkillList=new ArrayList<>();
        }
        skillAdapter=new TagSkillAdapter(this,selectedSkillList,false,true);
        skillTag.setAdapter(skillAdapter);
        search_skill_tv.setVisibility(View.VISIBLE);
        selectedSkillTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void setListener() {
        search_skill_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap counts the profile's skills: 9 still allows one more, and 10 blocks the
                // search.
                if (UserUtils.userInfoBean.getSkill().size()>=10){
                    T.show("最多添加10个技能标签");
                    return;
                }
                bundle.putString("from","skill");
                // The profile's skills go to SearchAct, which rejects any row whose id is already
                // among them.
                bundle.putSerializable("skill",(Serializable)UserUtils.userInfoBean.skill);
                forward(SearchAct.class,bundle,11);
            }
        });
    }

    @Override
    public void getData(Boolean isRefresh) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with a "searchContent" bean counts as a pick; a cancelled search
        // brings no data and is ignored.
        if (data == null) {
            return;
        }

        SearchBean bean=(SearchBean)data.getSerializableExtra("searchContent");
        if (bean!=null){
            // The bean goes into the shared profile before the request so that the saved payload
            // includes it. The on-screen list grows only after the save succeeds; a failed save
            // takes it out of the profile again.
            UserUtils.userInfoBean.getSkill().add(bean);
            updateUserInfo(bean);
        }

    }

    public void updateUserInfo(SearchBean data) {
        // Sends the whole shared profile, which at this point already contains the new skill.
        HttpReq.getInstance().saveUserInfo(UserUtils.userInfoBean).compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<UserInfoBean>(this) {
                    @Override
                    protected void onSuccess(UserInfoBean bean, boolean success, BaseModel baseModel) {
                        if (data!=null) {
                            // The screen list is only extended once the server accepts the save.
                            selectedSkillList.add(data);

                        }
                        skillAdapter.notifyDataChanged();

                    }

                    @Override
                    protected void onError(int code, String message) {
                        // Server-side failures and transport errors both roll back the profile
                        // change through one of the two onError overrides.
                        UserUtils.userInfoBean.getSkill().remove(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the added bean is removed from the
                        // profile.
                        super.onError(e);
                        UserUtils.userInfoBean.getSkill().remove(data);
                    }
                });
    }
}
