/*
 * Shows one job's details in the guide flow. initView reads the job id and builds the tag and
 * request-list adapters. getData fetches the details by that id and passes them to setData, which
 * caches the response in model, info, publisher and companyInfo and fills the header, matching
 * block, salary bar, requirement sections and company card. interest reads those cached fields, so
 * it does nothing until a load has succeeded, while the on-screen interest buttons route to the
 * login screen instead. On the first visit the screen also opens a guide web page once.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobDetailBean;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.JobURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.JobDetailsRequestAdapter;
import com.oblerex.tinyzk.ui.adapter.TagSkillAdapter;
import com.oblerex.tinyzk.ui.home.CompanyPagesAct;
import com.oblerex.tinyzk.ui.jobmarket.SearchJobAct;
import com.oblerex.tinyzk.ui.login.LoginAct;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.CircleProgressBarText;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.DateUtils;
import com.lb.baselib.utils.ImgLoadUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.RangeProgressBar;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

/**
 * 职位详情
 */
public class GuideJobDetailsAct extends BaseAct {

    @BindView(R.id.job_name_tv)
    TextView jobNameTv;
    @BindView(R.id.job_requirements_tv)
    TextView jobRequirementsTv;
    @BindView(R.id.release_time_tv)
    TextView release_time_tv;
    @BindView(R.id.matching_rate)
    CircleProgressBarText progressBar;
    @BindView(R.id.matching_remind_tv)
    TextView matchingRemindTv;
    @BindView(R.id.disinterest_btn)
    TextView disinterest_btn;
    @BindView(R.id.interest_btn)
    TextView interest_btn;
    @BindView(R.id.job_info_tv)
    TextView job_info_tv;

    @BindView(R.id.go_comlete)
    View go_comlete;
    @BindView(R.id.company_iv)
    ImageView company_iv;
    @BindView(R.id.company_title_tv)
    TextView company_title_tv;
    @BindView(R.id.tag1_btn)
    TextView tag1_btn;
    @BindView(R.id.tag2_btn)
    TextView tag2_btn;
    @BindView(R.id.salary1_bar)
    RangeProgressBar salary_bar;
    @BindView(R.id.lv_job_request)
    ListView lv_job_request;
    @BindView(R.id.match_layout)
    View match_layout;

    @BindView(R.id.go_company_details_iv)
    View go_company_details_iv;

    @BindView(R.id.tag_work_years)
    TextView tagWorkYears;
    @BindView(R.id.tag_educational_background)
    TagFlowLayout tagEducationalBackground;
    @BindView(R.id.tag_industry_experience)
    TagFlowLayout tagIndustryExperience;
    @BindView(R.id.tag_skill)
    TagFlowLayout tagSkill;

    @BindView(R.id.quality_requirement_tv)
    TextView qualityRequirementTv;
    @BindView(R.id.job_content_tv)
    TextView jobContentTv;

    /**
     * Read once from the launching intent in initView; getData, interest and collectJob all send
     * it as the job id.
     */
    private int jobID;
    /**
     * Set to true when a response carries a taskInfo; nothing in this class sets it back to false.
     */
    boolean isCompanyInvite;
    JobDetailBean.InfoBean.PublishBean publisher;
    /**
     * Taken from the latest non-null response; a null response leaves it unchanged, so it can
     * still hold the previous job.
     */
    JobDetailBean.InfoBean info;
    JobDetailBean.CompanyInfoBean companyInfo;

