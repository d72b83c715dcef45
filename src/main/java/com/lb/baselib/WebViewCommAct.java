/*
 * Shows a ProgressWebView for a URL passed in the launching intent and takes the page title from
 * another extra. It exposes a JavaScript bridge named Android. Through getEvaluationResults the
 * page hands in a payload, which is stored, and the page's finalPageHandle function is then run.
 * backToAppPressend returns that stored payload to the caller as the activity result and closes.
 * The title bar's left button walks back through web history before closing, and onDestroy tears
 * the WebView down.
 */
package com.lb.baselib;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.lb.baselib.base.BaseAct;
import com.lb.baselib.base.ProgressWebView;
import com.lb.baselib.base.TitleLayout;
import com.lb.baselib.base.TitltClick;
import com.lb.baselib.utils.Lg;

public class WebViewCommAct extends BaseAct {

    public final String TITLE = "title";
    public final String WEBVIEW_URL = "url";
    ProgressWebView webview;

    @Override
    public Object getTitles( ) {
        String title = getIntent().getStringExtra(TITLE);
        // A missing or empty title extra falls back to a fixed default label.
        return TextUtils.isEmpty(title) ? "详情" : title;
    }

    @Override
    public int getContentView( ) {
        return R.layout.web_view;
    }

    @Override
    public void initView( View view , Bundle savedInstanceState ) {
        webview = findViewById(R.id.webview);
        String url = getIntent( ).getStringExtra(WEBVIEW_URL);
        webview.loadUrl(url);
        // Page scripts reach the AndroidtoJs methods under the global name Android, for example
        // Android.getEvaluationResults(data).
        webview.addJavascriptInterface(new AndroidtoJs( ),"Android");
    }

    @Override
    public void setListener( ) {
        getTitleLayout( ).clickLeft_iv_and_tv(0 , "关闭", new TitltClick( ) {

            @Override
            public void clickLeft( TitleLayout layout , View view ) {
                // Going back in the page history comes first; the activity closes only once the
                // history is exhausted.
                if(webview.canGoBack()){
                    webview.goBack();
                }else {
                    finish();
                }
            }

            @Override
            public void clickRight( TitleLayout layout , View view ) {
                finish( );
            }
        });

    }

    @Override
    public void getData( Boolean isReflesh ) {

    }

    @Override
    protected void onDestroy( ) {
        super.onDestroy( );
        // Cleanup relies on initView having assigned webview earlier in the activity's life.
        webview.clearHistory();
        webview.clearView();
        webview.removeAllViews();
        webview.destroy();
    }

    /**
     * Last payload received from the page; it stays null until getEvaluationResults runs, and
     * backToAppPressend returns it.
     */
    String jsData;
    public class AndroidtoJs {
        @JavascriptInterface
        public void backToAppPressend(){
            intent = getIntent();
            intent.putExtra("webview", jsData);
            setResult(RESULT_OK, intent);
            finish();
        }
        @JavascriptInterface
        public void getEvaluationResults( String data) {
            Lg.e("----ss---" + data.toString( ) );
            jsData = data;
            // JavascriptInterface methods run on a background thread, while WebView calls must run
            // on the UI thread, so the script call is posted to the view.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    Lg.e("----run-----" );
                    // evaluateJavascript exists from KitKat on and reports the function's return
                    // value; older versions run the script through a javascript: URL and get no
                    // result back.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            webview.evaluateJavascript("javascript:finalPageHandle()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //此处为 js 返回的结果
                                    Lg.e("---value----" + value);
                                }
                            });
                        }else {
                            webview.loadUrl("javascript:finalPageHandle()");
                        }
                    }
                });
            }
        }

}
