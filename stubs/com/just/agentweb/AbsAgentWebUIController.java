// Stand-in for the AgentWeb library (com.just.agentweb), which no registry serves: own code written from the app's callers, on android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;

/** Hooks for the views AgentWeb shows around the page (the error view). */
public abstract class AbsAgentWebUIController {
    /** A main-frame load failed; the error view is shown. */
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** The page is shown again after an error. */
    public void onShowMainFrame() {
    }
}
