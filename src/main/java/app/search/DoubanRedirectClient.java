/*
 * WebView client for WebViewActivity that catches navigation to Douban movie subject pages and
 * opens them in the app instead of loading them. A matching link marks the host as redirected, is
 * rewritten from the mobile form to the desktop form, and is passed to the Douban movie screen.
 * Any other link goes to the default handling.
 */
package app.search;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

import unnamed.DoubanMovie;
import unnamed.StringUtils;

public final class DoubanRedirectClient extends WebViewClient {
    public final WebViewActivity host;

    public DoubanRedirectClient(WebViewActivity webViewActivity) {
        super();
        this.host = webViewActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Timber.Forest forest = Timber.Forest;
        Objects.toString(webResourceRequest != null ? webResourceRequest.getUrl() : null);
        Objects.requireNonNull(forest);
        // A null request produces the text "null", which matches neither prefix, so it falls
        // through to super.
        String valueOf = String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null);
        // Douban movie pages open in-app; mobile links are normalised to the desktop form
        if (valueOf.length() > 0 && (StringUtils.startsWith(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null), "https://movie.douban.com/subject/", false) || StringUtils.startsWith(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null), "https://m.douban.com/movie/subject/", false))) {
            this.host.redirected = true;
            // Only the mobile prefix is replaced and the subject path after it is kept; desktop
            // links pass through unchanged.
            String linkUrl = StringUtils.replace(valueOf, "https://m.douban.com/movie/subject/", "https://movie.douban.com/subject/");
            // The DoubanMovie carries only the link, with empty lists and blank strings elsewhere.
            // Returning true stops the WebView from loading the page itself.
            FragmentHostActivity2.launcher.startDoubanMovie(this.host, new DoubanMovie(new ArrayList(), new ArrayList(), "", "", "", "", "", linkUrl, "", "", ""));
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
