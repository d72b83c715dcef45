/*
 * Holds one education option as a numeric id paired with its name.
 */
package com.oblerex.tinyzk.bean;

public class EducationBean {
    public int id;
    public String name;
}
