/*
 * Returns a raw transformer that subscribes upstream on the io scheduler and delivers on the
 * Android main thread; T only lets callers write a type argument.
 */
package com.oblerex.tinyzk.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：请求在 io 线程，回调在主线程。
 * 返回原始类型，调用处既有 RxSchedulers.<X>compose() 也有 RxSchedulers.<BaseModel<X>>compose()。
 */
public class RxSchedulers {

    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer compose() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
