// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (the library is not served here).
package com.just.agentweb;

/** The WebViewClient that AgentWeb.Builder.setWebViewClient takes; the platform one does the work. */
public class WebViewClient extends android.webkit.WebViewClient {
}
