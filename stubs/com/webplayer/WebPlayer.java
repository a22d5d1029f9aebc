// Stand-in for the WebPlayer library (com.webplayer), which no registry serves: not its code. It plays a page's video in a web view and shows the page's full-screen view over it.
package com.webplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A web view player: the container holds the web view; a full-screen request from the page covers it. */
public class WebPlayer extends WebChromeClient {
    public ViewGroup container;
    public VideoWebView webView;
    private View customView;
    private CustomViewCallback customViewCallback;

    public ViewGroup getContainer() {
        return container;
    }

    public VideoWebView getWebView() {
        return webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) return;
        container.removeView(customView);
        customView = null;
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    /** The web view of a WebPlayer; it keeps the chrome client it is given. */
    public static class VideoWebView extends WebView {
        /** Holder of the view's shared helpers, as the player's own code names it. */
        public static final class Companion {
            public static final Companion INSTANCE = new Companion();

            private Companion() {
            }
        }

        public WebChromeClient chromeClient;

        public VideoWebView(Context context) {
            super(context);
            getSettings().setJavaScriptEnabled(true);
            getSettings().setDomStorageEnabled(true);
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        @Override
        public void setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            super.setWebChromeClient(client);
        }
    }
}
