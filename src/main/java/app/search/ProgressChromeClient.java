/*
 * Chrome client whose progress callback only reads the current URL when a view is given; it
 * changes no loading state.
 */
package app.search;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

import java.util.Objects;

import timber.log.Timber;

public final class ProgressChromeClient extends WebChromeClient {
   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      if (view != null) {
         Timber.Forest forest = Timber.Forest;
         view.getUrl();
         Objects.requireNonNull(forest);
      }

   }
}
