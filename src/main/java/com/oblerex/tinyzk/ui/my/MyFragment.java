/*
 * Shows the user's profile screen: the header, the profile-completion bar, skill tags, work and
 * education history, and a career-motivation tab. getData and onResume start up to three separate
 * requests, for education, work and user info. Each success stores its result and calls setdata,
 * which fills the views only once both lists and UserUtils.userInfoBean are non-null, so replies
 * may arrive in any order. Clicks open editors with request codes that onActivityResult maps back
 * onto userInfoBean. updateUserInfo then saves the bean and re-fetches it, so setdata redraws.
 */
package com.oblerex.tinyzk.ui.my;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.EducationalBackgroudBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.bean.WorkingBackgroudBean;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.EducationalBackgroudAdapter;
import com.oblerex.tinyzk.ui.adapter.TagSkillAdapter;
import com.oblerex.tinyzk.ui.adapter.WorkHistoryAdapter;
import com.oblerex.tinyzk.ui.login.SearchSkillAct;
import com.oblerex.tinyzk.utils.UpdateAvatarUtils;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.ImgLoadUtils;
import com.lb.baselib.utils.JsonUtil;
import com.lb.baselib.utils.KeywordUtil;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.CircleImageView;
import com.lb.baselib.view.ListViewForScrollView;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @描述 我的
 */
public class MyFragment extends BaseFt {

