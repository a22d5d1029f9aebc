// Stand-in for the AgentWeb library (com.just.agentweb), which no registry serves: own code written from the app's callers, on android.webkit.WebView.
package com.just.agentweb;

import android.content.Context;

public class AgentWebUtils {
    private AgentWebUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
