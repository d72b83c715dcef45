/*
 * Holds a user's profile as public fields with chainable accessors, and implements Serializable.
 * Most getters return their field unchanged, but a few derive display values. getSex maps the
 * gender code to a label, getStartWorkDate keeps only the year, getCareerMotivation strips
 * backslashes and surrounding quotes, and getSkill creates an empty list on its first call.
 * setCareerMotivation applies the same cleanup as its getter, and setSex turns a label back into
 * the code. The nested PingCeBean holds three int values and is not referenced by any field of the
 * outer class.
 */
package com.oblerex.tinyzk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is public, so callers can read or assign it directly and skip the derivations done
 * in the getters and setters below. Most setters return this so that calls can be chained.
 */
public class UserInfoBean implements Serializable {

    /**
     * birth : string
     * city : string
     * cityId : 0
     * company : string
     * companyId : 0
     * companyUrl : string
     * education : string
     * educationId : 0
     * email : string
     * gender : 0
     * imgUrl : string
     * industry : string
     * industryId : 0
     * jobTitle : string
     * jobTitleId : 0
     * name : string
     * profession : string
     * professionId : 0
     * school : string
     * schoolId : 0
     * schoolUrl : string
     * phone : string
     * step : 0
     * completion : 0
     * tags : []
     * skill : []
     * jobIntention : string
     * startWorkDate : string
     * careerMotivation : string
     * bindWeixin : false
     */

    public String birth;
    public String city;
    public int cityId;
    public String company;
    public int companyId;
    public String companyUrl;
    public String education;
    public int educationId;
    public String email;
    //性别  1男，0女

    public int gender=1;
    public String imgUrl;
    public String industry;
    public int industryId;
    public String jobTitle;
    public int jobTitleId;
    public String name;
    public String profession;
    public int professionId;
    public String school;
    public int schoolId;
    public String schoolUrl;
    public String phone;
    public int step;

    /**
     * Compared against 90 in isInfoPerfect; nothing in this class limits its range.
     */
    public int completion;
    /**
     * Unlike skill, this list is returned by getTags as it is, so it can be null.
     */
    public List<SearchBean> tags;
    public List<SearchBean> skill;
    public String jobIntention;
    public String startWorkDate;
    public String careerMotivation;
    public boolean bindWeixin;


    /**
     * True from a completion of 90 upward: 89 gives false and 90 gives true.
     */
    public boolean isInfoPerfect() {
        return completion >= 90;
    }


    /**
     * Prints all fields from their raw values, so startWorkDate shows in full and careerMotivation
     * shows without the cleanup its getter applies.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "birth='" + birth + '\'' +
                ", city='" + city + '\'' +
                ", cityId=" + cityId +
                ", company='" + company + '\'' +
                ", companyId=" + companyId +
                ", companyUrl='" + companyUrl + '\'' +
                ", education='" + education + '\'' +
                ", educationId=" + educationId +
                ", email='" + email + '\'' +
                ", gender=" + gender +
                ", imgUrl='" + imgUrl + '\'' +
                ", industry='" + industry + '\'' +
                ", industryId=" + industryId +
                ", jobTitle='" + jobTitle + '\'' +
                ", jobTitleId=" + jobTitleId +
                ", name='" + name + '\'' +
                ", profession='" + profession + '\'' +
                ", professionId=" + professionId +
                ", school='" + school + '\'' +
                ", schoolId=" + schoolId +
                ", schoolUrl='" + schoolUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", step=" + step +
                ", completion=" + completion +
                ", tags=" + tags +
                ", skill=" + skill +
                ", jobIntention='" + jobIntention + '\'' +
                ", startWorkDate='" + startWorkDate + '\'' +
                ", careerMotivation='" + careerMotivation + '\'' +
                ", bindWeixin=" + bindWeixin +
                '}';
    }


    public List<SearchBean> getTags() {
        return tags;
    }

    public void setTags(List<SearchBean> tags) {
        this.tags = tags;
    }

    public boolean isBindWeixin() {
        return bindWeixin;
    }

    public void setBindWeixin(boolean bindWeixin) {
        this.bindWeixin = bindWeixin;
    }


    /**
     * Returns 男 only for gender 1; every other code, including 0, yields 女. Because gender starts
     * at 1, a new bean reports 男.
     */
    public String getSex() {
        return gender == 1 ? "男" : "女";
    }


    /**
     * Keeps the first four characters, e.g. "2015-07-01" becomes "2015"; null or empty text is
     * returned as it is. Any non-empty value needs at least four characters, or substring throws.
     */
    public String getStartWorkDate() {
        return  (!TextUtils.isEmpty(startWorkDate))? startWorkDate.substring(0, 4):startWorkDate;
    }

    /**
     * Stores the full text; only the getter cuts it down to the year.
     */
    public UserInfoBean setStartWorkDate(String startWorkDate) {
        this.startWorkDate = startWorkDate;
        return this;
    }

