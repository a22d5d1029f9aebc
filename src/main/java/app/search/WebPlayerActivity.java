/*
 * Plays a page URL in a web view hosted by WebPlayer. onCreate reads the url extra and attaches a
 * WebPlayer to the container with id ge. It then creates a VideoWebView and installs the WebPlayer
 * as chrome client and a UrlLoadingWebViewClient. Finally it replaces the container's children
 * with the full-size view and loads the URL.
 */
package app.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import anime.free.hd.R;

import com.webplayer.WebPlayer;

import ggg.dd.databinding.ActivityWebPlayerBinding;

import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UrlLoadingWebViewClient;

public final class WebPlayerActivity extends BaseActivity {

    @Override
    public final View createContentView() {
        ActivityWebPlayerBinding inflate = ActivityWebPlayerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        String url = getIntent().getStringExtra("url");

        ViewGroup root = findViewById(R.id.ge);

        WebPlayer webplayer = new WebPlayer();
        Intrinsics.checkNotNullExpressionValue(root, "root");
        // container and webView are assigned before their getters are used, which each later step
        // needs.
        webplayer.container = root;

        // A missing url extra throws here, before any web view is built.
        Intrinsics.checkNotNull(url);
        WebPlayer.VideoWebView webView = new WebPlayer.VideoWebView(webplayer.getContainer().getContext());
        webplayer.webView = webView;
        webplayer.getWebView().setWebChromeClient(webplayer);
        webplayer.getWebView().setWebViewClient(new UrlLoadingWebViewClient());
        webplayer.getContainer().removeAllViews();
        // -1 for both sizes is MATCH_PARENT, so the view fills the container.
        webplayer.getContainer().addView(webplayer.getWebView(), new ViewGroup.LayoutParams(-1, -1));
        webplayer.getWebView().loadUrl(url);
    }

}
