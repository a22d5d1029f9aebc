/*
 * Reacts to the end of one feedback send for the popup it holds. Both outcomes hide the loading
 * view first, so the loading view never stays over the popup, whichever way the request ends.
 */
package unnamed;

import android.view.View;

import anime.free.hd.R;
import app.popup.FeedbackPopup;

/**
 * Answer to FeedbackPopup's postMessage: on success the thanks toast and the popup closes; on a
 * failure the loading view hides and the server's message shows, the typed text stays for a retry.
 */
public final class FeedbackResultCallback extends ResponseObserver<String> {
    private final FeedbackPopup popup;

    public FeedbackResultCallback(FeedbackPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onSuccess(String result) {
        popup.loadingView.setVisibility(View.GONE);
        AnalyticsHub.showToast(R.string.suggest_success);
        popup.dismiss();
    }

    @Override
    public final void onFailure(int code, String message) {
        popup.loadingView.setVisibility(View.GONE);
        AnalyticsHub.showToast(message);
    }
}