    /**
     * Cleans the text only when it still contains a backslash. For example, the stored text
     * backslash-quote-hello-backslash-quote loses its backslashes and becomes "hello" with quotes.
     * Because it then starts with a quote, its first and last characters are cut, which gives
     * hello. The field is public and can be filled without the setter, so the same cleanup is
     * repeated here on read.
     */
    public String getCareerMotivation() {

        if (!TextUtils.isEmpty(careerMotivation) && careerMotivation.contains("\\")) {
            String replaced = careerMotivation.replace("\\", "");
            if (replaced.startsWith("\"")) {
                return replaced.substring(1, replaced.length() - 1);
            } else return replaced;

        }
        return careerMotivation;
    }

    /**
     * Stores the value after the same cleanup as getCareerMotivation, so a value set here reads
     * back unchanged. When the cleaned text starts with a quote, the last character is dropped as
     * well, whatever it is.
     */
    public UserInfoBean setCareerMotivation(String careerMotivation) {

        if (!TextUtils.isEmpty(careerMotivation) && careerMotivation.contains("\\")) {
            String replaced = careerMotivation.replace("\\", "");
            if (replaced.startsWith("\"")) {
                this.careerMotivation = replaced.substring(1, replaced.length() - 1);
            } else this.careerMotivation = replaced;

        } else {
            this.careerMotivation = careerMotivation;

        }
        return this;
    }

    public String getBirth() {
        return birth;
    }

    public UserInfoBean setBirth(String birth) {
        this.birth = birth;
        return this;
    }

    public String getCity() {
        return city;
    }

    public UserInfoBean setCity(String city) {
        this.city = city;
        return this;
    }

    public int getCompletion() {
        return completion;
    }

    public UserInfoBean setCompletion(int completion) {
        this.completion = completion;
        return this;
    }

    public String getJobIntention() {
        return jobIntention;
    }

    public UserInfoBean setJobIntention(String jobIntention) {
        this.jobIntention = jobIntention;
        return this;
    }

    public int getCityId() {
        return cityId;
    }

    public UserInfoBean setCityId(int cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public UserInfoBean setCompany(String company) {
        this.company = company;
        return this;
    }

    public int getCompanyId() {
        return companyId;
    }

    public UserInfoBean setCompanyId(int companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public UserInfoBean setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
        return this;
    }

    public String getEducation() {
        return education;
    }

    public UserInfoBean setEducation(String education) {
        this.education = education;
        return this;
    }

    public int getEducationId() {
        return educationId;
    }

    public UserInfoBean setEducationId(int educationId) {
        this.educationId = educationId;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public UserInfoBean setEmail(String email) {
        this.email = email;
        return this;
    }

    public int getGender() {
        return gender;
    }

    public UserInfoBean setGender(int gender) {
        this.gender = gender;
        return this;
    }

    /**
     * Stores 1 only for exactly 男 and 0 for any other text, which makes it the inverse of getSex
     * for the two labels. gender must not be null, because equals is called on it.
     */
    public UserInfoBean setSex(String gender) {
        this.gender = gender.equals("男") ? 1 : 0;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public UserInfoBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getIndustry() {
        return industry;
    }

    public UserInfoBean setIndustry(String industry) {
        this.industry = industry;
        return this;
    }

    public int getIndustryId() {
        return industryId;
    }

    public UserInfoBean setIndustryId(int industryId) {
        this.industryId = industryId;
        return this;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public UserInfoBean setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
        return this;
    }

    public int getJobTitleId() {
        return jobTitleId;
    }

    public UserInfoBean setJobTitleId(int jobTitleId) {
        this.jobTitleId = jobTitleId;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserInfoBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getProfession() {
        return profession;
    }

    public UserInfoBean setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public int getProfessionId() {
        return professionId;
    }

    public UserInfoBean setProfessionId(int professionId) {
        this.professionId = professionId;
        return this;
    }

    public String getSchool() {
        return school;
    }

    public UserInfoBean setSchool(String school) {
        this.school = school;
        return this;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public UserInfoBean setSchoolId(int schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public UserInfoBean setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
        return this;
    }


    public int getStep() {
        return step;
    }

    public UserInfoBean setStep(int step) {
        this.step = step;
        return this;
    }

    /**
     * When skill is null, creates an empty list and stores it on the first call. Callers can then
     * add to the returned list and the additions stay in the bean.
     */
    public List<SearchBean> getSkill() {
        return skill == null ? skill = new ArrayList<>() : skill;
    }

    public UserInfoBean setSkill(List<SearchBean> skill) {
        this.skill = skill;
        return this;
    }

    /**
     * A plain holder of the three int values ach, aff and pwr, with a no-argument constructor and
     * one that sets all three. Unlike the outer class, it does not implement Serializable.
     */
    public static class PingCeBean {
        public int ach;
        public int aff;
        public int pwr;

        public PingCeBean() {
        }

        public PingCeBean(int ach, int aff, int pwr) {
            this.ach = ach;
            this.aff = aff;
            this.pwr = pwr;
        }

        @Override
        public String toString() {
            return "PingCeBean{" +
                    "ach=" + ach +
                    ", aff=" + aff +
                    ", pwr=" + pwr +
                    '}';
        }
    }
}
