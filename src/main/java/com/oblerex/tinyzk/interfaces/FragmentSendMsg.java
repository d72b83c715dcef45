package com.oblerex.tinyzk.interfaces;

/**
 * confirm takes a message plus any number of extra strings, possibly none.
 */
public interface FragmentSendMsg {
    /**
     * 发送消息
     * @param msg
     * @param vars
     */
    public void confirm(String msg,String... vars);

    public void reset(String tag);
}
