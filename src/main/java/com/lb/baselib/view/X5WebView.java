/*
 * Embeds a web view that loads pages with scripts, DOM storage, zoom and caching turned on, and
 * draws a horizontal progress bar across its top. Both constructors run the same setup, which adds
 * the bar as a child view and installs a page client and a chrome client. The chrome client moves
 * the bar as loading progresses. The page client reports finished pages to an optional listener
 * and hands link navigations to an optional forward callback instead of loading them.
 */
package com.lb.baselib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lb.baselib.R;
import com.lb.baselib.utils.Lg;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView{
    private ProgressBar progressbar;
    /**
     * Receives each navigated URL that differs from this view's original URL; while it is null,
     * such navigations are dropped.
     */
    Forward forwar;
    OnPageFinished onPageFinished;

    public X5WebView(Context context, AttributeSet set) {
        super(context, set);
        this.initWebViewSettings();
    }

    public X5WebView(Context context) {
        super(context);
        this.initWebViewSettings();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebViewSettings() {
        this.setBackgroundResource(R.color.white);
        this.getView().setClickable(true);
        // The field has no initializer, so on the first setup from a constructor this check always
        // passes.
        if (progressbar == null) {
            try {
                this.progressbar = new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                // A full-width bar 10 pixels tall.
                progressbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));// height
                progressbar.setProgress(0);
            } catch (Exception e) {
                Lg.e("---ProgressWebView--异常---" + e.getMessage());
            }
        }
        this.addView(progressbar);
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);//是否支持页面缩放；
        webSetting.setBuiltInZoomControls(true);//是否显示缩放按钮；
        webSetting.setUseWideViewPort(true);//是否使用广视口；
        webSetting.setAppCacheEnabled(true);//是否启用应用程序缓存存储
        webSetting.setDomStorageEnabled(true);//是否启用DOM存储API
        webSetting.setGeolocationEnabled(true);//是否启用地理位置API
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);//缓存大小
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置是否启用插件;有三种状态:ON,OFF和ON_DEMAND
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        // client is set by a field initializer, which Java runs before the constructor body, so it
        // is already assigned when setup reaches this call.
        this.setWebViewClient(client); //override url
        this.setWebChromeClient(new WebChromeClient() { //其他辅助
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) { //当加载的网页进度发生变化时会回调
                super.onProgressChanged(webView, newProgress);
                // At 100 the bar is hidden; any lower value, for example 40, makes it visible
                // again and fills it to 40.
                if (newProgress == 100) {
                    X5WebView.this.progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (X5WebView.this.progressbar.getVisibility() == View.GONE) { // 开始加载网页时显示进度条
                        X5WebView.this.progressbar.setVisibility(View.VISIBLE);
                    }
                    X5WebView.this.progressbar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; passing null stops forwarding.
     */
    public void forward(Forward f) {
        this.forwar = f;
    }

    public void setOnPageFinished(OnPageFinished finished) {
        this.onPageFinished = finished;
    }

    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (X5WebView.this.onPageFinished != null) {
                X5WebView.this.onPageFinished.onPageFinished();
            }
        }

        // 拦截url并交给forward回调处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The unqualified getOriginalUrl call resolves to the outer view, so a navigation to
            // that same address is not forwarded.
            if (!url.equals(getOriginalUrl()) && X5WebView.this.forwar != null) {
                X5WebView.this.forwar.urlForward(url);
            }
            // Returning true means the web view never loads the URL itself, whether or not a
            // forward callback is set; loading it is left to that callback.
            return true;
        }
    };

    public interface Forward {
        void urlForward(String url);
    }

    public interface OnPageFinished {
        void onPageFinished();
    }
}
