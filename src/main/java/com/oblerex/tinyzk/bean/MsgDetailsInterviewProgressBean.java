/*
 * Wraps a MsgDetailsBean with its progress entries and derives a stage label from that bean's
 * state; msgDetailsBean must be set before getType is called.
 */
package com.oblerex.tinyzk.bean;

import java.util.ArrayList;
import java.util.List;

public class MsgDetailsInterviewProgressBean {


    String type;
    public MsgDetailsBean msgDetailsBean;
    List<InterviewInfoBean> progressInfo;
    List<MsgDetailsInterviewProgressBean> progressBeanList = new ArrayList<>();

    public MsgDetailsBean getMsgDetailsBean() {
        return msgDetailsBean;
    }

    public MsgDetailsInterviewProgressBean setMsgDetailsBean(MsgDetailsBean msgDetailsBean) {
        this.msgDetailsBean = msgDetailsBean;
        return this;
    }

    public List<InterviewInfoBean> getProgressInfo() {
        return progressInfo;
    }

    public String getType() {
        // Maps state to a label: 0 or 100 give intent confirmation, 200 gives interview, and 300,
        // 400 or 1000 give evaluation, with an empty string for any other code. The type field
        // written by setType plays no part.
        int state = msgDetailsBean.getState();
        switch (state){
            case 0:
            case 100:
                return "意向确认";
            case 200:
                return "面试";
            case 300:
            case 400:
            case 1000:
                return "评价";
        }

        return "";
    }

    public MsgDetailsInterviewProgressBean setType(String type) {
        this.type = type;
        return this;
    }

    public MsgDetailsInterviewProgressBean setProgressInfo(List<InterviewInfoBean> progressInfo) {
        this.progressInfo = progressInfo;
        return this;
    }
}
