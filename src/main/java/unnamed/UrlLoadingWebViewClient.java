package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingWebViewClient extends WebViewClient {
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      KotlinIntrinsics.checkNotNullParameter(view, "view");
      KotlinIntrinsics.checkNotNullParameter(url, "url");
      view.loadUrl(url);
      return true;
   }
}
