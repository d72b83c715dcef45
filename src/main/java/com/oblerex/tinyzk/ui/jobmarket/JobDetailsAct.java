/*
 * Job details screen. It reads jobID from the intent, fetches the details, and setData fills the
 * views, the request list and the tag layouts. setData stores model, info, publisher and
 * companyInfo, and the click handlers read them. Until the details arrive, the company link and
 * the interest button do nothing. The interest action needs a complete user profile and sends the
 * matching and salary data from the loaded details. The right title icon toggles the collect state
 * through the server. The first time this screen opens, it shows a guide page once.
 */
package com.oblerex.tinyzk.ui.jobmarket;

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
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.CircleProgressBarText;
import com.oblerex.tinyzk.view.DialogGoCompleteInfo;
import com.oblerex.tinyzk.view.PopNoWantToSeeJobDetails;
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

public class JobDetailsAct extends BaseAct {
    @BindView(R.id.interest_btn)
    TextView interest_btn;
    @BindView(R.id.disinterest_btn)
    TextView disinterest_btn;

    @BindView(R.id.tag1_btn)
    TextView tag1_btn;
    @BindView(R.id.tag2_btn)
    TextView tag2_btn;
    @BindView(R.id.go_comlete)
    View go_comlete;

    @BindView(R.id.job_name_tv)
    TextView jobNameTv;
    @BindView(R.id.job_requirements_tv)
    TextView jobRequirementsTv;
    @BindView(R.id.salary1_bar)
    RangeProgressBar salary_bar;
    @BindView(R.id.matching_rate)
    CircleProgressBarText progressBar;
    @BindView(R.id.matching_remind_tv)
    TextView matchingRemindTv;



    @BindView(R.id.lv_job_request)
    ListView lv_job_request;

    @BindView(R.id.tag_educational_background)
    TagFlowLayout tagEducationalBackground;
    @BindView(R.id.tag_industry_experience)
    TagFlowLayout tagIndustryExperience;
    @BindView(R.id.quality_requirement_tv)//素质要求
    TextView qualityRequirementTv;
    @BindView(R.id.tag_work_years)
    TextView tagWorkYears;
    TagSkillAdapter educationalBackgroundAdapter;
    @BindView(R.id.job_content_tv)
    TextView jobContentTv;
    @BindView(R.id.job_info_tv)
    TextView job_info_tv;
    @BindView(R.id.release_time_tv)
    TextView release_time_tv;

    JobDetailsRequestAdapter adapter;
    TagSkillAdapter industryExperienceAdapter;

    @BindView(R.id.company_title_tv)
    TextView company_title_tv;
    @BindView(R.id.company_iv)
    ImageView company_iv;
    @BindView(R.id.tag_skill)
    TagFlowLayout tagSkill;
    TagSkillAdapter skillAdapter;
    /**
     * Fields from here down to companyInfo are filled only by setData, and stay null until the
     * details request succeeds.
     */
    JobDetailBean.InfoBean info;
    JobDetailBean.InfoBean.PublishBean publisher ;
    JobDetailBean model;
    JobDetailBean.CompanyInfoBean companyInfo;
    /**
     * Read once in initView under the key "jobID". getInt falls back to 0 when the key is absent,
     * but the intent must carry extras.
     */
    private int jobID;

    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        jobID = getIntent().getExtras().getInt("jobID");
        educationalBackgroundAdapter = new TagSkillAdapter(this, tagEducationalBackground, false);
        industryExperienceAdapter = new TagSkillAdapter(this, tagIndustryExperience, true);
        skillAdapter = new TagSkillAdapter(this, tagSkill, false);
        adapter = new JobDetailsRequestAdapter(this, lv_job_request);

