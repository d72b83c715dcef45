/*
 * Holds the detail of one job-interview message and turns it into display data. The three
 * confirmation timestamps (customer, follower, enterprise), the state code and userSend drive
 * getInfo, which builds a fresh list of progress entries on each call. The first element of
 * interviewArrangement feeds the calendar helpers, and isShowAddCalendar compares its parsed time
 * with baseTime, which stays 0 until setBaseTime is called. Setters return this for chaining, and
 * clone gives a shallow copy.
 */
package com.oblerex.tinyzk.bean;

import android.text.TextUtils;

import com.lb.baselib.utils.DateUtils;
import com.lb.baselib.utils.Lg;

import java.util.ArrayList;
import java.util.List;

public class MsgDetailsBean implements Cloneable{

    public String type;
    public int id;
    public int userId;
    public int jobId;
    public int followerId;
    public float avgScore;
    public String customerConfirmTime;
    public String followerConfirmTime;
    public String enterpriseConfirmTime;
    public String createTime;
    /**
     * Package-private with no getter; until setBaseTime runs it is 0, so any interview time that
     * parses to a positive value passes the time test in isShowAddCalendar.
     */
    long baseTime;
    public String cellphone,followerName;
    public FollowerInfo followerInfo;
    /**
     * getInfo branches on this flag to choose between its two progress layouts.
     */
    public boolean userSend;//是否是该用户发起的
    public int state;
    /**
     * clone copies this reference, so a clone and its source share one builder.
     */
    StringBuilder sb = new StringBuilder();

    public String company,companyLogo;
    public String name;

    public String imgUrl;
    public String speciality;
    public String serviceAttitude;
    public String remarks;

    /**
     * The calendar helpers treat null and empty alike and read only element 0; getInfo tests only
     * for null, so an empty list counts there as having an arrangement.
     */
    public List<InterviewInfoBean> interviewArrangement;
    List<MsgDetailsBean> list  = new ArrayList<>();
    public boolean evaluationResult;//评价结果;

    @Override
    public MsgDetailsBean clone() {
        try {
            return (MsgDetailsBean)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
            Lg.e("-----clone----"+e.getMessage());
        }
        return null;
    }

    // 是否显示添加日程：面试通知状态、未评价、面试未完成且面试时间晚于基准时间
    public boolean isShowAddCalendar(){
        // Example: state 200, not yet evaluated, a first interviewStatus other than 1000 and an
        // interview time that parses later than baseTime give true; state 100 gives false whatever
        // the time.
        if(interviewArrangement == null || interviewArrangement.size() == 0){
            return false;
        }else {
            // Only the first arrangement is checked; any later ones are ignored.
            InterviewInfoBean infoBean = interviewArrangement.get(0);
            // All four conditions must hold. interviewTime is parsed with the same format as in
            // getCalendarStartTime before it is compared against baseTime.
            return state == 200 && !evaluationResult && infoBean.interviewStatus != 1000 && DateUtils.stringToLong(infoBean.interviewTime,DateUtils.FORMAT_TYPE_Y_M_D_HH_MM_SS) > baseTime;
        }
    }

    public String getCalendarTitle(){
        // For a rounds value R and name N the title is 【R】 N; with no arrangement it is an empty
        // string.
        return interviewArrangement == null || interviewArrangement.size() == 0 ?
                "":"【"+interviewArrangement.get(0).interviewRounds+"】 "+name;
    }

    public String getCalendarAddress(){
        // Venue of the first arrangement, or an empty string when there is none.
        return interviewArrangement == null || interviewArrangement.size() == 0 ? "" : interviewArrangement.get(0).interviewVenue;
    }

    public String getCalendarDesc(){
        // A contact label, then the first arrangement's contact name and phone separated by two
        // spaces.
        return interviewArrangement == null || interviewArrangement.size() == 0 ?
                "":"联系人:"+interviewArrangement.get(0).enterpriseContacts+"  "+interviewArrangement.get(0).contactsPhone;
    }

    public long getCalendarStartTime(){
        // Returns 0 when there is no arrangement; otherwise parses interviewTime with the same
        // format isShowAddCalendar uses, so both read the same start time.
        return interviewArrangement == null || interviewArrangement.size() == 0 ? 0
                :DateUtils.stringToLong(interviewArrangement.get(0).interviewTime,DateUtils.FORMAT_TYPE_Y_M_D_HH_MM_SS);

    }

    public MsgDetailsBean addInfoBean(InterviewInfoBean bean){
        // Replaces any existing list instead of appending, so after this call the arrangement
        // holds exactly this one bean.
        interviewArrangement = new ArrayList<>();
        interviewArrangement.add(bean);
        return this;
    }


