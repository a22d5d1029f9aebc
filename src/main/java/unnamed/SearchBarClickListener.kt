/*
 * Every tap, on whichever view carries this listener, just opens the search view.
 */
package unnamed

import android.view.View

/** A tap on the browser's address bar opens the address search. [id] names the call site. */
class SearchBarClickListener(private val fragment: WebBrowserFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.simpleSearchView.showSearch()
    }
}
