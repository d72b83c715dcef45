/*
 * Holds one entry of a person's education history: dates, school, major and level, each with a
 * numeric id where one exists. Setters return the same instance for chaining. The only derived
 * value is the end date: getEndDate turns the stored marker "4000-01" into "至今" and can otherwise
 * swap hyphens for dots. The class is Serializable, so entries can go through Java serialization.
 */
package com.oblerex.tinyzk.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class EducationalBackgroudBean implements Serializable {

    public String beginDate,education,endDate,profession,school,schoolUrl;
    /**
     * These are primitive ints, so an id that was never set reads as 0 and cannot be told apart
     * from a real id of 0.
     */
    public int schoolId,professionId ,educationId,id;
    public boolean enrollment;

    /**
     * Lists every field in alphabetical order rather than declaration order, with string values in
     * single quotes and a null string printed as null.
     */
    @Override
    public String toString() {
        return "EducationalBackgroudBean{" +
                "beginDate='" + beginDate + '\'' +
                ", education='" + education + '\'' +
                ", educationId=" + educationId +
                ", endDate='" + endDate + '\'' +
                ", enrollment=" + enrollment +
                ", id=" + id +
                ", profession='" + profession + '\'' +
                ", professionId=" + professionId +
                ", school='" + school + '\'' +
                ", schoolId=" + schoolId +
                ", schoolUrl='" + schoolUrl + '\'' +
                '}';
    }

    public String getBeginDate() {
        return beginDate;
    }

    public EducationalBackgroudBean setBeginDate(String beginDate) {
        this.beginDate = beginDate;
        return this;
    }

    public String getEducation() {
        return education;
    }

    public EducationalBackgroudBean setEducation(String education) {
        this.education = education;
        return this;
    }

    public int getEducationId() {
        return educationId;
    }

    public EducationalBackgroudBean setEducationId(int educationId) {
        this.educationId = educationId;
        return this;
    }

    /**
     * Returns "至今" whenever endDate equals "4000-01", whatever isDian is. Otherwise, with isDian
     * true each hyphen becomes a dot, so "2018-07" gives "2018.07", and with false the stored
     * string is returned unchanged. The emptiness check only guards the marker comparison. A null
     * endDate comes back as null when isDian is false, and with isDian true it reaches replace and
     * throws, so callers that pass true must make sure endDate is set.
     */
    public String getEndDate(boolean isDian) {
        if(!TextUtils.isEmpty(endDate) && endDate.equals("4000-01")){
            return "至今";
        }
        return isDian ? endDate.replace("-",".") : endDate;
    }

    public EducationalBackgroudBean setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public boolean isEnrollment() {
        return enrollment;
    }

    public EducationalBackgroudBean setEnrollment(boolean enrollment) {
        this.enrollment = enrollment;
        return this;
    }

    public int getId() {
        return id;
    }

    public EducationalBackgroudBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getProfession() {
        return profession;
    }

    public EducationalBackgroudBean setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public int getProfessionId() {
        return professionId;
    }

    public EducationalBackgroudBean setProfessionId(int professionId) {
        this.professionId = professionId;
        return this;
    }

    public String getSchool() {
        return school;
    }

    public EducationalBackgroudBean setSchool(String school) {
        this.school = school;
        return this;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public EducationalBackgroudBean setSchoolId(int schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public EducationalBackgroudBean setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
        return this;
    }
}
