/*
 * Reads the task and job ids from the intent and loads the task's details on each getData. From
 * that one response it fills the job row, the follower row and a TimeLineGroup of phases. A tap on
 * the job row opens JobDetailsAct with the job id. Every successful response, even one with empty
 * data, posts "msg_update" with the task id.
 */
package com.oblerex.tinyzk.ui.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.FollowerInfo;
import com.oblerex.tinyzk.bean.InterviewInfoBean;
import com.oblerex.tinyzk.bean.MsgBean;
import com.oblerex.tinyzk.bean.MsgDetailsBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.MsgURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.jobmarket.JobDetailsAct;
import com.oblerex.tinyzk.view.TimeLineGroup;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.ImgLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Service details of one task (extras taskID, jobID, msg_index_fragment): the job, the 职场经纪人
 * and the progress timeline, newest phase first (评价, 面试, 意向确认).
 */
public class ServiceDetailsAct extends BaseAct {

    int taskID, jobID;
    ImageView job_iv, follower_iv;
    TextView job_title_tv, job_company_tv, follower_name_tv, follower_phone_tv;
    TimeLineGroup timeLineGroup;

    @Override
    public int getContentView() {
        return R.layout.service_details_act;
    }

    @Override
    public Object getTitles() {
        return "服务详情";
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A missing extra gives 0, which is then sent as the task id.
        taskID = getIntent().getIntExtra("taskID", 0);
        jobID = getIntent().getIntExtra("jobID", 0);
        job_iv = findViewById(R.id.job_iv);
        job_title_tv = findViewById(R.id.job_title_tv);
        job_company_tv = findViewById(R.id.job_company_tv);
        follower_iv = findViewById(R.id.follower_iv);
        follower_name_tv = findViewById(R.id.follower_name_tv);
        follower_phone_tv = findViewById(R.id.follower_phone_tv);
        timeLineGroup = findViewById(R.id.timeline_group);
    }

    @Override
    public void setListener() {
        findViewById(R.id.job_layout).setOnClickListener(v -> {
            bundle.putInt("jobID", jobID);
            forward(JobDetailsAct.class, bundle);
        });
    }

    @Override
    public void getData(Boolean isRefresh) {
        HttpReq.getInstance(MsgURLS.class).getMsgDetails(taskID)
                .compose(RxSchedulers.<MsgDetailsBean>compose())
                .subscribe(new SimpleCB<MsgDetailsBean>(isRefresh, this) {
                    @Override
                    protected void onSuccess(MsgDetailsBean data, boolean success, BaseModel baseModel) {
                        if (data != null) show(data.setBaseTime(baseModel.time));
                        // The task is read now: the message list and the unread counts reload.
                        BusUtils.post("msg_update", String.valueOf(taskID));
                    }
                });
    }

    private void show(MsgDetailsBean d) {
        ImgLoadUtils.load(this, job_iv, d.companyLogo);
        job_title_tv.setText(d.name);
        job_company_tv.setText(d.company);

        FollowerInfo follower = d.followerInfo;
        // Without a nested followerInfo, a FollowerInfo is built from the flat fields on the
        // details, so the follower row and the 评价 link get the same data.
        if (follower == null) {
            follower = new FollowerInfo();
            follower.name = d.followerName;
            follower.cellphone = d.cellphone;
            follower.imgUrl = d.imgUrl;
        }
        ImgLoadUtils.load(this, follower_iv, follower.imgUrl);
        follower_name_tv.setText(follower.name);
        follower_phone_tv.setText(follower.cellphone);

        // What InterviewFeedBackAct needs from the "bean" extra of the 评价 link.
        MsgBean msgBean = new MsgBean();
        msgBean.id = taskID;
        msgBean.jobId = jobID;
        msgBean.state = d.state;
        msgBean.evaluationResult = d.evaluationResult;
        msgBean.followerInfo = follower;

        List<MsgDetailsBean> phases = new ArrayList<>();
        // 300/400 evaluation stage, 10000 不合适: the service can be rated.
        if (d.state == 300 || d.state == 400 || d.state == 10000) {
            List<InterviewInfoBean> info = new ArrayList<>();
            // The scores show only once an evaluation exists; otherwise the 评价 phase carries an
            // empty list.
            if (d.evaluationResult) {
                info.add(new InterviewInfoBean(null, "专业性：" + d.speciality + "\n亲和性：" + d.serviceAttitude
                        + (TextUtils.isEmpty(d.remarks) ? "" : "\n" + d.remarks)));
            }
            // Each phase starts from its own d.clone(), and the setters are chained on that clone.
            phases.add(d.clone().setType("评价").setInterviewArrangement(info));
        }
        if (d.interviewArrangement != null && !d.interviewArrangement.isEmpty()) {
            phases.add(d.clone().setType("面试").setState(200));
        }
        // States below 200 are kept as they are, and any later state shows this phase with 100.
        phases.add(d.clone().setType("意向确认").setState(d.state < 200 ? d.state : 100)
                .setInterviewArrangement(d.getInfo()));

        // The old items are removed first, so a reload does not add to the previous timeline;
        // msgBean is set before the phases.
        timeLineGroup.removeAllViews();
        timeLineGroup.setMsgBean(msgBean);
        timeLineGroup.setData(phases);
    }
}
