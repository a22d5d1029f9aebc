/*
 * A subclass of AgentWeb's base UI controller that only adds a debug log line for main-frame load
 * errors.
 */
package unnamed

import android.webkit.WebView
import com.just.agentweb.AgentWebUIControllerImplBase
import timber.log.Timber

/** The browser's page controller: AgentWeb's own error and page views, with the errors logged. */
class AgentUiController : AgentWebUIControllerImplBase() {
    override fun onMainFrameError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Timber.d("page error %d %s: %s", errorCode, failingUrl, description)
        // Calling super after logging keeps the base class's error handling; the log line adds
        // nothing else.
        super.onMainFrameError(view, errorCode, description, failingUrl)
    }
}
