/*
 * Base RxJava observer for requests returning BaseModel. Each response goes to onSuccees or
 * onCodeError according to isSuccess, and each stream error goes to onFailure with a flag
 * separating network failures from others. onRequestStart runs on subscribe, and onRequestEnd,
 * which closes the progress dialog, runs before either branch; subclasses override the empty
 * hooks.
 */
package com.oblerex.tinyzk.http;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.lb.baselib.http.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {
    protected Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    public BaseObserver() {
    }

    /**
     * 可用于显示dialog
     */
    public void showProgressDialog() {

    }

    /**
     * 关闭dialog
     */
    public void closeProgressDialog() {
    }

    /**
     * 开始请求
     */
    protected void onRequestStart() {
    }

    /**
     * 请求结束时
     */
    protected void onRequestEnd() {
        closeProgressDialog();
    }

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(BaseModel<T> baseModel) {
        // Runs on every response before dispatch, so the dialog closes even when a handler throws.
        onRequestEnd();
        if (baseModel.isSuccess()) {
            // Exceptions from the subclass handlers are printed and swallowed, so they never reach
            // the stream's onError.
            try {
                onSuccees(baseModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onCodeError(baseModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onCodeError(BaseModel<T> baseModel) throws Exception {

    }

    protected abstract void onSuccees(BaseModel<T> baseModel)
            throws Exception;

    @Override
    public void onError(Throwable e) {

        onRequestEnd();

        try {
            // For example, an UnknownHostException from a failed host lookup leads to onFailure(e,
            // true), while an IllegalStateException leads to onFailure(e, false).
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                onFailure(e, true);
            } else {
                onFailure(e, false);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    protected abstract void onFailure(Throwable e, boolean isNetWorkError)
            throws Exception;

    @Override
    public void onComplete() {

    }
}
