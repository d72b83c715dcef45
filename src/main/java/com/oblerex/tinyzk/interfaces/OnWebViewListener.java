/*
 * Callback that hands the Tencent SDK WebView over once its page finishes loading.
 */
package com.oblerex.tinyzk.interfaces;

import com.tencent.smtt.sdk.WebView;

public interface OnWebViewListener {

    /**
     * 完成加载
     */
    void onPageFinish(WebView webView);
}
