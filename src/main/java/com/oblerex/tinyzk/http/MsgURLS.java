/*
 * Declares the message endpoints: paged lists for deliveries, invitations, interviews and
 * evaluations, plus task detail, unread count, adding an evaluation and declining an invitation.
 * Each returns an RxJava Observable of BaseModel. Form-encoded calls reach the server as a JSON
 * object of string values once HttpReq's AddQueryParameterInterceptor has rewritten them.
 */
package com.oblerex.tinyzk.http;

import com.oblerex.tinyzk.bean.MsgBean;
import com.oblerex.tinyzk.bean.MsgDetailsBean;
import com.oblerex.tinyzk.bean.MsgUnreadCountBean;
import com.lb.baselib.http.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Obtained through HttpReq.getInstance(MsgURLS.class). In addEvaluate the form names differ from
 * the parameter names: gradeValue is sent as evaluationScore, tags as speciality and gradeValueTwo
 * as serviceAttitude.
 */
public interface MsgURLS {

    /**
     * 获取 投递 消息 列表
     */
    @POST("customer/userTask/findEnterpriseDeliveryTaskInfo")
    @FormUrlEncoded
    Observable<BaseModel<List<MsgBean>>> getMsgSend(@Field("start") int start, @Field("limit") int limit);

    /**
     * 获取 招聘 消息 列表
     */
    @POST("customer/userTask/findEnterpriseInvitationTaskInfo")
    @FormUrlEncoded
    Observable<BaseModel<List<MsgBean>>> getMsgInvite(@Field("start") int start, @Field("limit") int limit);

    /**
     * 获取 面试 消息 列表
     */
    @POST("customer/userTask/findEnterpriseInterviewTaskInfo")
    @FormUrlEncoded
    Observable<BaseModel<List<MsgBean>>> getMsgInterview(@Field("start") int start, @Field("limit") int limit);

    /**
     * 获取 评价 消息 列表
     */
    @POST("customer/userTask/findEnterpriseEvaluateTaskInfo")
    @FormUrlEncoded
    Observable<BaseModel<List<MsgBean>>> getMsgEvaluate(@Field("start") int start, @Field("limit") int limit);

    /**
     * 获取 消息详情
     */
    @POST("customer/userTask/getTaskServiceEvaluateByTaskId")
    @FormUrlEncoded
    Observable<BaseModel<MsgDetailsBean>> getMsgDetails(@Field("data") int data);

    /**
     * 获取 未读消息数
     */

    @POST("customer/userTask/query/message/count")
    Observable<BaseModel<MsgUnreadCountBean>> getUnreadMsgCount();

    /**
     * 添加评价
     *
     * @param gradeValue       星级
     * @param tags             评价标签
     * @param gradeValueTwo    服务态度
     * @param remarks          备注
     */

    @POST("customer/userTask/insertEvaluate")
    @FormUrlEncoded
    Observable<BaseModel<MsgDetailsBean>> addEvaluate(@Field("taskId") int taskId, @Field("evaluationScore") int gradeValue,
                                                      @Field("finalState") int finalState, @Field("speciality") String tags,
                                                      @Field("serviceAttitude") String gradeValueTwo, @Field("remarks") String remarks
    );

    /**
     * 拒绝邀请 删除消息
     */
    @POST("customer/userTask/saveCrmEliminate")
    @FormUrlEncoded
    Observable<BaseModel<String>> refuseInvitation(@Field("taskId") Object taskId, @Field("reason") String reason, @Field("remarks") String remarks);

}
