/*
 * Holds one banner record as public fields, with setters that return the same instance so several
 * fields can be filled in one chained expression. The like count is stored as an int and turned
 * into a short display string when read. The class is Serializable, so instances can go through
 * Java serialization.
 */
package com.oblerex.tinyzk.bean;

import java.io.Serializable;

public class Banner implements Serializable {

    public String id,title,describe,titleImage,contentUrl,source;
    public int likeNumber;
    public long createTime;

    public String getId() {
        return id;
    }

    public Banner setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Banner setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public Banner setTitleImage(String titleImage) {
        this.titleImage = titleImage;
        return this;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Banner setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    public String getSource() {
        return source;
    }

    public Banner setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Returns the formatted text, not the raw int; read the likeNumber field for the numeric
     * value.
     */
    public String getLikeNumber() {
        return getLikeNumber(likeNumber);
    }


    /**
     * Uses the largest unit the count reaches, and integer division truncates rather than rounds:
     * 150000000 gives "1亿+", 123456 gives "12万+" and 2500 gives "2k". A count of 999, or any
     * negative count, comes back as plain digits.
     */
    public String getLikeNumber(int likeNumber) {
        if (likeNumber >= 100000000) {
            return likeNumber / 100000000 + "亿+";
        }
        if(likeNumber >= 10000){
            return  likeNumber / 10000 +"万+";
        }else if(likeNumber >=1000) {
            return  likeNumber / 1000 + "k";
        }else {
            return likeNumber + "";
        }
    }

    public Banner setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Banner setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }
}
