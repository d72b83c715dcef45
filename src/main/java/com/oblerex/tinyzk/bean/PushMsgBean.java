/*
 * Carries a push message's job id, page type and task id as public fields; toString prints only
 * the first two.
 */
package com.oblerex.tinyzk.bean;

public class PushMsgBean {
    public int jobId;
    public int pageType;
    public int taskId;

    @Override
    public String toString() {
        return "PushMsgBean{" +
                "jobId=" + jobId +
                ", pageType=" + pageType +
                '}';
    }
}
