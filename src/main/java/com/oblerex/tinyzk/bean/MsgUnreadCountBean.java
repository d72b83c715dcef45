/*
 * Holds four unread counters by category as public fields, with no logic.
 */
package com.oblerex.tinyzk.bean;

public class MsgUnreadCountBean {

    public int commentCount;
    public int interviewCount;
    public int invitationCount;
    public int messageCount;

}
