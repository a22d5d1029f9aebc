/*
 * Refilters the site list by its search text on every edit.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

/** Typing in the site list's search box shows the sites whose name holds the text. */
class SiteFilterTextWatcher(private val fragment: AllMovieSiteFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null edit is passed on as empty text; only afterTextChanged acts.
        AllMovieSiteFragment.filterSites(fragment, s?.toString().orEmpty())
    }
}
