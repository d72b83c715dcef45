/*
 * Fetches the full city list from the BasicDataUrl service, runs it through the shared
 * RxSchedulers transformer and hands the List<SearchBean> result to the caller's SimpleCB.
 */
package com.oblerex.tinyzk.utils;

import android.app.Activity;

import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.http.BasicDataUrl;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;

import java.util.List;

/**
 * 公用部分网络请求
 */

public class HttpCommDataUtils {

    /**
     * 获取城市列表
     * @param cb 回调
     */
    public static void getCity(SimpleCB<List<SearchBean>> cb){
        // Nothing is sent until subscribe is called; cb is the observer that receives the result.
        HttpReq.getInstance(BasicDataUrl.class).getAllCity()
                .compose(RxSchedulers.compose()).subscribe(cb);
    }
    /**
     * 获取城市列表
     * @param cb 回调
     */
    public static void getCity(Activity act,SimpleCB<List<SearchBean>> cb){
        HttpReq.getInstance(BasicDataUrl.class).getAllCity()
                .compose(RxSchedulers.compose()).subscribe(cb);
    }


}
