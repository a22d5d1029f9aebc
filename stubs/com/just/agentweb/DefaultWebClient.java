// Stand-in for the AgentWeb library (com.just.agentweb), which no registry serves: own code written from the app's callers, on android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The page client used when the app gives none: http(s) pages load in the web view; with
 * interceptUnkownUrl() any other scheme is refused.
 */
public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    final boolean interceptUnknownUrl;

    DefaultWebClient(boolean interceptUnknownUrl) {
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    /**
     * Unlike AgentWeb's client, this one never hands tel:, intent: or other schemes to other apps.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        return !web && interceptUnknownUrl;
    }
}
