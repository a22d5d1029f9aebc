/*
 * Opens the configured help address in WebViewActivity, using the owner's context or else the
 * clicked view's. With no address set, the click does nothing.
 */
package unnamed

import android.view.View
import app.search.WebViewActivity

/** "Can't play?" on the detail page: opens the app's help page. */
class PlayHelpClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = AppConfigHelper.appHelperUrl ?: return
        WebViewActivity.launcher.start(BuyVipClickListener.ownerContext(owner) ?: view.context, url, "")
    }
}
