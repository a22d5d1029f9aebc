/*
 * Shows a web page through AgentWeb, with the url and title read from the intent that
 * Launcher.start builds. Each time a page title arrives, the chrome client checks the page url;
 * for a Douban movie subject in desktop or mobile form it changes the url to the desktop form and
 * opens FragmentHostActivity2's Douban movie screen, unless redirected is true. Pause, resume,
 * destroy and key events go to AgentWeb first. The connectivity service is routed to the
 * application context both by an override here and by ConnectivityContextWrapper in
 * attachBaseContext.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

import ggg.dd.databinding.ActivityWebviewBinding;

import java.util.ArrayList;

import timber.log.Timber;

import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DoubanMovie;
import unnamed.StringUtils;

public final class WebViewActivity extends BaseActivity {

    public static final Launcher launcher = new Launcher();

    public ActivityWebviewBinding binding;
    public AgentWeb agentWeb;

    public String pageUrl;
    /**
     * When true, stops the chrome client from opening the movie screen; nothing in this class sets
     * it.
     */
    public boolean redirected;

    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A null view gives the text "null", which matches neither prefix, so nothing opens.
            foundResouce(String.valueOf(view != null ? view.getUrl() : null));
        }

        // Opens the detail screen when the page is a douban movie subject.
        private final void foundResouce(String url) {
            Timber.d(String.valueOf(url));
            // An empty url is skipped before the prefix checks.
            if (!redirected && url.length() > 0) {
                if (StringUtils.startsWith(url, "https://movie.douban.com/subject/", false) || StringUtils.startsWith(url, "https://m.douban.com/movie/subject/", false)) {
                    String newUrl = StringUtils.replace(url, "https://m.douban.com/movie/subject/", "https://movie.douban.com/subject/");
                    // Only the url argument carries data, and each matching title callback starts
                    // the screen again.
                    FragmentHostActivity2.launcher.startDoubanMovie(WebViewActivity.this, new DoubanMovie(new ArrayList(), new ArrayList<>(), "", "", "", "", "", newUrl, "", "", ""));
                }
            }
        }
    };

    @Override
    public View createContentView() {
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public Object getSystemService(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return Intrinsics.areEqual(name, "connectivity") ? getApplicationContext().getSystemService(name) : super.getSystemService(name);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra turns into the text "null", and that text is then loaded as the url.
        this.pageUrl = String.valueOf(this.getIntent().getStringExtra("url"));
        Timber.d(String.valueOf(this.getIntent().getStringExtra("title")));
        this.setTitle(String.valueOf(this.getIntent().getStringExtra("title")));
        String url = this.pageUrl;
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUrl");
            throw null;
        }
        // The web view fills binding.container (-1 means match parent), shows the default progress
        // bar, uses DoubanRedirectClient and chromeClient, and starts loading the url.
        agentWeb = AgentWeb.with(this).setAgentWebParent(binding.container, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebViewClient(new DoubanRedirectClient(this)).setWebChromeClient(chromeClient).createAgentWeb().ready().go(url);
        // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(2);
    }

    @Override
    public void onDestroy() {
        AgentWeb web = agentWeb;
        // agentWeb is null only if onCreate stopped before assigning it; in that case this throws
        // and super.onDestroy does not run.
        if (web != null) {
            web.getWebLifeCycle().onDestroy();
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
            throw null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        AgentWeb web = agentWeb;
        if (web != null) {
            // AgentWeb gets the key first, so a back press it spends on page history never reaches
            // the activity.
            return web.handleKeyEvent(keyCode, keyEvent) || super.onKeyDown(keyCode, keyEvent);
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        throw null;
    }

    @Override
    public void onPause() {
        AgentWeb web = agentWeb;
        if (web != null) {
            // The web view is paused before super.onPause; onResume resumes it before
            // super.onResume.
            web.getWebLifeCycle().onPause();
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        throw null;
    }

    @Override
    public void onResume() {
        AgentWeb web = agentWeb;
        if (web != null) {
            web.getWebLifeCycle().onResume();
            super.onResume();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        throw null;
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(new ConnectivityContextWrapper(base));
    }

    public static final class Launcher {
        /**
         * url must be non-null, while title may be null and then shows as "null".
         */
        public final void start(Context ctx, String url, String title) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intent intent = new Intent(ctx, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            ctx.startActivity(intent);
        }
    }
}
