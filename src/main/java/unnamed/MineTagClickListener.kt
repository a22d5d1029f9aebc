/*
 * Moves a clicked tag from the chosen catalogs to the unchosen ones; long presses and cross clicks
 * do nothing.
 */
package unnamed

import app.search.CatalogActivity
import co.lujun.androidtagview.TagView

/** A tag among the chosen catalogs ("mine") moves back to the ones not chosen when clicked. */
class MineTagClickListener(private val activity: CatalogActivity) : TagView.OnTagClickListener {

    override fun onTagClick(position: Int, text: String) {
        // Each list changes together with its tag view, so pendingItems keeps matching tagMine and
        // loadedItems keeps matching tagUnselect.
        activity.pendingItems.remove(text)
        activity.binding.tagMine.removeTag(position)
        activity.loadedItems.add(text)
        activity.binding.tagUnselect.addTag(text)
    }

    override fun onTagLongClick(position: Int, text: String) {}

    override fun onTagCrossClick(position: Int) {}
}
