package com.oblerex.tinyzk.http;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.bean.CompanyInfoBean;
import com.oblerex.tinyzk.bean.CompanyJobFilterTypeBean;
import com.oblerex.tinyzk.bean.CompnayBean;
import com.oblerex.tinyzk.bean.JobDetailBean;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.bean.req.ReqBase;
import com.oblerex.tinyzk.bean.req.ReqCompanyJobList;
import com.lb.baselib.http.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 职位 相关接口
 */

public interface JobURLS {

    /**
     * 获取职位列表
     */

    @POST("customer/userJob/filterJobRecommend")
    Observable<BaseModel<List<JobListInfoBean>>> getFilterJobList(@Body ReqBase req);



    /**
     * 获取职位推荐列表
     * @param start 页码
     * @param limit 每页数量
     */

    @POST("customer/userJob/jobRecommend")
    @FormUrlEncoded
    Observable<BaseModel<List<JobListInfoBean>>> getJobList(@Field("start") int start, @Field("limit") int limit);

    /**
     * 获取 职位详情
     */

    @POST("customer/userJob/getEnterpriseJobTitle")
    @FormUrlEncoded
    Observable<BaseModel<JobDetailBean>> getJobDetails(@Field("data") int jobID);

    /**
     * 获取 公司 详情
     */

    @POST("customer/userJob/getEnterpriseDetailByCompanyId")
    @FormUrlEncoded
    Observable<BaseModel<CompnayBean>> getCompanyDetails(@Field("data") int companyID);

    /**
     * 职位搜索
     */
    @POST("customer/userJob/findJobRecommendInfoByCityAndLikeName")
    Observable<BaseModel<List<JobListInfoBean>>> searchJobList(@Body JSONObject params);

    /**
     * 创建 职位  关注任务
     */
    @POST("customer/userTask/createJobTask")
    @FormUrlEncoded
    Observable<BaseModel<String>> JobTask(@Field("jobId") Object jobId,@Field("companyId") int companyId,@Field("matching") float matching,
                                          @Field("jobName") String jobName,@Field("suggestSalaryMin") float suggestSalaryMin,@Field("suggestSalaryMax") float suggestSalaryMax,@Field("ifOutput") boolean ifOutput);

    /**
     * 获取团队收藏
     */

    @POST("customer/userJob/findEnterpriseSimpleInfoByUserHoard")
    @FormUrlEncoded
    Observable<BaseModel<List<CompanyInfoBean>>> getCollectCompany(@Field("start") int start, @Field("limit") int limit);

    /**
     * 收藏  团队
     */
    @POST("customer/userJob/saveCompanyHoard")
    @FormUrlEncoded
    Observable<BaseModel<Boolean>> collectCompany(@Field("oid") int oid);
    /*
    收藏 职位
     */
    @POST("customer/userJob/saveJobHoard")
    @FormUrlEncoded
    Observable<BaseModel<Boolean>> collectJob(@Field("oid") int oid);

    /**
     * 获取 职位收藏
     */

    @POST("customer/userJob/findJobRecommendInfoByUserHoard")
    @FormUrlEncoded
    Observable<BaseModel<List<JobListInfoBean>>> getCollectJob(@Field("start") int start, @Field("limit") int limit);

    /**
     * 获取团队 推出的 岗位列表
     */

    @POST("enterprise/job/filterJobRecommendInfoByCompanyId")

    Observable<BaseModel<List<JobListInfoBean>>> getCompanyJobList(@Body ReqCompanyJobList req);

    /**
     * 获取团队 推出的 岗位列表 类型 过滤
     */

    @POST("enterprise/job/filterJobTitleByCompanyId")
    @FormUrlEncoded
    Observable<BaseModel<CompanyJobFilterTypeBean>> getCompanyJobFilterType(@Field("data") Object data);

}
