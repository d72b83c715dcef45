/*
 * Holds one job listing as public fields, each with a getter and a setter that returns this so
 * calls can be chained. Two getters turn raw numbers into display text: getSalary shows a range in
 * k or a negotiable label, and getWorkYear shows an experience range or an open-ended minimum.
 * getUpdateTime formats the stored long timestamp through DateUtils and falls back to an unknown
 * label. The class is Serializable, so every field, including those without accessors, is part of
 * its serialized form.
 */
package com.oblerex.tinyzk.bean;

import com.lb.baselib.utils.DateUtils;

import java.io.Serializable;

public class JobListInfoBean implements Serializable  {

    public int id;
    public String name;
    public int companyId;
    public String company;
    public String companyLogo;
    public String size;
    public String companyFinance;
    public String industry;
    public String city;
    public int salaryMin;
    public int salaryMax;
    public int suggestMin;
    public int suggestMax;
    /**
     * When true, getSalary shows the negotiable label and ignores salaryMin and salaryMax.
     */
    public boolean negotiable;
    public int workExperienceMin;
    /**
     * Zero means no upper bound: getWorkYear then shows only the minimum with an open-ended
     * suffix.
     */
    public int workExperienceMax;
    public String education;

    /**
     * Stored as a raw long, but getUpdateTime returns formatted text instead of this value, while
     * setUpdateTime takes the long.
     */
    public long updateTime;
    /**
     * Has no accessor and, like completion, is read and written only through the public field.
     */
    public boolean ifOutput;
    //完整度
    public int completion;

    public String getSalary(){
        // The negotiable flag wins over the numbers; otherwise min and max are joined with a dash
        // and a k suffix, so 15 and 25 give 15-25k.
        return negotiable ? "面议" : salaryMin+"-"+salaryMax+"k";
    }

    public String getWorkYear(){
        // Example: min 3 and max 0 give 3 followed by the years-or-more text; min 3 and max 5 give
        // 3-5 followed by the years text.
        if(workExperienceMax == 0)
            return workExperienceMin+"年经验以上";
        return workExperienceMin+"-"+workExperienceMax+"年经验";
    }

    public int getId() {
        return id;
    }

    public JobListInfoBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public JobListInfoBean setName(String name) {
        this.name = name;
        return this;
    }

    public int getCompanyId() {
        return companyId;
    }

    public JobListInfoBean setCompanyId(int companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public JobListInfoBean setCompany(String company) {
        this.company = company;
        return this;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public JobListInfoBean setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
        return this;
    }

    public String getSize() {
        return size;
    }

    public JobListInfoBean setSize(String size) {
        this.size = size;
        return this;
    }

    public String getCompanyFinance() {
        return companyFinance;
    }

    public JobListInfoBean setCompanyFinance(String companyFinance) {
        this.companyFinance = companyFinance;
        return this;
    }

    public String getIndustry() {
        return industry;
    }

    public JobListInfoBean setIndustry(String industry) {
        this.industry = industry;
        return this;
    }

    public String getCity() {
        return city;
    }

    public JobListInfoBean setCity(String city) {
        this.city = city;
        return this;
    }

    public int getSalaryMin() {
        return salaryMin;
    }

    public JobListInfoBean setSalaryMin(int salaryMin) {
        this.salaryMin = salaryMin;
        return this;
    }

    public int getSalaryMax() {
        return salaryMax;
    }

    public JobListInfoBean setSalaryMax(int salaryMax) {
        this.salaryMax = salaryMax;
        return this;
    }

    public int getSuggestMin() {
        return suggestMin;
    }

    public JobListInfoBean setSuggestMin(int suggestMin) {
        this.suggestMin = suggestMin;
        return this;
    }

    public int getSuggestMax() {
        return suggestMax;
    }

    public JobListInfoBean setSuggestMax(int suggestMax) {
        this.suggestMax = suggestMax;
        return this;
    }

    public boolean isNegotiable() {
        return negotiable;
    }

    public JobListInfoBean setNegotiable(boolean negotiable) {
        this.negotiable = negotiable;
        return this;
    }

    public int getWorkExperienceMin() {
        return workExperienceMin;
    }

    public JobListInfoBean setWorkExperienceMin(int workExperienceMin) {
        this.workExperienceMin = workExperienceMin;
        return this;
    }

    public int getWorkExperienceMax() {
        return workExperienceMax;
    }

    public JobListInfoBean setWorkExperienceMax(int workExperienceMax) {
        this.workExperienceMax = workExperienceMax;
        return this;
    }

    public String getEducation() {
        return education;
    }

    public JobListInfoBean setEducation(String education) {
        this.education = education;
        return this;
    }

    public String getUpdateTime() {
        try {
            // Any exception thrown while formatting, of any type, is caught below, so callers
            // always get a string back.
            return DateUtils.Y_M_D_HM_FORMATTER.format(updateTime);
        } catch (Exception e) {
            // Fallback label meaning unknown.
            return "未知";
        }
    }

    public JobListInfoBean setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
