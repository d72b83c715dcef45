/*
 * Base RxJava observer for BaseModel replies. It shows a loading dialog on subscribe, sends
 * successful replies to onSuccess and server-reported failures to a toast plus onError(int,
 * String), and posts view-state events through BusUtils. onComplete posts "request_finish" and
 * dismisses the dialog. Transport errors go through BaseException.exception and then call
 * onComplete, so the finish event also fires on failure.
 */
package com.oblerex.tinyzk.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.http.BaseException;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.MyLoading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer<BaseModel<E>> 的实现
 *
 * @param <E> json 的data 数据类
 */
public abstract class SimpleCB<E> implements Observer<BaseModel<E>> {

    private static final String TAG = "SimpleCB";

    private static final int UNAUTHORIZED = 401;

    private static final int FORBIDDEN = 403;

    private static final int NOT_FOUND = 404;

    private static final int REQUEST_TIMEOUT = 408;

    private static final int INTERNAL_SERVER_ERROR = 500;

    private static final int BAD_GATEWAY = 502;

    private static final int SERVICE_UNAVAILABLE = 503;

    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * When set, onSubscribe shows the loading dialog. The Fragment constructor sets it from
     * fragment.getActivity() but leaves the fragment field null. The (Boolean, Fragment)
     * constructor does the reverse.
     */
    Activity activity;
    /**
     * Defaults to true and is read only when passed to BaseException.exception in onError.
     */
    Boolean showLoadingView = true;

    private Fragment fragment;

    protected SimpleCB() {

    }


    private Context mContext;

    protected SimpleCB(Activity activity) {
        this.activity = activity;
    }

    public SimpleCB(Fragment fragment) {

        if (fragment != null) {
            activity = fragment.getActivity();
        }

    }

    /**
     * A null value posts "showLoadingView" with no target name. TRUE and FALSE are only logged and
     * stored. No activity is set, so no dialog is shown.
     */
    protected SimpleCB(Boolean showLoadingView) {
        if (showLoadingView != null) {

            Lg.e("--showLoadingView---" + showLoadingView);
        }else {

            Lg.e("--showLoadingView==null---");
        }

        this.showLoadingView = showLoadingView;

        if (showLoadingView==null)
        {

            BusUtils.post("showViewState","showLoadingView");

        }

        if (showLoadingView != null && showLoadingView) {

        }

    }

    /**
     * With a null flag the event names the activity class, for example
     * "showLoadingView,MainActivity".
     */
    protected SimpleCB(Boolean showLoadingView, Activity activity) {
        this.activity = activity;
        this.showLoadingView = showLoadingView;
        if (showLoadingView==null)
        {

            // activity must not be null when showLoadingView is null.
            BusUtils.post("showViewState","showLoadingView,"+activity.getClass().getSimpleName());

        }


    }

    /**
     * Only fragment is stored, so onSubscribe shows no dialog for observers built this way.
     */
    protected SimpleCB(Boolean showLoadingView, Fragment fragment) {
        this.fragment = fragment;
        this.showLoadingView = showLoadingView;

        if (showLoadingView==null)
        {


            BusUtils.post("showViewState","showLoadingView,"+fragment.getClass().getSimpleName());

        }

        if (showLoadingView != null && showLoadingView) {

        }

    }


    @Override
    public void onSubscribe(Disposable d) {

        if (activity != null || mContext !=null) {
            if ( mContext !=null)
                activity= (Activity) mContext;
            MyLoading.getLoadingDialog(activity);
            MyLoading.show();
        }

    }

    @Override
    public void onNext(BaseModel<E> httpResultBeanBaseModel) {
        // data reaches onSuccess as null when the reply has none or its toString is empty, and the
        // success argument is always true on this path.
        if (httpResultBeanBaseModel.isSuccess()) {

            E data = null;
            if (httpResultBeanBaseModel.data != null && !TextUtils.isEmpty(httpResultBeanBaseModel.data.toString()))

                data = httpResultBeanBaseModel.data;
            onSuccess(data, httpResultBeanBaseModel.isSuccess(),httpResultBeanBaseModel);


            // The content event names the fragment class only when the fragment field was set.
            if (fragment != null) {


                BusUtils.post("showViewState","showContent,"+fragment.getClass().getSimpleName());

            } else {
                BusUtils.post("showViewState","showContent");
            }

        } else {

            // On failure the message is shown and the hook runs before code 4005 triggers a
            // re-login; no content event is posted on this path.
            T.show(httpResultBeanBaseModel.message);
            onError(httpResultBeanBaseModel.code, httpResultBeanBaseModel.message);

            if (httpResultBeanBaseModel.code == 4005) {
                UserUtils.reLoginApp(MyApplication.getApplication(), true);
            }


        }

    }

    @Override
    public void onError(Throwable e) {
        MyLoading.dismiss();

        try {
            // Exceptions thrown while handling the error are printed, not rethrown, so onComplete
            // below still runs.
            BaseException.exception(e, showLoadingView, fragment);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Called here so the finish event and dismissal also happen after an error.
        onComplete();

    }

    @Override
    public void onComplete() {
        Lg.e("----onComplete-----");
        BusUtils.post("request_finish","request_finish");

        MyLoading.dismiss();

    }

    protected abstract void onSuccess(E data, boolean success,BaseModel httpResultBeanBaseModel);

    protected void onError(int code, String message) {

    }

}
