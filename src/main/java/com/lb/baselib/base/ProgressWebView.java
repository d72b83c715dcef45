/*
 * Shows web pages with a thin horizontal ProgressBar laid over the top of the view, filled from
 * the page load progress and hidden at 100. All constructors end in init, which adds the bar and
 * sets JavaScript, DOM storage, cache-first loading and a client that keeps link navigation inside
 * this view. onScrollChanged keeps the bar at the visible top edge, and a caller can register
 * OnPageFinished to hear when a page finishes loading.
 */
package com.lb.baselib.base;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.lb.baselib.R;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.ScreenUtils;

public class ProgressWebView extends WebView {

    /**
     * Created once in init and positioned with AbsoluteLayout parameters, so its x and y can
     * follow the scroll offset.
     */
    private ProgressBar progressbar;
    OnPageFinished onPageFinished;

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        if (progressbar == null) {
            try {
                progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                // Full width, height from ScreenUtils.px2dp(5.0f), placed at x 0 and y 0 until the
                // first scroll moves it.
                progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.FILL_PARENT, ScreenUtils.px2dp(5.0f), 0, 0));
                progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar));
            } catch (Exception e) {
                Lg.e("---ProgressWebView--异常---" + e.getMessage());
            }
        }
        addView(progressbar);
        WebSettings settings = getSettings();
        setWebViewClient(new MyWebViewClient());
        settings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached content even when expired and goes to the network
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置为单列显示
        settings.setDomStorageEnabled(true); //开启DOM
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        // A wide viewport together with overview mode zooms pages out so their full width fits the
        // view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        setWebChromeClient(new WebChromeClient());

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moving the bar to the scroll offset pins it to the visible top edge while the content
        // scrolls beneath it; the cast relies on the AbsoluteLayout parameters set in init.
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("log", newProgress + "---weburl----" + view.getUrl());

            // At 100 the bar is hidden; any lower value makes it visible again, so the next load
            // shows it once more.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    public void forward(Forward forward) {
        this.forwar = forward;
    }

    Forward forwar;

    public interface Forward {
        void urlForward(String url);
    }

    public void setOnPageFinished(OnPageFinished onPageFinished) {
        this.onPageFinished = onPageFinished;
    }

    public interface OnPageFinished {
        void onPageFinished();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null != onPageFinished) {
                onPageFinished.onPageFinished();
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // cancel() refuses to load a page whose certificate raised an error, instead of
            // proceeding.
            sslErrorHandler.cancel();//拒绝无效证书
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            Lg.e("tag", "onReceivedSslError sslError=" + sslError.toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Lg.e("-----WebResourceError----" + error.toString());
        }
    }
}
