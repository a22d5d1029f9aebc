/*
 * Opens a fixed search page in an AgentWeb view inside the layout's container and, after page
 * loads, offers to import a site list from the configured download URL. onCreate builds the web
 * view with the page client and the progress chrome client. Pause, resume and destroy are
 * forwarded to AgentWeb's lifecycle before the base class runs. The agent is set only in onCreate,
 * so each later lifecycle and key method throws if it is still null. The base context is wrapped
 * in attachBaseContext.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import anime.free.hd.R;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import ggg.dd.databinding.ActivityWebviewBinding;

import java.util.Objects;

import timber.log.Timber;

import unnamed.AppConfigHelper;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity2 extends BaseActivity {
   public static final Companion Companion = new Companion();
   public AgentWeb mAgentWeb;
   public ActivityWebviewBinding binding;
   /**
    * Starts false, so the first finished load shows the dialog. Each finish flips the flag, so
    * loads 1, 3 and 5 show the dialog and loads 2 and 4 do not.
    */
   public boolean importShown;
   /**
    * Empty until the first dialog is built, then set to the configured download URL.
    */
   public String siteUrl = "";
   public final WebViewClient pageClient = new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
         Intrinsics.checkNotNullParameter(view, "view");
         Intrinsics.checkNotNullParameter(url, "url");
         super.onPageFinished(view, url);
         Objects.requireNonNull(Timber.Forest);
         // The import dialog is offered on every other finished page load.
         if (!WebViewActivity2.this.importShown) {
            String webSitesDownloadUrl = AppConfigHelper.INSTANCE.getWebSitesDownloadUrl();
            // A null download URL throws here, before any dialog is built.
            Intrinsics.checkNotNull(webSitesDownloadUrl);
            WebViewActivity2.this.siteUrl = webSitesDownloadUrl;
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity2.this);
            builder.setTitle(R.string.got_site_json);
            builder.setMessage(R.string.import_now);
            builder.setCancelable(true);
            // Both buttons receive this activity and the integer 3. Because the builder is
            // cancelable, back or an outside touch also dismisses the dialog.
            builder.setPositiveButton(R.string.confirm, new ConfirmClickListener(WebViewActivity2.this, 3));
            builder.setNegativeButton(R.string.cancel, new CancelClickListener(WebViewActivity2.this, 3));
            builder.show();
            // Set after show(), so the flag is true whether or not the user accepts.
            WebViewActivity2.this.importShown = true;
         } else {
            WebViewActivity2.this.importShown = false;
         }

      }
   };
   public final ProgressChromeClient chromeClient = new ProgressChromeClient();

   @Override
   public View createContentView() {
      ActivityWebviewBinding webviewBinding = ActivityWebviewBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(webviewBinding, "inflate(layoutInflater)");
      this.binding = webviewBinding;
      LinearLayout root = webviewBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   // The connectivity service is taken from the application context.
   @Override
   public Object getSystemService(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      Object systemService;
      if (Intrinsics.areEqual(name, "connectivity")) {
         Objects.requireNonNull(Timber.Forest);
         systemService = this.getApplicationContext().getSystemService(name);
      } else {
         systemService = super.getSystemService(name);
      }

      return systemService;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AgentWeb.AgentBuilder builder = AgentWeb.with(this);
      ActivityWebviewBinding webviewBinding = this.binding;
      if (webviewBinding != null) {
         // -1 for both sizes is MATCH_PARENT, so the web view fills the container.
         // interceptUnkownUrl makes AgentWeb intercept links whose scheme it does not know, and go
         // loads the fixed search URL.
         AgentWeb web = builder.setAgentWebParent(webviewBinding.container, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebViewClient(this.pageClient).setWebChromeClient(this.chromeClient).interceptUnkownUrl().createAgentWeb().ready().go("https://sourcegraph.com/search?q=context:global+jiexiUrl+lang:json+&patternType=literal");
         Intrinsics.checkNotNullExpressionValue(web, "with(this)\n            .\u2026dy()\n            .go(url)");
         this.mAgentWeb = web;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public void onDestroy() {
      AgentWeb web = this.mAgentWeb;
      if (web != null) {
         // The web view is torn down before the activity. A null agent throws, and then
         // super.onDestroy is never called.
         web.getWebLifeCycle().onDestroy();
         super.onDestroy();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
         throw null;
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      AgentWeb web = this.mAgentWeb;
      if (web != null) {
         // AgentWeb sees each key first and can use back to step through page history. Only keys
         // it leaves unhandled reach the activity.
         return web.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
         throw null;
      }
   }

   @Override
   public void onPause() {
      AgentWeb web = this.mAgentWeb;
      if (web != null) {
         // The web view pauses before the activity does.
         web.getWebLifeCycle().onPause();
         super.onPause();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
         throw null;
      }
   }

   @Override
   public void onResume() {
      AgentWeb web = this.mAgentWeb;
      if (web != null) {
         // The web view resumes before the activity's own resume runs.
         web.getWebLifeCycle().onResume();
         super.onResume();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
         throw null;
      }
   }

   @Override
   public void attachBaseContext(Context base) {
      // Each context lookup from this activity passes through this wrapper first.
      super.attachBaseContext(new ConnectivityContextWrapper(base));
   }

   public static final class Companion {
   }
}
