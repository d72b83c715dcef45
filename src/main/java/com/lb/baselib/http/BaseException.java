/*
 * Turns a failed request into bus events and at most one message for T.show. The static exception
 * method first posts events: a view-state event only when showState is null, then a finish event
 * on every call. It then picks a message by checking the network first and the throwable's type
 * second. The code and msg fields simply hold what the constructor is given.
 */
package com.lb.baselib.http;

import androidx.fragment.app.Fragment;

import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.NetWorkUtil;
import com.lb.baselib.utils.T;

import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public class BaseException {

    public int code;
    public String msg;

    public BaseException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static void exception(Throwable e, Boolean showState, Fragment fragment) {
        // Only a null showState posts this event, and Boolean.TRUE or FALSE skip it. With a
        // fragment, the payload becomes "showNetworkError," followed by its simple class name.
        if (showState == null) {
            if (fragment != null) {
                BusUtils.post("showViewState", "showNetworkError,"+fragment.getClass().getSimpleName());
            } else {
                BusUtils.post("showViewState", "showNetworkError");
            }
        }
        BusUtils.post("request_finish", "request_error");
        Lg.e("异常--:" + e.getMessage());
        // With no network the throwable's type is never examined.
        if (!NetWorkUtil.isNetworkAvailable()) {
            T.show("请检查您的网络是否正常");
        } else {
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // These are two separate checks. Any other status, such as 404 or 401, produces no
                // message at all.
                if (httpException.code() >= 500) {
                    T.show("服务器报错,请稍后再试");
                }
                if (httpException.code() == 413) {
                    T.show("请求体太大");
                }
            } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {//请求超时
                T.show("请求超时,请稍后再试");
            } else if (e instanceof UnknownHostException || e instanceof NoRouteToHostException) {//断网
                T.show("无法连接服务器,请稍后再试");
            } else {
                T.show("未知错误");
            }
        }
    }
}
