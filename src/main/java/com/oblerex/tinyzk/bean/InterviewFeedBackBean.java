/*
 * Carries one interview feedback record: names, evaluation score, final state and task id.
 * createTime and remarks are typed Object, so they accept values of any type.
 */
package com.oblerex.tinyzk.bean;

public class InterviewFeedBackBean {

    public String companyName;
    public Object createTime;
    public double evaluationScore;
    public int finalState;
    public String followerName;
    public String jobName;
    public Object remarks;
    public String serviceAttitude;
    public String speciality;
    public int taskId;
    public String userName;
}
