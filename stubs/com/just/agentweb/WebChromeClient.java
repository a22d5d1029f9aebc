// Stand-in for the AgentWeb library (com.just.agentweb), which no registry serves: own code written from the app's callers, on android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;

/** The chrome client an AgentWeb is given; it also moves the AgentWeb's progress indicator. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    BaseIndicatorView indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator == null) return;
        if (newProgress >= 100) {
            indicator.setProgress(100);
            indicator.hide();
        } else {
            indicator.show();
            indicator.setProgress(newProgress);
        }
    }
}
