/*
 * Holds a user's job intention: expected salary, lists of cities, industries and job titles as
 * SearchBean items, SMS reminder settings and job status. Read-side helpers turn stored values
 * into display text. The interview SMS code becomes a reminder label, the salary becomes a string,
 * and each list becomes a comma-separated string of names. Setters return the same instance for
 * chaining, and the class is Serializable.
 */
package com.oblerex.tinyzk.bean;

import java.io.Serializable;
import java.util.List;

public class JobIntentionBean implements Serializable {

    /**
     * A boxed Float so an unset salary can be null, which getExpectAnnualSalary turns into an
     * empty string.
     */
    public Float expectAnnualSalary;
    public List<SearchBean> expectCities;
    public List<SearchBean>  expectIndustries, expectJobTitles;
    public String interviewSms, jobIntention, jobStatus;
    public boolean inviteSms, progressSms;
    public String jobIntentionId;

    /**
     * The list fields are printed through List.toString, so their text depends on how SearchBean
     * prints itself.
     */
    @Override
    public String toString() {
        return "JobIntentionBean{" +
                "expectAnnualSalary=" + expectAnnualSalary +
                ", expectCities='" + expectCities + '\'' +
                ", expectIndustries='" + expectIndustries + '\'' +
                ", expectJobTitles='" + expectJobTitles + '\'' +
                ", interviewSms='" + interviewSms + '\'' +
                ", inviteSms=" + inviteSms +
                ", jobIntention='" + jobIntention + '\'' +
                ", jobIntentionId=" + jobIntentionId +
                ", jobStatus='" + jobStatus + '\'' +
                ", progressSms=" + progressSms +
                '}';
    }

    /**
     * Maps the stored code to a reminder label. "00:00" means 24 hours ahead, "19:00" and "12:30"
     * mean that time on the previous day, "99:99" means no reminder, and any other value is
     * returned as stored. A switch on a null String throws, so interviewSms must be set before
     * this is called.
     */
    public String getInterviewSms() {
        
        switch (interviewSms){
            case "00:00" : return "提前24小时提醒";
            case "19:00": return "前一天19:00提醒";
            case "12:30" : return "前一天12:30提醒";
            case "99:99": return "不提醒";
            default: return interviewSms;
        }
    }

    public String getExpectAnnualSalary() {
        // String.valueOf on a Float prints its decimal form, so a salary of 30 becomes "30.0".
        return expectAnnualSalary == null ? "" : String.valueOf(expectAnnualSalary);
    }

    public JobIntentionBean setExpectAnnualSalary(Float expectAnnualSalary) {
       try {
           this.expectAnnualSalary = expectAnnualSalary ;
       }catch (Exception e){
           e.printStackTrace();
       }
        return this;
    }

    public List<SearchBean> getExpectCities() {
        return expectCities;
    }

    public JobIntentionBean setExpectCities(List<SearchBean> expectCities) {
        this.expectCities = expectCities;
        return this;
    }

    public List<SearchBean>  getExpectIndustries() {
        return expectIndustries;
    }

    /**
     * Joins each industry's name with commas and no spaces, so two items named A and B give "A,B".
     * The comma is skipped after the last item by comparing the index with size minus one. An
     * empty list gives "", a null list gives null, and a null name prints as "null".
     */
    public String getExpectIndustryName() {
        if(expectIndustries!=null){
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < expectIndustries.size(); i++) {
                sb.append(expectIndustries.get(i).name);
                    if(i != expectIndustries.size() - 1){
                        sb.append(",");
                    }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Uses the same joining as getExpectIndustryName, applied to expectJobTitles.
     */
    public String getExpectJobTitleName() {
        if(expectJobTitles!=null){
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < expectJobTitles.size(); i++) {
                sb.append(expectJobTitles.get(i).name);
                if(i != expectJobTitles.size() - 1){
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        return null;
    }
    /**
     * Uses the same joining as getExpectIndustryName, applied to expectCities.
     */
    public String getExpectCitieName() {
        if(expectCities!=null){
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < expectCities.size(); i++) {
                sb.append(expectCities.get(i).name);
                if(i != expectCities.size() - 1){
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        return null;
    }

    public JobIntentionBean setExpectIndustries(List<SearchBean>  expectIndustries) {
        this.expectIndustries = expectIndustries;
        return this;
    }

    public List<SearchBean>  getExpectJobTitles() {
        return expectJobTitles;
    }

    public JobIntentionBean setExpectJobTitles(List<SearchBean>  expectJobTitles) {
        this.expectJobTitles = expectJobTitles;
        return this;
    }

    /**
     * Stores the raw code that getInterviewSms translates. No getter returns the raw value, so it
     * can only be read back from the public field.
     */
    public JobIntentionBean setInterviewSms(String interviewSms) {
        this.interviewSms = interviewSms;
        return this;
    }

    public boolean isInviteSms() {
        return inviteSms;
    }

    public JobIntentionBean setInviteSms(boolean inviteSms) {
        this.inviteSms = inviteSms;
        return this;
    }

    public String getJobIntention() {
        return jobIntention;
    }

    public JobIntentionBean setJobIntention(String jobIntention) {
        this.jobIntention = jobIntention;
        return this;
    }

    public String getJobIntentionId() {
        return jobIntentionId;
    }

    public JobIntentionBean setJobIntentionId(String jobIntentionId) {
        this.jobIntentionId = jobIntentionId;
        return this;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public JobIntentionBean setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
        return this;
    }

    public boolean isProgressSms() {
        return progressSms;
    }

    public JobIntentionBean setProgressSms(boolean progressSms) {
        this.progressSms = progressSms;
        return this;
    }
}
