/*
 * Keeps link navigation in the same WebView: it loads each URL itself and returns true so the
 * default handling is skipped.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import kotlin.jvm.internal.Intrinsics;

public final class UrlLoadingWebViewClient extends WebViewClient {
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      view.loadUrl(url);
      return true;
   }
}
