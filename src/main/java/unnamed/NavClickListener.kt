/*
 * Routes taps from the browser toolbar by view id to the fragment's AgentWeb, its activity, the
 * option menu or the search view. Taps from any other id do nothing.
 */
package unnamed

import android.view.View
import anime.free.hd.R

/** The browser's toolbar: back, reload, close, the option menu and the address search. */
class NavClickListener(private val fragment: WebBrowserFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val web = fragment.agentWeb
        when (v.id) {
            // Back goes back in the page history; on the first page it closes the screen.
            R.id.md -> if (!web.back()) fragment.requireActivity().finish()
            R.id.mq -> web.urlLoader.reload()
            R.id.mk -> fragment.requireActivity().finish()
            // Toggles the option menu. The favourite icon is refreshed only when the menu has just
            // been shown.
            R.id.mo -> {
                val menu = fragment.opMenu
                menu.visibility = if (menu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                if (menu.visibility == View.VISIBLE) fragment.updateFavIcon()
            }
            R.id.ms -> fragment.simpleSearchView.showSearch()
        }
    }
}