    @Override
    public int getContentView() {
        return R.layout.job_details;
    }

    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }

    /**
     * Each adapter wraps one TagFlowLayout; only the industry adapter is built with true as its
     * third argument.
     */
    TagSkillAdapter educationalBackgroundAdapter, industryExperienceAdapter, skillAdapter;
    /**
     * Receives one cloned row per requirement section in setData.
     */
    JobDetailsRequestAdapter adapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The match block and the company-details link are hidden here and nothing in this class
        // shows them again, so the company-details click branch is reached only if that view
        // becomes visible.
        match_layout.setVisibility(View.GONE);
        go_company_details_iv.setVisibility(View.GONE);
        // Needs extras on the intent; a missing key yields 0 from Bundle.getInt, and that 0 is
        // then sent as the job id.
        jobID = getIntent().getExtras().getInt("jobID");
        educationalBackgroundAdapter = new TagSkillAdapter(this, tagEducationalBackground, false);
        industryExperienceAdapter = new TagSkillAdapter(this, tagIndustryExperience, true);
        skillAdapter = new TagSkillAdapter(this, tagSkill, false);
        adapter = new JobDetailsRequestAdapter(this, lv_job_request);
        // 首次进入时打开找工作指引页
        if (UserUtils.getIsFirst()) {
            bundle.putString("title", "如何找到理想工作？");
            bundle.putString("url", "https://h5.jobs.example/findJob");
            forward(WebviewAct.class, bundle);
            // Clearing the flag right after forwarding makes the guide page open only on the first
            // visit.
            UserUtils.putIsFirst(false);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    @OnClick({R.id.disinterest_btn, R.id.interest_btn,
            R.id.go_comlete, R.id.go_company_details_iv,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            // Both interest buttons open login instead of calling interest().
            case R.id.disinterest_btn://不感兴趣
                forward(LoginAct.class);
                break;
            case R.id.interest_btn://感兴趣
                forward(LoginAct.class);
                break;
            case R.id.go_comlete://去完善
                // Posts 3 on the bus under the key go_home_index_fragment, asks ActManagerUtil to
                // finish SearchJobAct, then closes this screen.
                BusUtils.post("go_home_index_fragment", 3);
                ActManagerUtil.finishActivity(SearchJobAct.class);
                finish();
                break;
            case R.id.go_company_details_iv://跳到公司详情
                // info stays null until the first successful load, so a tap before then does
                // nothing.
                if (info != null) {
                    bundle.putInt("id", info.companyId);
                    forward(CompanyPagesAct.class, bundle);
                }
                break;

        }
    }

    /**
     * Sends an expression of interest built from the cached response: job id, company id, match
     * score, job name, suggested salary range and the ifOutput flag. It returns silently until
     * both companyInfo and model are set. On success the passed view is hidden and disinterest_btn
     * shows the sent status.
     */
    public void interest(View view) {
        if (companyInfo == null) return;
        if (model == null) return;
        HttpReq.getInstance(JobURLS.class).JobTask(jobID, companyInfo.companyId, model.matching, model.jobInfo.name, model.suggestMin, model.suggestMax, model.ifOutput)
                .compose(RxSchedulers.compose()).subscribe(new SimpleCB<String>(this) {
            @Override
            protected void onSuccess(String entity, boolean success, BaseModel baseModel) {
                view.setVisibility(View.GONE);
                disinterest_btn.setText("感兴趣，已发送意愿");
                T.show("发送成功，专属顾问将为您跟进求职过程");
            }
        });

    }

    /**
     * Toggles the saved state on the server; the returned boolean becomes the view's selected
     * state, so the view follows the server's answer rather than the tap.
     */
    public void collectJob(View v) {
        HttpReq.getInstance(JobURLS.class).collectJob(jobID).compose(RxSchedulers.compose()).subscribe(new SimpleCB<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean entity, boolean success, BaseModel baseModel) {
                if (v != null) v.setSelected(entity);
            }
        });
    }

    @Override
    public void getData(Boolean isRefresh) {
        HttpReq.getInstance(GuideUrls.class).getJobDetails(jobID).compose(RxSchedulers.compose()).subscribe(new SimpleCB<JobDetailBean>(isRefresh) {
            @Override
            protected void onSuccess(JobDetailBean jobDetailBean, boolean success, BaseModel baseModel) {
                setData(jobDetailBean, baseModel);
                Lg.e("----onDestroy--1---");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Lg.e("----onDestroy-----");
    }

    JobDetailBean model;

    /**
     * Fills the screen from one response. When two steps write the same view, the later one wins:
     * a closed job (status other than 1) replaces the sent-interest label, and an incomplete
     * profile's question marks replace the mismatched-experience salary text.
     */
    private void setData(JobDetailBean data, BaseModel baseModel) {
        model = data;
        if (data != null)
            info = data.jobInfo;
        if (info != null)
            publisher = info.publish;
        // Without details the screen keeps its layout defaults.
        if (data == null)
            return;
        companyInfo = data.companyInfo;
        // userSend means interest was already sent, so the interest button is hidden and the label
        // reports it.
        if (data.taskInfo != null && data.taskInfo.userSend) {
            interest_btn.setVisibility(View.GONE);
            disinterest_btn.setText("感兴趣，已发送意愿");
        }
        if (data.taskInfo != null)
            isCompanyInvite = true;
        // The title bar's right icon is selected when hoard is true.
        getTitleLayout().right_iv.setSelected(data.hoard);
        if (!data.ifOutput)
            salary_bar.setSecondBarTextText("过往经历不符");
        go_comlete.setVisibility(View.GONE);
        matchingRemindTv.setVisibility(View.GONE);
        // Masks the score only when user info is loaded and incomplete: gray ring at 0 and a
        // prompt to finish the profile. A null userInfoBean falls through to the real score.
        if (UserUtils.userInfoBean != null && !UserUtils.userInfoBean.isInfoPerfect()) {
            salary_bar.setSecondBarTextText("? ? ?");
            progressBar.setRingColor(R.color.gray_d8d8d8);
            matchingRemindTv.setText("完善个人资料，获得匹配度与谈薪建议");
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(data.matching);

            // Thresholds are inclusive: 70 gives the low-match text, 80 or 85 the suitable text,
            // and 86 or more the strong-match text.
            if (data.matching <= 70) {
                matchingRemindTv.setText("您与该职位的 匹配度很低，不建议您考虑此机会");
            } else if (data.matching <= 85) {
                matchingRemindTv.setText("您较适合此职位，可以考虑此机会");
            } else
                matchingRemindTv.setText("您很适合此职位，且相对其他求职者更有竞争力");


        }

        if (info != null) {
            if (info.status != 1) {
                interest_btn.setVisibility(View.GONE);
                disinterest_btn.setText("职位已关闭");
            }

            jobNameTv.setText(info.name);
            jobRequirementsTv.setText(info.getJobRequirements());
            // Formats updateTime together with the time value from the response envelope.
            release_time_tv.setText(DateUtils.getStandardDate(info.updateTime, baseModel.time));
            salary_bar.setValue(info.negotiable, info.salaryMin, info.salaryMax, data.suggestMin, data.suggestMax);
            job_info_tv.setText(info.getJobInfo());
            // Each row is a clone of info tagged with a section name. Work years, education and
            // industry are always added; skills need a non-empty list, and quality requirements
            // and work content need non-empty text.
            adapter.addData(info.clone().setMyType("工作年限"));
            adapter.addData(info.clone().setMyType("教育背景"));
            adapter.addData(info.clone().setMyType("行业经验"));
            if (info.skill != null && info.skill.size() != 0) {
                adapter.addData(info.clone().setMyType("技能"));
            }
            if (!TextUtils.isEmpty(info.diathesis)) {
                adapter.addData(info.clone().setMyType("素质要求"));
            }

            if (!TextUtils.isEmpty(info.description)) {
                adapter.addData(info.clone().setMyType("工作内容"));
            }
            tagWorkYears.setText(info.getWorkYear());
            educationalBackgroundAdapter.addData(info.education);
            industryExperienceAdapter.addData(info.industry);
            skillAdapter.addData(info.skill);
            qualityRequirementTv.setText(info.diathesis);
            jobContentTv.setText(info.description);
        }
        // The company card is filled only when the response has companyInfo; otherwise it keeps
        // its layout defaults.
        if (companyInfo != null) {
            company_title_tv.setText(companyInfo.name);
            tag1_btn.setText(companyInfo.size);
            tag2_btn.setText(companyInfo.companyFinance);
            ImgLoadUtils.load(this, company_iv, companyInfo.companyLogo);
        }
    }
}
