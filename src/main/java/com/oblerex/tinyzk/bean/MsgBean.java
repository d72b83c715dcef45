/*
 * Holds one message list entry as plain public fields with no logic, nesting the related job as a
 * JobListInfoBean and a FollowerInfo.
 */
package com.oblerex.tinyzk.bean;

import java.io.Serializable;

public class MsgBean implements Serializable {

    public int id;
    public int userId;
    public int jobId;
    public FollowerInfo followerInfo;
    public boolean evaluationResult;
    public String enterpriseInvitationMessage;
    public String enterpriseConfirmTime;
    public JobListInfoBean jobInfo;
    public boolean isRead;
    public int state;
    public float matching;
    public String companyId;

}
