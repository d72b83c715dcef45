/*
 * Models a job detail payload. It holds the job itself (InfoBean), a company record, the task
 * state, and the match, resume-completion, suggested-range and delivered/saved flags. InfoBean
 * builds the short display strings for a job from its own fields: the requirement line, the
 * experience range and a dot-separated perk line. The nested CompanyInfoBean here is a separate
 * type from the package-level class of the same name, has fewer fields and stores cellphone as a
 * long.
 */
package com.oblerex.tinyzk.bean;

import android.text.TextUtils;

import com.lb.baselib.utils.Lg;

import java.util.List;

public class JobDetailBean {

    public InfoBean jobInfo;// 岗位信息
    public CompanyInfoBean companyInfo ;// 公司信息
    public TaskInfo taskInfo; // 任务信息
    public float matching; // 匹配度
    public int completion, // 简历完整度
            suggestMin,  //建议投递最小值
                 suggestMax; //建议投递最大值
    public boolean deliver, // 是否已投递
//    是否已收藏
    hoard,
    ifOutput;


    /**
     * Implements Cloneable so clone can make a shallow copy. Primitives and string references are
     * copied, but the list fields, publish and assistants stay shared with the original. Changing
     * a list through the copy therefore changes the original as well.
     */
    public static class InfoBean implements Cloneable{

        public int id;
        public String code, // 岗位代号
         name, // 岗位名称
         function, // 功能描述
         description,
         diathesis,
         city,
         reportTo, // 汇报对象
                 departmentName, //部门描述
         myType;
        public int functionId, // 功能ID
         status,
         companyId, // 公司ID
         departmentId,
         cityId,
         headCount, // 编制
         salaryMin,
         salaryMax,
         workExperienceMin,
                 workExperienceMax;
        public long updateTime;
        public boolean negotiable,addPost;
        /**
         * These are boxed Booleans, so null is a possible third state, and getJobInfo treats null
         * the same as false.
         */
        public Boolean stockRight,shareOption;
        public List<SearchBean> skill, // 技能
                education,
                businessBackground, // 商务背景
                 industry; // 行业
        public PublishBean publish;
        public List<AssistantsBean> assistants;

        public static class PublishBean{
            public int id;
            public String name,
                    telephone,
                    email ,
                    phone;

        }
        public static class AssistantsBean{
            public String name,
                    telephone,
                    email ,
                    phone;
            public int id;
        }

        /**
         * Joins city, the experience text from getWorkYear and the post type, with two and then
         * three spaces between them; a null city prints as "null". For example, city "上海", min 3,
         * max 5 and addPost true give "上海  3-5年   新增岗".
         */
        public String getJobRequirements() {

            return city +"  "+  getWorkYear()+"   " + (addPost ?  "新增岗": "替换岗");
        }

        /**
         * A max of 0 is read as having no upper bound, so min 3 with max 0 gives "3年及以上", while
         * min 1 with max 3 gives "1-3年".
         */
        public String getWorkYear() {
            if(workExperienceMax == 0 ){
               return workExperienceMin + "年及以上";
            }else {
               return workExperienceMin +  "-" + workExperienceMax + "年";
            }
        }

        /**
         * Always starts with the post type. It then appends the equity and option parts only when
         * those flags are non-null and true, and the report-to part only when reportTo is
         * non-empty. For example, addPost false, stockRight true, shareOption null and reportTo
         * "CTO" give "替换岗 · 有股权 · 汇报对象为 CTO". Every call also passes the result to Lg.e.
         */
        public String getJobInfo() {
            StringBuilder sb = new StringBuilder();
            sb.append(addPost ?  "新增岗": "替换岗");
            sb.append(stockRight != null && stockRight ? " · 有股权" : "");
            sb.append(shareOption != null && shareOption ? " · 有期权" : "");
            sb.append(!TextUtils.isEmpty(reportTo) ? " · 汇报对象为 " + reportTo : "");
            Lg.e("-----s-----" + sb.toString());
            return sb.toString();
        }

        /**
         * Calls Object.clone, which only throws CloneNotSupportedException for classes that do not
         * implement Cloneable; InfoBean does implement it. The catch block logs the error and lets
         * the method return null, so a caller receives either a shallow copy or null.
         */
        @Override
        public InfoBean clone() {
            try {
                return (InfoBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                Lg.e("-----clone----" + e.getMessage());
            }
            return null;
        }

        public List<SearchBean> getBusinessBackground() {
            return businessBackground;
        }

        public InfoBean setBusinessBackground(List<SearchBean> businessBackground) {
            this.businessBackground = businessBackground;
            return this;
        }

        public List<SearchBean> getEducation() {
            return education;
        }

        public InfoBean setEducation(List<SearchBean> education) {
            this.education = education;
            return this;
        }

        public List<SearchBean> getIndustry() {
            return industry;
        }

        public InfoBean setIndustry(List<SearchBean> industry) {
            this.industry = industry;
            return this;
        }

        public List<SearchBean> getSkill() {
            return skill;
        }

        public InfoBean setSkill(List<SearchBean> skill) {
            this.skill = skill;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public InfoBean setDescription(String description) {
            this.description = description;
            return this;
        }

        public String getDiathesis() {
            return diathesis;
        }

        public InfoBean setDiathesis(String diathesis) {
            this.diathesis = diathesis;
            return this;
        }

        public String getMyType() {
            return myType;
        }

        public InfoBean setMyType(String myType) {
            this.myType = myType;
            return this;
        }
    }

    public static class CompanyInfoBean{

        public int id ,
                companyId,
                associatesId;
        public String name,
         companyLogo,
         size,
         industry,
         companyNature,
         companyFinance,
         contactName,
         contactEmail,
         telephone,
         expirationBegin,
         expirationEnd,
                 associates;
        public long cellphone;
    }

    public static class TaskInfo{
        public int id,state;
        public boolean out,userSend;
    }
}
