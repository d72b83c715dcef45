package com.oblerex.tinyzk.http;

import com.oblerex.tinyzk.bean.EducationBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.lb.baselib.http.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 字典表数据
 */
public interface BasicDataUrl {

  //获取所有城市
  @POST("dict/findAllProvince")
  @Headers("cache:60")
  Observable<BaseModel<List<SearchBean>>>getAllCity();

  //获取所有教育程度
  @POST("dict/findAllEducationName")
  Observable<BaseModel<List<EducationBean>>>getAllEducation();

  //获取所有行业
  @POST("dict/findAllIndustry")
  Observable<BaseModel<List<SearchBean>>>getAllIndustry();

  //获取所有兴趣
  @POST("dict/findAllInterest")
  Observable<BaseModel<List<SearchBean>>>getAllInterest();

  //获取所有融资
  @POST("dict/findAllCompfinanceName")
  Observable<BaseModel<List<SearchBean>>>getAllFinancing();

  //搜索公司通过关键字
  @FormUrlEncoded
  @POST("dict/findCompanyByLikeName")
  Observable<BaseModel<List<SearchBean>>>searchCompany(@Field("data") String data, @Field("start") int start, @Field("limit") int limit);
  //搜索工作方向通过关键字
  @FormUrlEncoded
  @POST("dict/findFunctionByLikeName")
  Observable<BaseModel<List<SearchBean>>>searchJob(@Field("data") String data, @Field("start") int start, @Field("limit") int limit);
  //搜索专业通过关键字
  @FormUrlEncoded
  @POST("dict/findMajorByLikeName")
  Observable<BaseModel<List<SearchBean>>>searchMajor(@Field("data") String data, @Field("start") int start, @Field("limit") int limit);
  //搜索学校通过关键字
  @FormUrlEncoded
  @POST("dict/findCollegeByLikeName")
  Observable<BaseModel<List<SearchBean>>>searchSchool(@Field("data") String data, @Field("start") int start, @Field("limit") int limit);
  //搜索技能标签通过关键字
  @FormUrlEncoded
  @POST("dict/findSkillByLikeName")
  Observable<BaseModel<List<SearchBean>>>searchSkill(@Field("data") String data, @Field("start") int start, @Field("limit") int limit);

  //添加公司
  @FormUrlEncoded
  @POST("dict/insertCompany")
  Observable<BaseModel<SearchBean>>addCompany(@Field("data") String data);
  //添加工作方向
  @FormUrlEncoded
  @POST("dict/insertFunction")
  Observable<BaseModel<SearchBean>>addJob(@Field("data") String data);
  //添加学校
  @FormUrlEncoded
  @POST("dict/insertCollege")
  Observable<BaseModel<SearchBean>>addSchool(@Field("data") String data);
  //添加技能
  @FormUrlEncoded
  @POST("dict/insertSkill")
  Observable<BaseModel<SearchBean>>addSkill(@Field("data") String data);
}
