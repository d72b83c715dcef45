/*
 * Plain holder pairing a share target's label with an image resource id.
 */
package com.lb.baselib;

public class ShareBean {
    public ShareBean() {
    }

    public ShareBean(String name, int imgResId) {
        this.name = name;
        this.imgResId = imgResId;
    }

    public String name;
    public int imgResId;
}
