/*
 * The search uses only the tag's text, so two tags with the same text search the same thing. Long
 * presses and cross taps do nothing.
 */
package unnamed

import app.search.SearchSuggestActivity
import co.lujun.androidtagview.TagView

/** A hot key tag of the suggest screen searches for its text. */
class HotKeyTagClickListener(private val activity: SearchSuggestActivity) : TagView.OnTagClickListener {

    override fun onTagClick(position: Int, text: String) {
        activity.search(text)
    }

    override fun onTagLongClick(position: Int, text: String) {}

    override fun onTagCrossClick(position: Int) {}
}
