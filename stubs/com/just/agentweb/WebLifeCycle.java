// Stand-in for the AgentWeb library (com.just.agentweb), which no registry serves: own code written from the app's callers, on android.webkit.WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