    //获取进度信息
    public List<InterviewInfoBean> getInfo(){
        // Built fresh on each call; this local hides the list field of the same name, which stays
        // untouched.
        List<InterviewInfoBean> list = new ArrayList<>();
        // When the user did not start the exchange, entries come only from timestamps that are
        // set: the user's acceptance first, then the company's invitation; with neither set the
        // list is empty.
        if(!userSend){
            if(!TextUtils.isEmpty(customerConfirmTime)){
                String s = "您接受了邀请";
                // A null arrangement adds a waiting note to the acceptance line; an empty list
                // does not.
                if(interviewArrangement == null)//这里需要添加点补充信息
                    s += "\n暂时无面试安排，职场经纪人会为您跟进面试事宜， 请耐心等待";
                list.add(new InterviewInfoBean(customerConfirmTime, s));
            }
            if(!TextUtils.isEmpty(enterpriseConfirmTime)){
                list.add(new InterviewInfoBean(enterpriseConfirmTime,"企业向您发送了邀请"));
            }
        }else{
            //企业方面
            String s = null;
            
            // The tests run in order and later matches overwrite s. State 10000 without an
            // arrangement reads not suitable; state 10000 with an arrangement reads passed, set by
            // the next test.
            if(state == 10000 && interviewArrangement == null){
                s = "企业反馈： 不合适";
            }
            if(state == 200 || interviewArrangement != null){
                s = "企业反馈： 通过";
            }
            // State 200 without an arrangement matches both the previous test and this one; this
            // one wins and appends the waiting note.
            if(state == 200 && interviewArrangement == null){
                s = "企业反馈： 通过\n暂时无面试安排，职场经纪人会为您跟进面试事宜，请耐心等待";
            }
            // This company-feedback entry always comes first in the list, even when
            // enterpriseConfirmTime is empty.
            list.add(new InterviewInfoBean(enterpriseConfirmTime,s));
            
            //候选人方面
            if(!TextUtils.isEmpty(followerConfirmTime) || !TextUtils.isEmpty(enterpriseConfirmTime)){
                // With either the follower or the enterprise time set, two entries follow: the
                // follower's recommendation, then the user's interest, in that order, even if
                // customerConfirmTime is empty.
                String follower = "您的专属职场经纪人"+followerName+", 已经将您推荐给企业，请耐心等待企业反馈。";
                list.add(new InterviewInfoBean(followerConfirmTime, follower));
                list.add(new InterviewInfoBean(customerConfirmTime,"您对职位感兴趣"));
            }else if(!TextUtils.isEmpty(customerConfirmTime) && TextUtils.isEmpty(enterpriseConfirmTime)){
                String follower = "您对职位感兴趣\r\n您的专属职场经纪人" +followerName+",将会在24小时内电话联系您，与您沟通后推荐给企业";
                list.add(new InterviewInfoBean(customerConfirmTime, follower));
            }

        }

        // Logs the entry count at error level through Lg on every call.
        Lg.e("---info num-----"+list.size());

        return list;
    }

    public MsgDetailsBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public List<InterviewInfoBean> getInterviewArrangement() {
        return interviewArrangement;
    }

    public MsgDetailsBean setInterviewArrangement(List<InterviewInfoBean> interviewArrangement) {
        this.interviewArrangement = interviewArrangement;
        return this;
    }

    public int getId() {
        return id;
    }

    public MsgDetailsBean setId(int id) {
        this.id = id;
        return this;
    }

    public int getState() {
        return state;
    }

    public MsgDetailsBean setState(int state) {
        this.state = state;
        return this;
    }

    public boolean isEvaluationResult() {
        return evaluationResult;
    }

    public MsgDetailsBean setEvaluationResult(boolean evaluationResult) {
        this.evaluationResult = evaluationResult;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public MsgDetailsBean setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getJobId() {
        return jobId;
    }

    public MsgDetailsBean setJobId(int jobId) {
        this.jobId = jobId;
        return this;
    }

    public int getFollowerId() {
        return followerId;
    }

    public MsgDetailsBean setFollowerId(int followerId) {
        this.followerId = followerId;
        return this;
    }

    public String getCellphone() {
        return cellphone;
    }

    public MsgDetailsBean setCellphone(String cellphone) {
        this.cellphone = cellphone;
        return this;
    }

    public String getFollowerName() {
        return followerName;
    }

    public MsgDetailsBean setFollowerName(String followerName) {
        this.followerName = followerName;
        return this;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public MsgDetailsBean setAvgScore(float avgScore) {
        this.avgScore = avgScore;
        return this;
    }

    public String getCustomerConfirmTime() {
        return customerConfirmTime;
    }

    public MsgDetailsBean setCustomerConfirmTime(String customerConfirmTime) {
        this.customerConfirmTime = customerConfirmTime;
        return this;
    }

    public String getFollowerConfirmTime() {
        return followerConfirmTime;
    }

    public MsgDetailsBean setFollowerConfirmTime(String followerConfirmTime) {
        this.followerConfirmTime = followerConfirmTime;
        return this;
    }

    public String getEnterpriseConfirmTime() {
        return enterpriseConfirmTime;
    }

    public MsgDetailsBean setEnterpriseConfirmTime(String enterpriseConfirmTime) {
        this.enterpriseConfirmTime = enterpriseConfirmTime;
        return this;
    }

    public boolean isUserSend() {
        return userSend;
    }

    public MsgDetailsBean setUserSend(boolean userSend) {
        this.userSend = userSend;
        return this;
    }

    /**
     * Hands out the builder itself, so a caller appending to it changes this instance's builder.
     */
    public StringBuilder getSb() {
        return sb;
    }

    public MsgDetailsBean setSb(StringBuilder sb) {
        this.sb = sb;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public MsgDetailsBean setCompany(String company) {
        this.company = company;
        return this;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public MsgDetailsBean setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
        return this;
    }

    public String getName() {
        return name;
    }

    public MsgDetailsBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public MsgDetailsBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getSpeciality() {
        return speciality;
    }

    public MsgDetailsBean setSpeciality(String speciality) {
        this.speciality = speciality;
        return this;
    }

    public String getServiceAttitude() {
        return serviceAttitude;
    }

    public MsgDetailsBean setServiceAttitude(String serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public MsgDetailsBean setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public MsgDetailsBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * The only way to set baseTime; isShowAddCalendar compares interview times against it.
     */
    public MsgDetailsBean setBaseTime(long baseTime) {
        this.baseTime = baseTime;
        return this;
    }
}
