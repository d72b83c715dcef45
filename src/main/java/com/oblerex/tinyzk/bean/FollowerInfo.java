/*
 * Holds a follower's id, name, phone, image URL and number as public fields.
 */
package com.oblerex.tinyzk.bean;

import java.io.Serializable;

public class FollowerInfo implements Serializable {

    public String cellphone, imgUrl, name,number;
    public int id;
}
