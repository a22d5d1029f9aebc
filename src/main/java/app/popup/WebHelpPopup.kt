/*
 * A bottom sheet capped at 70% of screen height that opens the help URL from AppConfigHelper in an
 * AgentWeb view placed inside a container. onCreate builds and navigates the web view; onDestroy
 * hands teardown to AgentWeb's lifecycle before the popup's own.
 */
package app.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import anime.free.hd.R
import com.just.agentweb.AgentWeb
import com.lxj.xpopup.core.BottomPopupView
import unnamed.AppConfigHelper
import unnamed.ScreenUtils

class WebHelpPopup(activity: Activity) : BottomPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.jf
    }

    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight(context) * 0.7f).toInt()
    }

    private lateinit var webContainer: LinearLayout

    /**
     * Set only in onCreate; being lateinit, reading it in onDestroy before onCreate has run would
     * throw.
     */
    private lateinit var agentWeb: AgentWeb

    override fun onCreate() {
        webContainer = findViewById(R.id.a4n)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val url = AppConfigHelper.useHelpUrl
        agentWeb = AgentWeb.with(context as Activity)
            .setAgentWebParent(webContainer, layoutParams)
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
        // No overscroll effect on the web view
        agentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onDestroy() {
        // The web view is destroyed through AgentWeb first, then the popup runs its own teardown.
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
