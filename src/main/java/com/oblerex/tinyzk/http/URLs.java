package com.oblerex.tinyzk.http;

import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.bean.DataCollection;
import com.oblerex.tinyzk.bean.EducationalBackgroudBean;
import com.oblerex.tinyzk.bean.JobIntentionBean;
import com.oblerex.tinyzk.bean.PrivacySetBean;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.bean.UserShieldCompanyInfosBean;
import com.oblerex.tinyzk.bean.WorkingBackgroudBean;
import com.lb.baselib.http.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * URL(接口)封装类
 */

public interface URLs {


    //**************************************账户**************************************************

    //登录
    @FormUrlEncoded
    @POST("customer/account/login")
    Observable<BaseModel<String>> pwdLogin(@Field("phone") String phone, @Field("password") String password);

    //登出
    @POST("customer/account/logout")
    Observable<BaseModel<String>> logout();

    //校验短信验证码
    @FormUrlEncoded
    @POST("customer/account/checkSms")
    Observable<BaseModel<String>> checkPhoneVcode(@Field("phone") String phone, @Field("code") String code);

    //获取验证码
    @FormUrlEncoded
    @POST("customer/account/sendSms")
    Observable<BaseModel<String>> getVcode(@Field("data") String phone);


    //注册 注册账号
    @FormUrlEncoded
    @POST("customer/account/register")
    Observable<BaseModel<String>> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("invitationCode") String inviteCode, @Field("weixinId") String weixinId);

    //设置密码
    @FormUrlEncoded
    @POST("customer/account/setPassword")
    Observable<BaseModel<String>> changpwd(@Field("phone") String phone, @Field("code") String Vcode, @Field("password") String pwd);


    //更换手机号
    @FormUrlEncoded
    @POST("customer/account/setPhone")
    Observable<BaseModel<String>> changPhone(@Field("phone") String phone, @Field("code") String Vcode, @Field("password") String pwd);


    //短信登录
    @FormUrlEncoded
    @POST("customer/account/smsLogin")
    Observable<BaseModel<String>> smsLogin(@Field("phone") String phone, @Field("code") String Vcode, @Field("password") String password);

    //生成邀请码
    @FormUrlEncoded
    @POST("customer/account/getInvitationCode")
    Observable<BaseModel<String>> getInvitecode(@Field("data") String userId);

    //推送Id
    @FormUrlEncoded
    @POST("customer/account/saveRegistrationId")
    Observable<BaseModel<String>> saveRegistrationId(@Field("data") String data);

    //微信登录
    @FormUrlEncoded
    @POST("customer/account/weixinLogin")
    Observable<BaseModel<UserInfoBean>> WeChatLgoin(@Field("data") String data);

    //绑定微信
    @FormUrlEncoded
    @POST("customer/account/bindWeixin")
    Observable<BaseModel<String>> bindWechat(@Field("phone") String phone, @Field("code") String code, @Field("weixinId") String weixinId);

    //检查手机是否注册
    @FormUrlEncoded
    @POST("customer/account/checkRegisterPhone")
    Observable<BaseModel<String>> checkPhone(@Field("data") String phone);


    //************************************用户**************************************************

    //获取个人信息
    @POST("customer/user/getUserDetail")
    Observable<BaseModel<UserInfoBean>> getUserInfo();

    //保存个人信息
    @POST("customer/user/saveUserDetail")
    Observable<BaseModel<UserInfoBean>> saveUserInfo(@Body UserInfoBean info);

    //注册第二步保存个人信息
    @POST("customer/user/saveRegisterStep2")
    Observable<BaseModel<UserInfoBean>> registerInfo(@Body UserInfoBean info);

    //获取用户隐私设置信息
    @POST("customer/user/getUserPrivacyInfo")
    Observable<BaseModel<PrivacySetBean>> getUserPrivacyInfo();

    //保存用户隐私设置信息
    @POST("customer/user/saveUserPrivacy")
    Observable<BaseModel<PrivacySetBean>> saveUserPrivacyInfo(@Body PrivacySetBean privacySet);

    //屏蔽特定公司
    @POST("customer/user/saveUserShieldCompany")
    Observable<BaseModel<UserShieldCompanyInfosBean>> saveShieldCompany(@Body UserShieldCompanyInfosBean company);

    //移除公司黑名单
    @FormUrlEncoded
    @POST("customer/user/deleteUserShieldCompany")
    Observable<BaseModel<String>> delShieldCompany(@Field("data") String company);


    //******************************************职业意向***********************************************

    //获取用户意向
    @POST("customer/user/getUserExpectInfo")
    Observable<BaseModel<JobIntentionBean>> getJobIntention();

    //保存用户意向
    @POST("customer/user/saveUserExpect")
    Observable<BaseModel<JobIntentionBean>> saveJobIntention(@Body JobIntentionBean intent);

    //******************************************教育经历***********************************************

    //获取教育经历
    @POST("customer/user/findUserEducationBackgroundByUserId")
    Observable<BaseModel<List<EducationalBackgroudBean>>> getEducationBackground();

    //保存教育经历
    @POST("customer/user/saveUserEducationBackground")
    Observable<BaseModel<EducationalBackgroudBean>> saveEducationBackground(@Body EducationalBackgroudBean bean);

    //移除教育经历
    @FormUrlEncoded
    @POST("customer/user/deleteUserEducationBackground")
    Observable<BaseModel<String>> delEducationBackground(@Field("data") int bgId);

    //******************************************工作经历***********************************************

    //获取工作经历
    @POST("customer/user/findUserBusinessBackgroundByUserId")
    Observable<BaseModel<List<WorkingBackgroudBean>>> getWorkingBackground();

    //保存工作经历
    @POST("customer/user/saveUserBusinessBackground")
    Observable<BaseModel<WorkingBackgroudBean>> saveWorkingBackground(@Body WorkingBackgroudBean bean);

    //移除工作经历
    @FormUrlEncoded
    @POST("customer/user/deleteUserBusinessBackground")
    Observable<BaseModel<WorkingBackgroudBean>> delWorkingBackground(@Field("data") int bgId);


    //******************************************七牛云***********************************************

    //获取七牛云token
    @POST("customer/qiniu/getToken")
    Observable<BaseModel<String>> getQiNiuToken();


    //******************************************资讯***********************************************

    //获取首页
    @FormUrlEncoded
    @POST("customer/content/recommendContent")
    Observable<BaseModel<List<Banner>>> getHome(@Field("start") int start, @Field("limit") int limit);

    //获取点赞数
    @FormUrlEncoded
    @POST("customer/content/getLike")
    Observable<BaseModel<Integer>> getLike(@Field("data") String url);

    //设置点赞
    @POST("customer/content/setLike")
    Observable<BaseModel<String>> setLike(@Body DataCollection.ParamBean param);

    //搜索资讯
    @FormUrlEncoded
    @POST("customer/content/findContentLikeName")
    Observable<BaseModel<List<Banner>>> searchNews(@Field("data") String keyword, @Field("start") int start, @Field("limit") int limit);

    //获取热搜关键词
    @POST("customer/content/hotKeys")
    Observable<BaseModel<List<String>>> getHotKeys();

    //获取热门
    @POST("customer/content/hotContent")
    Observable<BaseModel<List<Banner>>> getBanner();

    //想看首页
    @FormUrlEncoded
    @POST("customer/content/wantToSee")
    Observable<BaseModel<List<Banner>>> getWantToSee(@Field("start") int start, @Field("limit") int limit);


    //埋点
    @POST("customer/buriedPoint/log")
    Observable<BaseModel<String>> log(@Body DataCollection data);


}
