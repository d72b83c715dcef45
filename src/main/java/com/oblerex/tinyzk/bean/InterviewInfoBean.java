/*
 * Holds one interview or progress entry for a task and renders it as display text. There are two
 * shapes. A full interview record has its rounds, time, venue, contact and status set field by
 * field. A custom entry is built with the two-argument constructor and carries only customTime and
 * customInfo. getProgressInfo picks between the two by checking whether interviewRounds is empty,
 * and getinterviewStatus turns the numeric status into its label.
 */
package com.oblerex.tinyzk.bean;

import android.text.TextUtils;

public class InterviewInfoBean {

    /**
     * interviewStatus defaults to 0, so an entry whose status was never set is shown as 待反馈.
     */
    public int taskId,interviewStatus;
    public boolean status;
    public Object state;
    public String operationUser,
    interviewRounds,
    interviewTime,
    interviewVenue,
    enterpriseContacts,
    contactsPhone,
    reason,
    customTime,
    customInfo;

    /**
     * Leaves every field at its default, ready to be filled through the chained setters.
     */
    public InterviewInfoBean(){}

    /**
     * Builds a custom entry; because interviewRounds stays null, getProgressInfo returns
     * customInfo directly.
     */
    public InterviewInfoBean(String customTime,String customInfo) {
        this.customInfo = customInfo;
        this.customTime = customTime;
    }

    /**
     * A null or empty interviewRounds selects the custom path and returns customInfo as stored,
     * which may be null. Otherwise five labelled lines are joined with newlines. Contact name and
     * phone share one line, separated by two spaces, and any other null field prints as "null".
     * For example, a status of 200 makes the last line "面试结果：面试通过".
     */
    public String getProgressInfo() {
        if(TextUtils.isEmpty(interviewRounds)){
            return customInfo;
        }
        return  "面试：" + interviewRounds + "\n" +
                 "时间：" + interviewTime + "\n" +
                 "地点：" + interviewVenue + "\n" +
                 "联系人：" + enterpriseContacts + "  " + contactsPhone + "\n" +
                 "面试结果：" + getinterviewStatus();
    }

    //interviewStatus: 0 待反馈  200 面试通过  400 不通过  1000 取消面试
    public String getinterviewStatus() {
        // An unknown code gives an empty string, so the result line in getProgressInfo then ends
        // right after its label.
        switch (interviewStatus){
            case 0: return "待反馈";
            case 200: return "面试通过";
            case 400: return "面试不通过";
            case 1000: return "面试已取消";
            default: return "";
        }
    }
    /**
     * Lists every field with string values in single quotes, including both the interview fields
     * and the custom ones.
     */
    @Override
    public String toString() {
        return "InterviewInfoBean{" +
                "taskId=" + taskId +
                ", status=" + status +
                ", state=" + state +
                ", operationUser='" + operationUser + '\'' +
                ", interviewRounds='" + interviewRounds + '\'' +
                ", interviewTime='" + interviewTime + '\'' +
                ", interviewVenue='" + interviewVenue + '\'' +
                ", enterpriseContacts='" + enterpriseContacts + '\'' +
                ", contactsPhone='" + contactsPhone + '\'' +
                ", reason='" + reason + '\'' +
                ", interviewStatus=" + interviewStatus +
                ", customTime='" + customTime + '\'' +
                ", customInfo='" + customInfo + '\'' +
                '}';
    }

    public String getCustomTime() {
        return customTime;
    }

    public InterviewInfoBean setCustomTime(String customTime) {
        this.customTime = customTime;
        return this;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public InterviewInfoBean setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
        return this;
    }

    public int getTaskId() {
        return taskId;
    }

    public InterviewInfoBean setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }

    public boolean isStatus() {
        return status;
    }

    public InterviewInfoBean setStatus(boolean status) {
        this.status = status;
        return this;
    }

    public Object getState() {
        return state;
    }

    public InterviewInfoBean setState(Object state) {
        this.state = state;
        return this;
    }

    public String getOperationUser() {
        return operationUser;
    }

    public InterviewInfoBean setOperationUser(String operationUser) {
        this.operationUser = operationUser;
        return this;
    }

    public String getInterviewRounds() {
        return interviewRounds;
    }

    public InterviewInfoBean setInterviewRounds(String interviewRounds) {
        this.interviewRounds = interviewRounds;
        return this;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public InterviewInfoBean setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
        return this;
    }

    public String getInterviewVenue() {
        return interviewVenue;
    }

    public InterviewInfoBean setInterviewVenue(String interviewVenue) {
        this.interviewVenue = interviewVenue;
        return this;
    }

    public String getEnterpriseContacts() {
        return enterpriseContacts;
    }

    public InterviewInfoBean setEnterpriseContacts(String enterpriseContacts) {
        this.enterpriseContacts = enterpriseContacts;
        return this;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public InterviewInfoBean setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public InterviewInfoBean setReason(String reason) {
        this.reason = reason;
        return this;
    }

    /**
     * Returns the raw numeric code; getinterviewStatus, spelled with a lowercase i, returns the
     * text label for the same value.
     */
    public int getInterviewStatus() {
        return interviewStatus;
    }

    public InterviewInfoBean setInterviewStatus(int interviewStatus) {
        this.interviewStatus = interviewStatus;
        return this;
    }
}
