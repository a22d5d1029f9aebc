/*
 * Watches WebView resource requests for a URL containing feedById. On each match it stores a
 * request built from it into the shared holder and calls complete(). Every request, matched or
 * not, is still handed to the superclass.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

public final class FeedInterceptClient extends PlayUrlResolver {
    public final String feedKey;
    /**
     * Shared reference whose element is overwritten by each matching request, so after several
     * matches it holds the last one.
     */
    public final Ref.ObjectRef<Request> resultHolder;

    public FeedInterceptClient(Ref.ObjectRef<Request> errorHolder) {
        this.resultHolder = errorHolder;
        this.feedKey = "feedById";
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri url = request.getUrl();
        String urlText;
        // Capture the feed request before the page loads it.
        if (url != null && (urlText = url.toString()) != null && urlText.contains(this.feedKey)) {
            this.resultHolder.element = createRequest(request);
            complete();
        }
        // Interception only records the request; returning the superclass result leaves normal
        // loading unchanged.
        return super.shouldInterceptRequest(view, request);
    }
}
