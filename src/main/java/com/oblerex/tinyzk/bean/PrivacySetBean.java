/*
 * Holds a user's privacy settings: a contact-time string, four visibility flags and a list of
 * shielded companies, each a public field with a getter and a chainable setter that returns this.
 * The flags are false until set.
 */
package com.oblerex.tinyzk.bean;

import java.util.List;

public class PrivacySetBean {

    /**
     * Kept as free text; no parsing or format check happens here.
     */
    public String contactTime;
    public boolean showEmail;
    public boolean showName;
    public boolean showPortrayal;
    public boolean showSalary;
    /**
     * Null until assigned; the setter stores the caller's list itself, not a copy, so later
     * changes to that list show through this bean.
     */
    public List<UserShieldCompanyInfosBean> userShieldCompanyInfos;

    public String getContactTime() {
        return contactTime;
    }

    public PrivacySetBean setContactTime(String contactTime) {
        this.contactTime = contactTime;
        return this;
    }

    public boolean isShowEmail() {
        return showEmail;
    }

    public PrivacySetBean setShowEmail(boolean showEmail) {
        this.showEmail = showEmail;
        return this;
    }

    public boolean isShowName() {
        return showName;
    }

    public PrivacySetBean setShowName(boolean showName) {
        this.showName = showName;
        return this;
    }

    public boolean isShowPortrayal() {
        return showPortrayal;
    }

    public PrivacySetBean setShowPortrayal(boolean showPortrayal) {
        this.showPortrayal = showPortrayal;
        return this;
    }

    public boolean isShowSalary() {
        return showSalary;
    }

    public PrivacySetBean setShowSalary(boolean showSalary) {
        this.showSalary = showSalary;
        return this;
    }

    public List<UserShieldCompanyInfosBean> getUserShieldCompanyInfos() {
        return userShieldCompanyInfos;
    }

    public PrivacySetBean setUserShieldCompanyInfos(List<UserShieldCompanyInfosBean> userShieldCompanyInfos) {
        this.userShieldCompanyInfos = userShieldCompanyInfos;
        return this;
    }
}
