/*
 * Each tap starts WebViewActivity2 through the fragment with an explicit intent that carries no
 * extras.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.search.WebViewActivity2

/** The site help's search button: opens the page that finds site lists to import. */
class SearchClickListener(private val fragment: MovieSiteHelpFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivity(Intent(fragment.requireContext(), WebViewActivity2::class.java))
    }
}
