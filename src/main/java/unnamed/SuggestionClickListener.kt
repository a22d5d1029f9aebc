/*
 * Turns a tap on a suggestion row into a confirmed search, reading the row view's tag as the text.
 * Deleting a suggestion does nothing.
 */
package unnamed

import android.view.View
import com.mancj.materialsearchbar.MaterialSearchBar
import com.mancj.materialsearchbar.adapter.SuggestionsAdapter

/** A click on a suggestion under a search screen's bar searches for it, as if it had been typed. */
class SuggestionClickListener(private val host: MaterialSearchBar.OnSearchActionListener) :
    SuggestionsAdapter.OnItemViewClickListener {

    override fun OnItemClickListener(position: Int, v: View) {
        // A row whose tag is not a String is ignored.
        val text = v.tag as? String ?: return
        host.onSearchConfirmed(text)
    }

    override fun OnItemDeleteListener(position: Int, v: View) {}
}