    @BindView(R.id.circle_iv)
    CircleImageView circleIv;
    @BindView(R.id.my_work_status_tv)
    TextView myWorkStatusTv;
    @BindView(R.id.my_name_tv)
    TextView myNameTv;
    @BindView(R.id.my_postion_tv)
    TextView myPostionTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.my_data_completion_layout)
    RelativeLayout myDataCompletionLayout;
    @BindView(R.id.data_completion_tv)
    TextView dataCompletionTv;
    @BindView(R.id.work_history_lv)
    ListViewForScrollView workHistoryLv;//工作经历
    @BindView(R.id.education_background_lv)
    ListViewForScrollView educationBackgroundLv;//教育经历
    @BindView(R.id.update_info_btn)
    Button updateInfoBtn;//去完善
    @BindView(R.id.tfl_skill)
    TagFlowLayout tfl_skill;
    @BindView(R.id.result_tv)
    TextView resultTv;
    @BindView(R.id.result1_tv)
    TextView result1Tv;
    @BindView(R.id.result2_tv)
    TextView result2Tv;
    @BindView(R.id.result3_tv)
    TextView result3Tv;
    @BindView(R.id.low_tv)
    TextView lowTv;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.high_tv)
    TextView highTv;
    @BindView(R.id.sbar)
    ProgressBar sbar;//资料完成度
    @BindView(R.id.include_dongji)
    View dongji;//动机
    @BindView(R.id.include_work_education_record)
    View include_work_education_record;//工作教育经历
    @BindView(R.id.cardview)
    View cardview;
    @BindView(R.id.cp_tv)
    View cp_tv;
    @BindView(R.id.qu_ping_ce_tv)
    TextView qu_ping_ce_tv;
    @BindView(R.id.pingce_iv)
    ImageView pingce_iv;
    @BindView(R.id.c_70_iv)
    View c_70_iv;
    @BindView(R.id.c_80_iv)
    View c_80_iv;
    @BindView(R.id.c_100_iv)
    View c_100_iv;
    @BindView(R.id.tv)
    View tv;
    /**
     * Built in initView around the two list views; setdata later only toggles the visibility of
     * those lists.
     */
    WorkHistoryAdapter workHistoryAdapter;
    EducationalBackgroudAdapter educationAdapter;
    UpdateAvatarUtils updateAvatarUtils;//更新头像
    Boolean isUpdateMyInfo;
    /**
     * Starts as an empty list rather than null, so setdata's null check passes for it until a
     * reply replaces it; getData and onResume refetch while it is empty.
     */
    List<WorkingBackgroudBean> workingBackgroudBeanList = new ArrayList<>();
    List<EducationalBackgroudBean> educationalBackgroudBeanList = new ArrayList<>();
    /**
     * Stays true until setdata first fills the views, and while it is true onResume requests
     * nothing, leaving the first load to getData.
     */
    boolean isLoadingData = true;

    @Override
    public int getContentView() {
        return R.layout.my_fragment;
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        myWorkStatusTv.setVisibility(View.VISIBLE);
        workHistoryAdapter = new WorkHistoryAdapter(this, workHistoryLv);
        educationAdapter = new EducationalBackgroudAdapter(this, educationBackgroundLv);
        tabLayout.addTab(tabLayout.newTab().setText("经历"), true);
        tabLayout.addTab(tabLayout.newTab().setText("职场动机"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    include_work_education_record.setVisibility(View.VISIBLE);
                    dongji.setVisibility(View.GONE);
                } else {
                    include_work_education_record.setVisibility(View.GONE);
                    dongji.setVisibility(View.VISIBLE);
                    // An empty careerMotivation means no assessment result is stored, so the
                    // prompt to take it is shown instead of the result card.
                    if (TextUtils.isEmpty(UserUtils.userInfoBean.careerMotivation)) {
                        pingce_iv.setVisibility(View.VISIBLE);
                        cp_tv.setVisibility(View.GONE);
                        qu_ping_ce_tv.setVisibility(View.VISIBLE);
                        cardview.setVisibility(View.GONE);
                        resultTv.setText("画像能够让您对自己有更深度的了解");
                        resultTv.setGravity(Gravity.CENTER);
                        resultTv.setTextColor(getResources().getColor(R.color.black_66666));
                    } else {
                        cp_tv.setVisibility(View.VISIBLE);
                        pingce_iv.setVisibility(View.GONE);
                        qu_ping_ce_tv.setVisibility(View.GONE);
                        cardview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData(Boolean isRefresh) {

        if (educationalBackgroudBeanList == null || educationalBackgroudBeanList.size() == 0) {
            getEducationBackground();
        }
        if (workingBackgroudBeanList == null || workingBackgroudBeanList.size() == 0) {
            getWorkingBackground();
        }
        getUserInfo();
    }

    /**
     * 教育经历
     */
    private void getEducationBackground() {
        HttpReq.getInstance().getEducationBackground()
                .compose(RxSchedulers.<List<EducationalBackgroudBean>>compose())
                .subscribe(new SimpleCB<List<EducationalBackgroudBean>>(isRefresh) {
                    @Override
                    protected void onSuccess(List<EducationalBackgroudBean> list, boolean success, BaseModel body) {
                        // The list is replaced before setdata, so setdata's null check sees it; a
                        // null reply would keep the screen in its hidden state.
                        educationalBackgroudBeanList = list;
                        educationAdapter.addData(educationalBackgroudBeanList);
                        setdata();
                    }
                });
    }

    /**
     * 工作经历
     */
    private void getWorkingBackground() {
        HttpReq.getInstance().getWorkingBackground()
                .compose(RxSchedulers.<List<WorkingBackgroudBean>>compose())
                .subscribe(new SimpleCB<List<WorkingBackgroudBean>>(isRefresh) {
                    @Override
                    protected void onSuccess(List<WorkingBackgroudBean> list, boolean success, BaseModel body) {
                        // Same ordering as the education callback: store the list, hand it to the
                        // adapter, then let setdata decide whether everything has arrived.
                        workingBackgroudBeanList = list;
                        workHistoryAdapter.addData(workingBackgroudBeanList);
                        setdata();
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        HttpReq.getInstance().getUserInfo()
                .compose(RxSchedulers.<UserInfoBean>compose())
                .subscribe(new SimpleCB<UserInfoBean>(isRefresh, this) {
                    @Override
                    protected void onSuccess(final UserInfoBean userInfoBean, boolean success, BaseModel body) {
                        // The bean goes into the shared static holder first, because setdata and
                        // the click and result handlers all read UserUtils.userInfoBean rather
                        // than this parameter.
                        UserUtils.userInfoBean = userInfoBean;
                        UserUtils.saveUserInfo(userInfoBean);
                        setdata();
                    }
                });
    }

    /**
     * Acts as the join point for the three requests. If any of the two lists or the user bean is
     * still null, it only hides both history lists and returns.
     */
    private void setdata() {
        if (workingBackgroudBeanList != null &&
                educationalBackgroudBeanList != null &&
                UserUtils.userInfoBean != null) {
            // Clearing the flag here lets later onResume calls refetch anything that is still
            // empty.
            isLoadingData = false;
            workHistoryLv.setVisibility(View.VISIBLE);
            educationBackgroundLv.setVisibility(View.VISIBLE);
            myNameTv.setText(UserUtils.userInfoBean.name);
            myPostionTv.setText(UserUtils.userInfoBean.jobTitle + "," + UserUtils.userInfoBean.company);
            myWorkStatusTv.setText(UserUtils.userInfoBean.jobIntention);
            sbar.setProgress(UserUtils.userInfoBean.completion);
            // The animation starts at 0 and so replaces the value just set. For completion 80, the
            // bar climbs from 0 to 80 within one second.
            setAnimation(sbar, UserUtils.userInfoBean.completion);
            // Each marker is selected once completion reaches its threshold, 60, 80 or exactly
            // 100. For 85 the first two are selected and the last is not.
            c_70_iv.setSelected(UserUtils.userInfoBean.completion >= 60);
            c_80_iv.setSelected(UserUtils.userInfoBean.completion >= 80);
            c_100_iv.setSelected(UserUtils.userInfoBean.completion == 100);
            // At 100 the completion prompt and its companion view are hidden, so a finished
            // profile shows no call to complete it.
            myDataCompletionLayout.setVisibility(UserUtils.userInfoBean.completion == 100 ? View.GONE : View.VISIBLE);
            tv.setVisibility(UserUtils.userInfoBean.completion == 100 ? View.GONE : View.VISIBLE);
            dataCompletionTv.setText(String.valueOf(UserUtils.userInfoBean.completion));
            if (!TextUtils.isEmpty(UserUtils.userInfoBean.imgUrl)) {
                ImgLoadUtils.load(getActivity(), circleIv, UserUtils.userInfoBean.imgUrl);
            }
            // The adapter is kept in skillAdapter so that adding or deleting a skill can refresh
            // the tags later.
            tfl_skill.setAdapter(skillAdapter = new TagSkillAdapter(getActivity(), UserUtils.userInfoBean.skill, false));
            // The stored careerMotivation is a JSON text parsed into three scores. Empty or
            // unparsable text is expected to give null, which skips the icons.
            UserInfoBean.PingCeBean pcb = JsonUtil.toObj(UserUtils.userInfoBean.getCareerMotivation(), UserInfoBean.PingCeBean.class);
            if (pcb != null) {
                // Each score picks a low, middle or high icon by its own ranges. For example, ach
                // 6 falls in 5 to 7 and gets the middle icon. A score above a dimension's top
                // range (9, 11 or 10) matches no branch, and that view keeps whatever it showed
                // before.
                if (pcb.ach <= 4) {
                    setDrawableTop(result1Tv, lowTv, R.drawable.di1);
                } else if (5 <= pcb.ach && pcb.ach <= 7) {
                    setDrawableTop(result1Tv, lowTv, R.drawable.zhong1);
                } else if (8 <= pcb.ach && pcb.ach <= 9) {
                    setDrawableTop(result1Tv, lowTv, R.drawable.gao1);
                }
                if (pcb.aff <= 5) {
                    setDrawableTop(result2Tv, middleTv, R.drawable.di1);
                } else if (6 <= pcb.aff && pcb.aff <= 8) {
                    setDrawableTop(result2Tv, middleTv, R.drawable.zhong1);
                } else if (9 <= pcb.aff && pcb.aff <= 11) {
                    setDrawableTop(result2Tv, middleTv, R.drawable.gao1);
                }
                if (pcb.pwr <= 5) {
                    setDrawableTop(result3Tv, highTv, R.drawable.di1);
                } else if (6 <= pcb.pwr && pcb.pwr <= 8) {
                    setDrawableTop(result3Tv, highTv, R.drawable.zhong1);
                } else if (9 <= pcb.pwr && pcb.pwr <= 10) {
                    setDrawableTop(result3Tv, highTv, R.drawable.gao1);
                }
            }
            if (TextUtils.isEmpty(UserUtils.userInfoBean.careerMotivation)) {
                pingce_iv.setVisibility(View.VISIBLE);
                cp_tv.setVisibility(View.GONE);
                qu_ping_ce_tv.setVisibility(View.VISIBLE);
                cardview.setVisibility(View.GONE);
                resultTv.setText("画像能够让您对自己有更深度的了解");
                resultTv.setGravity(Gravity.CENTER);
                resultTv.setTextColor(getResources().getColor(R.color.black_66666));
            } else {
                cp_tv.setVisibility(View.VISIBLE);
                pingce_iv.setVisibility(View.GONE);
                qu_ping_ce_tv.setVisibility(View.GONE);
                cardview.setVisibility(View.VISIBLE);
                // With a result present, the intro text is left-aligned and the three motivation
                // names are highlighted in the given colour.
                resultTv.setText(getResources().getText(R.string.ceping_intro));
                resultTv.setGravity(Gravity.LEFT);
                KeywordUtil.matcherSearchTitle(getActivity(), R.color.black_2c2c2c, resultTv, "成就动机", "亲和动机", "影响动机");
            }
        } else {
            workHistoryLv.setVisibility(View.GONE);
            educationBackgroundLv.setVisibility(View.GONE);
        }
    }

    /**
     * 资料完成度动画
     */
    private void setAnimation(final ProgressBar view, int progress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setProgress((int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * 设置文本顶部图标及对应的等级文字
     */
    public void setDrawableTop(TextView textview, TextView levelText, int id) {
        // The level label is derived from which of the three icons was passed in; any other id
        // leaves the label unchanged but still sets the icon.
        switch (id) {
            case R.drawable.di1:
                levelText.setText("低");
                break;
            case R.drawable.zhong1:
                levelText.setText("中");
                break;
            case R.drawable.gao1:
                levelText.setText("高");
                break;
        }
        Drawable drawableTop = getResources().getDrawable(id);
        // 这一步必须要做,否则不会显示.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        textview.setCompoundDrawables(null, drawableTop, null, null);
    }

    @Override
    @OnClick({R.id.go_edit_card_iv, R.id.update_info_btn, R.id.edit_skill_tv, R.id.add_work_tv, R.id.add_jiaoyu_tv, R.id.setting_iv, R.id.circle_iv, R.id.qu_ping_ce_tv, R.id.my_work_status_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_iv://更换头像
                // The helper is created on the first avatar tap and kept, because onActivityResult
                // later asks this same instance to upload.
                if (updateAvatarUtils == null) {
                    updateAvatarUtils = new UpdateAvatarUtils(this, circleIv);
                }
                updateAvatarUtils.getImgUrlFromNetwork(new UpdateAvatarUtils.GetImgUrlFromNetwork() {

                    @Override
                    public void getImgUrlFromNetwork(String imgUrl) {
                        // Only the shared bean's image URL is updated here; nothing is saved
                        // through updateUserInfo in this callback.
                        UserUtils.userInfoBean.setImgUrl(imgUrl);
                    }
                });
                break;
            case R.id.qu_ping_ce_tv://去测评
                pingce();
                break;
            case R.id.add_work_tv://添加工作经历
                // If a work entry exists and the first one has no begin date, the user is sent to
                // edit that entry instead of adding another.
                if (workingBackgroudBeanList.size() != 0 && TextUtils.isEmpty(workingBackgroudBeanList.get(0).beginDate)) {
                    T.show("请先完善当前工作经历时间");
                    workHistoryAdapter.goEdit(0);
                } else {
                    forward(EditWorkHistoryAct.class);
                }
                break;
            case R.id.add_jiaoyu_tv://添加教育经历
                if (educationalBackgroudBeanList.size() != 0 && TextUtils.isEmpty(educationalBackgroudBeanList.get(0).beginDate)) {
                    T.show("请先完善当前教育经历时间");
                    educationAdapter.goEdit(0);
                } else {
                    forward(EditEducationBackgroundAct.class);
                }
                break;
            case R.id.edit_skill_tv:
                // Reuses the inherited bundle and opens the skill search with request code 11,
                // whose result adds one skill in onActivityResult.
                bundle.putString("from", "skill");
                bundle.putSerializable("skill", (Serializable) UserUtils.userInfoBean.skill);
                forward(SearchSkillAct.class, bundle, 11);
                break;
            case R.id.setting_iv://设置活动
                forward(SettingAct.class);
                break;
            case R.id.update_info_btn://去完善
                goEditInfo();
                break;
            case R.id.my_work_status_tv://工作状态
                // Request code 8 returns the chosen job intention to onActivityResult.
                forward(JobIntentionAct.class, 8);
                break;
            case R.id.go_edit_card_iv://编辑职场名片
                // A fresh Bundle is built here, so only the user bean and the work list are passed
                // to the card editor under request code 9.
                bundle = new Bundle();
                bundle.putSerializable("UserInfo", UserUtils.userInfoBean);
                bundle.putSerializable("WorkBackgroud", (Serializable) workingBackgroudBeanList);
                forward(WorkplaceCardAct.class, bundle, 9);
                break;
        }
    }

    /**
     * 职场动机测评
     */
    private void pingce() {
        // Opens the assessment page in a web view under request code 10; its result string becomes
        // careerMotivation.
        bundle.putString("title", "职场动机评测");
        bundle.putString("url", "https://h5.portal.example/portrait");
        forward(WebviewAct.class, bundle, 10);
    }

    /**
     * 去完善资料（工作经历 教育经历 职场动机测评）
     */
    private void goEditInfo() {
        if (workHistoryAdapter.getCount() == 0) {
            forward(EditWorkHistoryAct.class);
            return;
        }
        if (educationAdapter.getCount() == 0) {
            forward(EditEducationBackgroundAct.class);
            return;
        }
        if (TextUtils.isEmpty(workHistoryAdapter.getItem(0).beginDate)) {
            workHistoryAdapter.goEdit(0);
            return;
        }
        if (TextUtils.isEmpty(educationAdapter.getItem(0).beginDate)) {
            educationAdapter.goEdit(0);
            return;
        }
        pingce();
    }

    private TagSkillAdapter skillAdapter;
    private String qiniuToken;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code: 1 uploads the avatar, 11 adds a skill, 8 sets
        // the job intention, and 10 stores the assessment. Any other code does nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        // The avatar upload runs before the null-data check, so it happens even when the result
        // carries no Intent.
        if (requestCode == 1) {
            updateAvatarUtils.upload(updateAvatarUtils.qiniuToken);
        }
        if (data == null)
            return;
        // The search result is read for every request code but is only used for code 11, where a
        // missing one ends the handler.
        SearchBean searchBean = (SearchBean) data.getSerializableExtra("searchContent");
        switch (requestCode) {
            case 11://添加技能
                if (searchBean == null)
                    return;
                UserUtils.userInfoBean.getSkill().add(searchBean);
                // The adapter is told to redraw after the shared skill list changes, and then the
                // whole bean is saved.
                skillAdapter.notifyDataChanged();
                updateUserInfo();
                break;
            case 8://求职意向
                myWorkStatusTv.setText(data.getStringExtra("job_intention"));
                // The value is read back from the TextView, so a missing extra is stored as the
                // empty text the view shows.
                UserUtils.userInfoBean.setJobIntention(myWorkStatusTv.getText().toString());
                updateUserInfo();
                break;
            case 10://保存评测
                String str = data.getStringExtra("webview");
                Lg.e("-----评测结果-----" + str);
                // An empty web view result is ignored, which keeps any earlier assessment stored.
                if (TextUtils.isEmpty(str))
                    return;
                UserUtils.userInfoBean.setCareerMotivation(str);
                updateUserInfo();
                break;
        }
    }

    //删除标签
    @Subscriber(tag = "del_skill")
    public void delSkill(int position) {
        UserUtils.userInfoBean.getSkill().remove(position);
        skillAdapter.notifyDataChanged();
        updateUserInfo();
    }

    /**
     * 保存用户信息
     */
    public void updateUserInfo() {
        HttpReq.getInstance().saveUserInfo(UserUtils.userInfoBean)
                .compose(RxSchedulers.<UserInfoBean>compose())
                .subscribe(new SimpleCB<UserInfoBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean, boolean success, BaseModel body) {
                        getUserInfo();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each refetch is skipped while the first load is still running, which avoids duplicate
        // requests alongside getData. After that, it only reloads data that is still missing.
        if (!isLoadingData && (UserUtils.userInfoBean == null || TextUtils.isEmpty(UserUtils.userInfoBean.name))) {
            getUserInfo();
        }
        if (!isLoadingData && (workingBackgroudBeanList == null || workingBackgroudBeanList.size() == 0)) {
            getWorkingBackground();
        }
        if (!isLoadingData && (educationalBackgroudBeanList == null || educationalBackgroudBeanList.size() == 0)) {
            getEducationBackground();
        }
        // Always redraws on resume so that changes made to the shared bean on other screens, such
        // as the avatar URL, are shown.
        setdata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the event-bus registrations held for both history adapters when the fragment is
        // destroyed.
        BusUtils.unregister(workHistoryAdapter);
        BusUtils.unregister(educationAdapter);
    }
}
