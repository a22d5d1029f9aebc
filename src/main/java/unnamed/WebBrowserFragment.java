/*
 * Hosts an AgentWeb browser with a title bar, a search field, an options menu and an ad slot.
 * onViewCreated builds AgentWeb on the launch URL, which is taken from the "url_key" argument and
 * passed through normalizeUrl, and then bindViews wires the controls. The chrome client updates
 * pageTitle, the title bar, the history and the favorite icon as titles arrive. The view client
 * times page loads, toggles the finish button and passes every resource request to collectMedia,
 * which fills medias for showMedias. Lifecycle callbacks forward to AgentWeb, so they depend on
 * onViewCreated having run.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;
import java.util.Objects;

import anime.free.hd.R;
import timber.log.Timber;

public class WebBrowserFragment extends Fragment {
    public AgentWeb agentWeb;
    public ImageView backImageView;
    public View refreshView;
    public ImageView finishImageView;
    public View lineView;
    public TextView titleTextView;
    public LinearLayout webViewParent;
    public FrameLayout adView;
    public SimpleSearchView simpleSearchView;

    public LinearLayout opMenu;
    public TextView opAd;
    public ImageView opFav;
    public View opPlay;
    public TextView opDownload;
    public TextView opFound;
    public View downloadView;
    public View searchBar;
    /**
     * Holds the last received title, whatever the page's scheme; it starts empty. collectMedia and
     * addFavorite read it.
     */
    public String pageTitle = "";

    public static final int DEFAULT_FLAG = 0;

    public LoadState loadState;
    /**
     * Set by updateFavIcon when the current URL is a saved favorite, and cleared by
     * onReceivedTitle on the next http page.
     */
    public boolean favorited;

    /** The media (video files) the pages asked for, in order, each once; the download button lists them. */
    public final java.util.ArrayList<Media> medias = new java.util.ArrayList<>();

    /**
     * A request for a video file (.mp4, .m3u8) is a media of the page: it joins [medias] under the
     * page's title. The engine asks on its own thread, so the list is changed on the view's.
     */
    public final void collectMedia(WebView view, WebResourceRequest request) {
        String url = String.valueOf(request.getUrl());
        // The path is lowercased so ".MP4" also matches, and getPath excludes the query string, so
        // ".../a.mp4?t=1" counts as a video.
        String path = String.valueOf(request.getUrl().getPath()).toLowerCase(java.util.Locale.ROOT);
        if (!path.endsWith(".mp4") && !path.endsWith(".m3u8")) return;
        view.post(() -> {
            // Duplicates are detected by exact URL string, so the same file requested with two
            // different query strings is listed twice.
            for (Media m : medias) if (m.getUrl().equals(url)) return;
            // pageTitle is read when the posted block runs, so the entry takes the title current
            // at that moment.
            medias.add(new Media("", pageTitle, "", url, ""));
        });
    }

    /** The download button: the page's media in a bottom list, each with its download button. */
    public final void showMedias() {
        app.popup.BottomListPopup popup = new app.popup.BottomListPopup(requireActivity());
        // The popup gets a copy of the list as it stands now; media found later appear only the
        // next time it opens.
        popup.items.addAll(medias);
        new com.lxj.xpopup.XPopup.Builder(requireActivity()).asCustom(popup).show();
    }

    public final void updateFavIcon() {
        try {
            // A null URL throws in requireNonNull, and the exception is logged with the icon left
            // unchanged.
            String url = agentWeb.getWebCreator().getWebView().getUrl();
            if (VideoDataRepository.INSTANCE.isWebFav(Objects.requireNonNull(url))) {
                favorited = true;
                opFav.setImageResource(R.drawable.g4);
            } else {
                opFav.setImageResource(R.drawable.hx);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public final AgentWeb getAgentWeb() {
        return agentWeb;
    }

    public final LinearLayout getOpMenu() {
        return opMenu;
    }

    public WebChromeClient webChromeClient = new WebChromeClient() {

        /**
         * 标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Assigned before the scheme check, so pages that are not http still name media and
            // favorites.
            pageTitle = title;
            String url = view.getUrl();
            Objects.requireNonNull(url);
            // Only pages whose URL starts with http update the title bar, the search field and the
            // history.
            if (StringUtils.startsWith(url, "http", false)) {
                titleTextView.setText(url);
                simpleSearchView.setQuery(url, false);
                // Every titled page is kept in the web history.
                VideoDataRepository.INSTANCE.addWebHistory(title, url);
                // The favorite state belonged to the previous page, so the icon falls back to the
                // unfavorited drawable until updateFavIcon checks again.
                if (favorited) {
                    favorited = false;
                    opFav.setImageResource(R.drawable.hx);
                }
            }
        }

    };

    public WebViewClient webViewClient = new WebViewClient() {
        // Load start time in milliseconds for each URL; a repeat load of the same URL overwrites
        // its earlier entry.
        private final HashMap<String, Long> pageTimes = new HashMap<>();

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Timber.d("----->onPageStarted index_url=%s, url=%s ", getLaunchUrl(), url);
            pageTimes.put(url, System.currentTimeMillis());
            // Exact string comparison with the normalized launch URL: the finish button and its
            // line are hidden on the launch page and shown on any other page.
            if (Objects.equals(url, getLaunchUrl())) {
                setFinishVisibility(View.GONE);
            } else {
                setFinishVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error stops the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Logs only when a start time was recorded for the same URL; for example, a start at
            // 1000 ms and a finish at 1450 ms give cost=450.
            if (pageTimes.get(url) != null) {
                long cost = System.currentTimeMillis() - Objects.requireNonNull(pageTimes.get(url));
                Timber.d("----->onPageFinished cost=%d, url=%s ", cost, url);
            }

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for every resource request; collecting media does not alter the response,
            // because the superclass result is returned.
            collectMedia(view, request);
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    };

    public final BackLongClickListener backLongClickListener = new BackLongClickListener(this);

    public SaveClickListener opClickListener = new SaveClickListener(this, 2);

    @Override
    public void onDestroyView() {
        agentWeb.getWebLifeCycle().onDestroy();
        // The provider is fetched again for the release, and release runs only while a provider
        // exists.
        if (AdManager2.getAdIdProvider() != null) {
            Objects.requireNonNull(AdManager2.getAdIdProvider()).release(adView);
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Pause and resume are forwarded so the web view follows the fragment's state; agentWeb is
        // set only in onViewCreated.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent is found before the build because AgentWeb places its web view inside it at
        // full size; the chain ends by loading the launch URL.
        webViewParent = view.findViewById(R.id.ns);
        //AgentWeb init
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewParent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new AgentUiController())
                .setMainFrameErrorView(R.layout.bc, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getLaunchUrl());
        // Runs after agentWeb is built, so handlers that load URLs or read the web view find it
        // set.
        bindViews(view);
        // The web view exists only after createAgentWeb, so overscroll is switched off here.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public final ClickListener2 dismissListener = new ClickListener2(this, 5);

    public final void addFavorite() {
        try {
            // Saves pageTitle with the current URL, shows a toast and refreshes the icon; a null
            // URL or any other exception skips all three.
            VideoDataRepository.INSTANCE.addWebFav(pageTitle, Objects.requireNonNull(agentWeb.getWebCreator().getWebView().getUrl()));
            AnalyticsHub.showToast(R.string.add_fav);
            updateFavIcon();
        } catch (Exception ignored) {

        }
    }

    public final NavClickListener navClickListener = new NavClickListener(this, 2);

    public final String normalizeUrl(String query) {
        if (TextUtils.isEmpty(query)) {
            return "https://www.google.com/";
        }
        boolean isUrl = StringUtils.startsWith(query, "http", false);
        if (isUrl) {
            return query;
        }
        boolean isHost = query.contains(".");
        return isHost ? "http://" + query : "https://www.google.com/search?q=" + query;
    }

    public final String getLaunchUrl() {
        // requireArguments throws when the fragment has no arguments; a missing "url_key" gives
        // null, which normalizeUrl maps to the search home page.
        String initUrl = requireArguments().getString("url_key");
        return normalizeUrl(initUrl);
    }

    public final void bindViews(View view) {
        refreshView = view.findViewById(R.id.mq);
        backImageView = view.findViewById(R.id.md);
        lineView = view.findViewById(R.id.a42);
        finishImageView = view.findViewById(R.id.mk);
        titleTextView = view.findViewById(R.id.a1l);

        // One navClickListener serves the back, refresh, finish, more and search views.
        backImageView.setOnClickListener(navClickListener);
        refreshView.setOnClickListener(navClickListener);
        backImageView.setOnLongClickListener(backLongClickListener);
        finishImageView.setOnClickListener(navClickListener);
        ImageView moreImageView = view.findViewById(R.id.mo);
        moreImageView.setOnClickListener(navClickListener);

        ImageView searchImageView = view.findViewById(R.id.ms);
        searchImageView.setOnClickListener(navClickListener);
        simpleSearchView = view.findViewById(R.id.wg);
        downloadView = view.findViewById(R.id.i3);
        webViewParent = view.findViewById(R.id.ns);
        adView = view.findViewById(R.id.c7);
        searchBar = view.findViewById(R.id.w4);

        //optionMenu
        opMenu = view.findViewById(R.id.sx);
        opFound = view.findViewById(R.id.sv);
        opAd = view.findViewById(R.id.ss);
        opFav = view.findViewById(R.id.su);
        opDownload = view.findViewById(R.id.st);
        opPlay = view.findViewById(R.id.sw);

        //opMenuBtn
        opAd.setOnClickListener(opClickListener);
        opFav.setOnClickListener(opClickListener);
        opDownload.setOnClickListener(opClickListener);

        // The title bar shows the launch URL until the first http page title replaces it.
        titleTextView.setText(getLaunchUrl());

        //close it by default
        setFinishVisibility(View.GONE);
        simpleSearchView.setHint(getString(R.string.input_web_site));
        simpleSearchView.setKeepQuery(true);
        EditText searchEditText = simpleSearchView.findViewById(R.id.w1);
        // The keyboard's action key reads Go, and submitting triggers onQueryTextSubmit.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
        simpleSearchView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {
            // query submitted: load it as an address or a search
            @Override
            public void onQueryTextSubmit(@NonNull String s) {
                // Submitted text goes through the same rules as the launch URL, so plain words
                // become a search.
                s = normalizeUrl(s);
                agentWeb.getUrlLoader().loadUrl(s);
            }

            @Override
            public void onQueryTextChange(@NonNull String s) {
            }

            @Override
            public void onQueryTextCleared() {
            }
        });
        searchBar.setOnClickListener(new SearchBarClickListener(this, 2));
        downloadView.setOnClickListener(v -> showMedias());

        AppConfigHelper appConfigHelper = AppConfigHelper.INSTANCE;
        // The ad slot is hidden when either config check is true or no provider exists; otherwise
        // it is shown and filled.
        if (appConfigHelper.isMetaAuthReject() || appConfigHelper.checkIsNoAdTime() || AdManager2.getAdIdProvider() == null) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            // BANNER uses showBanner; any other show type uses showAd with the BANNER ad type.
            if (appConfigHelper.getAdShowTypeOnOtherPage() == AdShowType.BANNER) {
                AdIdProvider adProvider = AdManager2.getAdIdProvider();
                if (adProvider != null) {
                    adProvider.showBanner(requireActivity(), adView);
                }
            } else {
                AdIdProvider adProvider = AdManager2.getAdIdProvider();
                if (adProvider != null) {
                    adProvider.showAd(requireActivity(), adView, AdType.BANNER);
                }
            }
        }
    }

    /**
     * Returns whether the key was consumed: an open search view is closed first, and otherwise
     * AgentWeb decides.
     */
    public boolean handleBackKey(int keyCode, @NonNull KeyEvent event) {
        // an open search view is closed first
        if (simpleSearchView.isSearchOpen()) {
            simpleSearchView.closeSearch();
            return true;
        }
        return getAgentWeb().handleKeyEvent(keyCode, event);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ci, container, false);
    }

    public final void setFinishVisibility(int visibility) {
        // The finish button and its divider line always share the same visibility.
        finishImageView.setVisibility(visibility);
        lineView.setVisibility(visibility);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
