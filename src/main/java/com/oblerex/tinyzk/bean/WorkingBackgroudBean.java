/*
 * Holds one work-history entry as public fields with chainable setters, and implements
 * Serializable. Getters return their fields unchanged except for the two dates. getBeginDate swaps
 * dashes for dots. getEndDate does the same or returns the stored text, and it returns the label
 * 至今 when the stored end is the marker 4000-01. The fields keep dates in their dash form, and
 * toString prints them that way.
 */
package com.oblerex.tinyzk.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class WorkingBackgroudBean implements Serializable {

    /**
     * beginDate : 2019-02-01
     * city : string
     * cityId : 0
     * company : string
     * companyId : 0
     * companyUrl : string
     * description : string
     * endDate : 2019-02-21
     * id : 0
     * industry : string
     * industryId : 0
     * jobTitle : string
     * jobTitleId : 0
     * more : true
     * salary : 0
     * salaryNumber : 0
     * shareOption : true
     * stockRight : true
     * superior : string
     * underling : 0
     */

    public String beginDate;
    public String city;
    public int cityId;
    public String company;
    public int companyId;
    public String companyUrl;
    public String description;
    /**
     * May hold the marker 4000-01 instead of a real date; getEndDate turns that marker into 至今.
     */
    public String endDate;
    public int id;
    public String industry;
    public int industryId;
    public String jobTitle;
    public int jobTitleId;
    public boolean more;
    /**
     * salary and salaryNumber are doubles, so toString prints them with a decimal part, e.g.
     * 8000.0.
     */
    public double salary;//月薪
    public double salaryNumber;
    public boolean shareOption;
    public boolean stockRight;
    public String superior;//直接上级
    public int underling;//下属人数

    /**
     * Reads the raw fields, so dates appear with dashes and an open end date shows as 4000-01
     * rather than 至今.
     */
    @Override
    public String toString() {
        return "WorkingBackgroudBean{" +
                "beginDate='" + beginDate + '\'' +
                ", city='" + city + '\'' +
                ", cityId=" + cityId +
                ", company='" + company + '\'' +
                ", companyId=" + companyId +
                ", companyUrl='" + companyUrl + '\'' +
                ", description='" + description + '\'' +
                ", endDate='" + endDate + '\'' +
                ", id=" + id +
                ", industry='" + industry + '\'' +
                ", industryId=" + industryId +
                ", jobTitle='" + jobTitle + '\'' +
                ", jobTitleId=" + jobTitleId +
                ", more=" + more +
                ", salary=" + salary +
                ", salaryNumber=" + salaryNumber +
                ", shareOption=" + shareOption +
                ", stockRight=" + stockRight +
                ", superior='" + superior + '\'' +
                ", underling=" + underling +
                '}';
    }

    /**
     * Turns every dash into a dot, e.g. "2019-02-01" becomes "2019.02.01". beginDate must be set,
     * because replace is called on it directly.
     */
    public String getBeginDate() {
        return beginDate.replace("-", ".");
    }

    /**
     * Like every setter here, this stores the value as given and returns this so that calls can be
     * chained. The getters convert dashes only when reading, so the stored form is left untouched.
     */
    public WorkingBackgroudBean setBeginDate(String beginDate) {
        this.beginDate = beginDate;
        return this;
    }

    public String getCity() {
        return city;
    }

    public WorkingBackgroudBean setCity(String city) {
        this.city = city;
        return this;
    }

    public int getCityId() {
        return cityId;
    }

    public WorkingBackgroudBean setCityId(int cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public WorkingBackgroudBean setCompany(String company) {
        this.company = company;
        return this;
    }

    public int getCompanyId() {
        return companyId;
    }

    public WorkingBackgroudBean setCompanyId(int companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public WorkingBackgroudBean setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public WorkingBackgroudBean setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * The marker 4000-01 is checked first and overrides setPoint, so it always yields 至今.
     * Otherwise, setPoint true turns "2019-02" into "2019.02" and false returns the stored text.
     * The emptiness check keeps a null endDate away from the equals call. With setPoint true, a
     * null still reaches replace and throws, while with false it returns null.
     */
    public String getEndDate(boolean setPoint) {
        if (!TextUtils.isEmpty(endDate) && endDate.equals("4000-01"))
            return "至今";
        return setPoint ? endDate.replace("-", ".") : endDate;
    }

    public WorkingBackgroudBean setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public int getId() {
        return id;
    }

    public WorkingBackgroudBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getIndustry() {
        return industry;
    }

    public WorkingBackgroudBean setIndustry(String industry) {
        this.industry = industry;
        return this;
    }

    public int getIndustryId() {
        return industryId;
    }

    public WorkingBackgroudBean setIndustryId(int industryId) {
        this.industryId = industryId;
        return this;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public WorkingBackgroudBean setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
        return this;
    }

    public int getJobTitleId() {
        return jobTitleId;
    }

    public WorkingBackgroudBean setJobTitleId(int jobTitleId) {
        this.jobTitleId = jobTitleId;
        return this;
    }

    public boolean isMore() {
        return more;
    }

    public WorkingBackgroudBean setMore(boolean more) {
        this.more = more;
        return this;
    }

    public double getSalary() {
        return salary;
    }

    public WorkingBackgroudBean setSalary(double salary) {
        this.salary = salary;
        return this;
    }

    public double getSalaryNumber() {
        return salaryNumber;
    }

    public WorkingBackgroudBean setSalaryNumber(double salaryNumber) {
        this.salaryNumber = salaryNumber;
        return this;
    }

    public boolean isShareOption() {
        return shareOption;
    }

    public WorkingBackgroudBean setShareOption(boolean shareOption) {
        this.shareOption = shareOption;
        return this;
    }

    public boolean isStockRight() {
        return stockRight;
    }

    public WorkingBackgroudBean setStockRight(boolean stockRight) {
        this.stockRight = stockRight;
        return this;
    }

    public String getSuperior() {
        return superior;
    }

    public WorkingBackgroudBean setSuperior(String superior) {
        this.superior = superior;
        return this;
    }

    public int getUnderling() {
        return underling;
    }

    public WorkingBackgroudBean setUnderling(int underling) {
        this.underling = underling;
        return this;
    }
}
