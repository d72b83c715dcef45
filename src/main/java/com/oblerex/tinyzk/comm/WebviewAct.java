/*
 * Shows the page from the "url" extra in an AgentWeb view, titled by the "title" extra. It
 * registers an AndroidJSInterface as the page's "Android" object; that callback stores each string
 * the page reports in jsData, and back() returns it as the "webview" extra with RESULT_OK. The
 * lifecycle methods forward pause, resume and destroy to AgentWeb and clear the web cache on stop.
 */
package com.oblerex.tinyzk.comm;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.ui.comm.NoLoadingActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.lb.baselib.utils.Lg;

public class WebviewAct extends NoLoadingActivity {

    AgentWeb agentWeb;
    String jsData;

    @Override
    public void initView(View decorView, Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        Lg.e("-----weburl------" + url);
        // agentWeb is created only here; setListener skips registration when it is null, but
        // onPause, onResume, onStop and onDestroy use it without a check.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.layout),
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).useDefaultIndicator().setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready().go(url);
    }

    @Override
    public void setListener() {
        // "Android" is the global name the page's script uses to reach the bridge, as in
        // Android.getEvaluationResults(...).
        if (agentWeb != null)
            agentWeb.getJsInterfaceHolder().addJavaObject("Android",
                    new AndroidJSInterface(agentWeb, WebviewAct.this,
                            new AndroidJSInterface.GetJsArg<String>() {
                                @Override
                                public void getJsArg(String arg) {
                                    Lg.e("--jsData----" + arg);
                                    // Only the latest string is kept; each new result overwrites
                                    // the previous one.
                                    jsData = arg;
                                }
                            }));
        clickBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // certificate errors are not ignored; the default handling cancels the load
            super.onReceivedSslError(view, handler, error);
            Lg.e("tag", "onReceivedSslError sslError=" + error.toString());
        }

    };

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // back() sets the result before the default handling runs, so the caller still receives
        // the "webview" extra.
        back();
        super.onBackPressed();
    }

    /**
     * The "webview" extra holds the last page result, or null if the page sent none.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("webview", jsData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Runs on every stop, so web cache is cleared each time the Activity leaves the screen,
        // not only when it is destroyed.
        agentWeb.clearWebCache();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public Object getTitles() {
        String title = getIntent().getStringExtra("title");
        // A null or empty "title" extra falls back to the default label.
        return TextUtils.isEmpty(title) ? "详情" : title;
    }

    @Override
    public int getContentView() {
        return R.layout.web_view_layout;
    }

    @Override
    public void getData(Boolean isRefresh) {

    }
}
