/*
 * Retrofit interface with three form-encoded POST endpoints for guide mode. Each returns an RxJava
 * Observable of a BaseModel wrapping the result. The two list calls page with start and limit
 * fields.
 */
package com.oblerex.tinyzk.ui.guidemode;

import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.bean.JobDetailBean;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.lb.baselib.http.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GuideUrls {

    @FormUrlEncoded
    @POST("enterprise/customer/findAllJobRecommendInfo")
    Observable<BaseModel<List<JobListInfoBean>>> getGuideJob(
            @Field("start") int start,
            @Field("limit") int limit);


    @FormUrlEncoded
    @POST("customer/content/visitorRecommendContent")//引导模式获取新闻
    Observable<BaseModel<List<Banner>>> getGuideHome(
            @Field("start") int start,
            @Field("limit") int limit);


    /**
     * The job id is sent in the form field named "data".
     */
    @FormUrlEncoded
    @POST("enterprise/job/getEnterpriseJobTitleByCustomer")//引导模式获取职位详情
    Observable<BaseModel<JobDetailBean>> getJobDetails(@Field("data") int jobId);

}
