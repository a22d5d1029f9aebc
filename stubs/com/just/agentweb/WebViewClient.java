// Stand-in for the AgentWeb library (com.just.agentweb), which no registry serves: own code written from the app's callers, on android.webkit.WebView.
package com.just.agentweb;

/** The page client an AgentWeb is given; plain android.webkit behaviour. */
public class WebViewClient extends android.webkit.WebViewClient {
}
