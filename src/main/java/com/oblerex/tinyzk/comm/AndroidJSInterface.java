/*
 * Bridge whose @JavascriptInterface methods a web page calls to hand data to the app or close the
 * hosting Activity. Incoming data is parsed or stored and passed to an optional GetJsArg callback
 * or posted on a bus. getEvaluationResults keeps the last result in jsData for backToAppPressend
 * to return, then calls back into the page through AgentWeb.
 */
package com.oblerex.tinyzk.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

import com.oblerex.tinyzk.bean.Banner;
import com.just.agentweb.AgentWeb;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.JsonUtil;
import com.lb.baselib.utils.Lg;

public class AndroidJSInterface {

    private Activity context;
    private AgentWeb agent;
    GetJsArg getJsArg;
    private String jsData;
    private Handler deliver = new Handler(Looper.getMainLooper());

    public AndroidJSInterface(Activity context,GetJsArg getJsArg) {
        this.getJsArg=getJsArg;
        this.context = context;
        init();
    }

    public AndroidJSInterface(AgentWeb agentWeb, Activity act, GetJsArg getJsArg) {
        this.agent = agentWeb;
        this.context = act;
        this.getJsArg = getJsArg;
        init();
    }

    public void setGetJsArg(GetJsArg getJsArg){
        this.getJsArg=getJsArg;
    }
    /**
     * Takes the Activity from the Fragment, which is null if the fragment is not attached; no
     * callback is set here, so one can only be added through setGetJsArg.
     */
    public AndroidJSInterface(AgentWeb agent, Fragment fragment) {
        this.agent = agent;
        this.context = fragment.getActivity();
        init();
    }

    private void init() {}

    @JavascriptInterface
    public void getArticel(String data) {
        Lg.e("----articelArg---" + data);
        // The callback receives the parsed Banner here, not the raw JSON string.
        Banner articel = JsonUtil.toObj(data, Banner.class);
        if (getJsArg!=null)
            getJsArg.getJsArg(articel);
    }

    @JavascriptInterface
    public void reback() {
        Lg.e("----reback---");
        if (context != null)
            context.finish();
    }

    @JavascriptInterface
    public void getTagsId(String data) {
        Lg.e("----ids---" + data);
        // Forwards the raw string unparsed as the "array" bus event instead of going through the
        // callback.
        BusUtils.post("array", data);
    }

    @JavascriptInterface
    public void backToAppPressend() {
        // Returns the last evaluation result to the caller with RESULT_OK. The extra is null
        // if getEvaluationResults never ran.
        Intent intent = new Intent();
        intent.putExtra("webview", jsData);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

    @JavascriptInterface
    public void getEvaluationResults(String data) {
        Lg.e("----ss---" + data.toString());
        jsData = data;
        if (getJsArg!=null)
            getJsArg.getJsArg(jsData);
        // Bridge calls arrive on a background thread, while WebView calls must run on the UI
        // thread, so the call back into the page is posted there.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                agent.getJsAccessEntrace().quickCallJs("finalPageHandle()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Lg.e("----ss-1--" + value.toString());
                            }
                        });
            }
        });
    }

    public interface GetJsArg<T> {
        void getJsArg(T arg);
    }
}