        // Opens the guide page only while the first-time flag is set, then clears the flag so
        // later openings skip it. bundle is inherited and is reused by the other forwards.
        if (UserUtils.getIsFirst()) {
            bundle.putString("title", "如何找到理想工作？");
            bundle.putString("url", "https://h5.recruiter.example/findJob");
            forward(WebviewAct.class, bundle);
            UserUtils.putIsFirst(false);
        }
    }
    @Override
    @OnClick({R.id.interest_btn, R.id.disinterest_btn,R.id.go_comlete,R.id.go_company_details_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_company_details_iv:
                // info is null until details load, so a tap before that does nothing.
                if(info!=null){
                    bundle.putInt("id",info.companyId);
                    forward(CompanyPagesAct.class,bundle);
                }
                break;
            case R.id.go_comlete:
                // Posts the value 3 under "go_home_index_fragment", then closes both the search
                // screen and this one.
                BusUtils.post("go_home_index_fragment",3);
                ActManagerUtil.finishActivity(SearchJobAct.class);
                finish();
                break;
            case R.id.interest_btn:
                // Reads the static user info on every tap, so a profile completed elsewhere takes
                // effect without reloading this screen.
                if (UserUtils.userInfoBean.isInfoPerfect()) {
                    interest(view);
                } else {
                    new DialogGoCompleteInfo(this).showDialog();
                }
                break;
            case R.id.disinterest_btn:
                // setData hides interest_btn when deliver is false or the job status is not 1. In
                // those cases this button no longer opens the popup.
                if(interest_btn.getVisibility()==View.VISIBLE){
                    new PopNoWantToSeeJobDetails(this,model).show();
                }
                break;
            default:
                break;
        }
    }

    public void interest(final View view) {
        // No request is sent until setData has stored both companyInfo and model. The matching
        // value, job name, suggested range and ifOutput all come from the loaded details.
        if (companyInfo != null&&model!=null)
            HttpReq.getInstance(JobURLS.class).JobTask(jobID, companyInfo.companyId,model.matching,
                    model.jobInfo.name,model.suggestMin,model.suggestMax,model.ifOutput).compose(RxSchedulers.compose()).subscribe(new
                    SimpleCB<String>(this) {
                @Override
                protected void onSuccess(String datas, boolean success, BaseModel model) {
                    view.setVisibility(View.GONE);
                    disinterest_btn.setText("感兴趣，已发送意愿");
                    T.show("发送成功，专属顾问将为您跟进求职过程");
                    finish();
                }
            });
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }

    @Override
    public void setListener() {
        // The right title icon's selected state shows the collect status. setData sets it from
        // hoard, and collectJob updates it.
        clickRight_iv(R.drawable.s_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectJob(v);
            }
        });
    }

    /**
     * The icon takes the Boolean the server returns, not a local flip, so it matches the server's
     * state after each call.
     */
    public void collectJob(final View v) {
        HttpReq.getInstance(JobURLS.class).collectJob(jobID).compose(RxSchedulers.compose()).subscribe(new SimpleCB<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean datas, boolean success, BaseModel model) {
                if (v != null) {
                    v.setSelected(datas);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Calls BaseAct's showContent each time the activity returns from the stopped state.
        showContent();
    }

    @Override
    public void getData(Boolean isRefresh) {
        // isRefresh is passed to the callback, which decides how this load is presented.
        HttpReq.getInstance(JobURLS.class).getJobDetails(jobID).compose(RxSchedulers.compose()).subscribe(new SimpleCB<JobDetailBean>(isRefresh) {
            @Override
            protected void onSuccess(JobDetailBean datas, boolean success, BaseModel model) {
                setData(datas, model);
                Lg.e("----onDestroy--1---");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Lg.e("----onDestroy-----");
    }

    /**
     * The parameter model shadows the field. info and publisher are derived before the null check,
     * so they keep any earlier values when the new details lack a job.
     */
    private void setData(JobDetailBean model, BaseModel baseModel) {
        this.model = model;
        if (model != null) {
            info = model.jobInfo;
        }

        if (info!=null){
            publisher = info.publish ;
        }
        // Without details or their job the screen keeps its layout defaults.
        if (model == null || info == null) return;
        this.companyInfo = model.companyInfo;
        // The two checks are independent, and the status check runs second. A closed job whose
        // deliver flag is also false ends with the closed text.
        if (!model.deliver){
            interest_btn.setVisibility(View.GONE);
            disinterest_btn.setText("感兴趣，已发送意愿");
        }
        if(info.status!=1){
            interest_btn.setVisibility(View.GONE);
            disinterest_btn.setText("职位已关闭");
        }

        getTitleLayout().right_iv.setSelected(model.hoard);
        jobNameTv.setText(info.name);
        jobRequirementsTv.setText(info.getJobRequirements());
        // The update time is formatted against the server time from the response, not the device
        // clock.
        release_time_tv.setText(DateUtils.getStandardDate(info.updateTime, baseModel.time));
        // Passes both the job's own salary range and the suggested range, so the bar can draw them
        // together.
        salary_bar.setValue(info.negotiable, info.salaryMin, info.salaryMax,
                model.suggestMin,model.suggestMax);
        if(!model.ifOutput){
            salary_bar.setSecondBarTextText("过往经历不符");
        }

        // This runs after the ifOutput check, so for an incomplete profile the "? ? ?" text
        // replaces the earlier second-bar text.
        if (!UserUtils.userInfoBean.isInfoPerfect()) {
            salary_bar.setSecondBarTextText("? ? ?");
            progressBar.setRingColor(R.color.gray_d8d8d8);
            matchingRemindTv.setText("完善个人资料，获得匹配度与谈薪建议");
            go_comlete.setVisibility(View.VISIBLE);
            progressBar.setProgress(0f);
        }else{
            progressBar.setProgress( model.matching);
            // Both bounds are inclusive. A matching of 70 gets the low message, 85 gets the middle
            // one, and 90 gets the high one.
            if(model.matching<=70f){
                matchingRemindTv.setText("您与该职位的 匹配度很低，不建议您考虑此机会");
            }else if(model.matching<=85f){
                matchingRemindTv.setText("您较适合此职位，可以考虑此机会");
            }else{
                matchingRemindTv.setText("您很适合此职位，且相对其他求职者更有竞争力");
            }
        }
        job_info_tv.setText(info.getJobInfo());
        // Each row is a clone of info tagged with a type. The first three rows are always added,
        // while the skill, quality and content rows depend on their data being present.
        adapter.addData(info.clone().setMyType("工作年限"));
        adapter.addData(info.clone().setMyType("教育背景"));
        adapter.addData(info.clone().setMyType("行业经验"));
        if (info.skill!=null&&info.skill.size()!=0){
            adapter.addData(info.clone().setMyType("技能"));
        }
        if(!TextUtils.isEmpty(info.diathesis)){
            adapter.addData(info.clone().setMyType("素质要求"));
        }
        if(!TextUtils.isEmpty(info.description)){
            adapter.addData(info.clone().setMyType("工作内容"));
        }
        tagWorkYears.setText(info.getWorkYear());
        educationalBackgroundAdapter.addData(info.education);
        industryExperienceAdapter.addData(info.industry);
        skillAdapter.addData(info.skill);
        qualityRequirementTv.setText(info.diathesis);
        jobContentTv.setText(info.description);
        // The company block is filled only when companyInfo is present. Otherwise these views keep
        // their layout defaults.
        if (companyInfo != null) {
            company_title_tv.setText(companyInfo.name);
            tag1_btn.setText(companyInfo.size);
            tag2_btn.setText(companyInfo.companyFinance);
            ImgLoadUtils.load(this, company_iv, companyInfo.companyLogo);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.job_details;
    }
}
