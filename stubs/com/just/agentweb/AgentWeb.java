// Stand-in for the AgentWeb library (com.just.agentweb), which no registry serves: own code written from the app's callers, on android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A WebView put into a parent view with a progress bar over its top, the app's page and chrome
 * clients, an optional error view for failed main-frame loads, and back-key handling.
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout webParent;
    private final WebView webView;
    private final BaseIndicatorView indicator;
    private View errorView;
    private final int errorLayout;
    private final int errorClickId;
    private final AbsAgentWebUIController uiController;

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        errorLayout = b.errorLayout;
        errorClickId = b.errorClickId;
        uiController = b.uiController;
        webParent = new FrameLayout(activity);
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webParent.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.useIndicator) {
            indicator = new DefaultIndicator(activity, b.indicatorColor, AgentWebUtils.dp2px(activity, b.indicatorHeightDp));
            webParent.addView(indicator, indicator.offerLayoutParams());
        } else {
            indicator = null;
        }
        WebChromeClient chrome = b.chromeClient != null ? b.chromeClient : new WebChromeClient();
        chrome.indicator = indicator;
        webView.setWebChromeClient(chrome);
        webView.setWebViewClient(new PageClient(b.webViewClient != null ? b.webViewClient : new DefaultWebClient(b.interceptUnknownUrl), b.interceptUnknownUrl));
        b.parent.addView(webParent, b.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public FrameLayout getWebParentLayout() {
                return webParent;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                // Only the web view itself is paused here. AgentWeb's lifecycle also calls
                // pauseTimers() on pause, but this stub does not, though onResume() above still
                // resumes the timers.
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                ViewGroup parent = (ViewGroup) webParent.getParent();
                if (parent != null) parent.removeView(webParent);
                webParent.removeAllViews();
                webView.destroy();
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                hideError();
                webView.loadUrl(url);
            }

            @Override
            public void reload() {
                hideError();
                webView.reload();
            }
        };
    }

    /** Goes one page back when the web view can; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    private void showError(int errorCode, String description, String failingUrl) {
        if (uiController != null) uiController.onMainFrameError(webView, errorCode, description, failingUrl);
        if (errorLayout == 0 || errorView != null) return;
        errorView = LayoutInflater.from(activity).inflate(errorLayout, webParent, false);
        View click = errorClickId > 0 ? errorView.findViewById(errorClickId) : null;
        (click != null ? click : errorView).setOnClickListener(v -> getUrlLoader().reload());
        webParent.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hideError() {
        if (errorView == null) return;
        webParent.removeView(errorView);
        errorView = null;
        if (uiController != null) uiController.onShowMainFrame();
    }

    /** Passes every call to the app's client and adds the error view and the unknown-scheme rule. */
    private final class PageClient extends android.webkit.WebViewClient {
        private final android.webkit.WebViewClient app;
        private final boolean interceptUnknownUrl;

        PageClient(android.webkit.WebViewClient app, boolean interceptUnknownUrl) {
            this.app = app;
            this.interceptUnknownUrl = interceptUnknownUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (app.shouldOverrideUrlLoading(view, request)) return true;
            String scheme = request.getUrl().getScheme();
            return interceptUnknownUrl && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return app.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            app.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            app.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            app.onReceivedError(view, request, error);
            if (request.isForMainFrame()) showError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            app.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            app.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            app.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return app.shouldInterceptRequest(view, request);
        }
    }

    /** The progress bar of useDefaultIndicator(). */
    private static final class DefaultIndicator extends BaseIndicatorView {
        private final ProgressBar bar;
        private final int height;

        DefaultIndicator(Activity activity, int color, int height) {
            super(activity);
            this.height = height;
            bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            if (color != -1) bar.setProgressTintList(android.content.res.ColorStateList.valueOf(color));
            addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        @Override
        public void setProgress(int newProgress) {
            bar.setProgress(newProgress);
        }

        @Override
        public void reset() {
            bar.setProgress(0);
        }

        @Override
        public LayoutParams offerLayoutParams() {
            return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return builder;
        }

        /** color -1 keeps the theme's colour; height in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.useIndicator = true;
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }

        public CommonBuilder closeIndicator() {
            builder.useIndicator = false;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        boolean useIndicator;
        int indicatorColor = -1;
        int indicatorHeightDp = 2;
        android.webkit.WebViewClient webViewClient;
        WebChromeClient chromeClient;
        AbsAgentWebUIController uiController;
        int errorLayout;
        int errorClickId = -1;
        boolean interceptUnknownUrl;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        /**
         * The type is stored but never read in this stub. In AgentWeb it sets how the JavaScript
         * interfaces added to the page are checked.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AbsAgentWebUIController controller) {
            uiController = controller;
            return this;
        }

        /** The layout shown over the page when a main-frame load fails; a click on clickViewId (or on it, with -1) reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        /**
         * The value is stored but never read in this stub. In AgentWeb it decides whether links to
         * other apps open directly, after asking, or not at all.
         */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * This stub only returns itself, because the constructor has already set up the web view.
         * In AgentWeb, ready() finishes that setup, and go() calls it when it was skipped.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
