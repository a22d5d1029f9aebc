package unnamed

import app.search.CatalogActivity
import co.lujun.androidtagview.TagView

/** A tag among the catalogs not chosen yet moves to the chosen ones ("mine") when clicked. */
class UnselectTagClickListener(private val activity: CatalogActivity) : TagView.OnTagClickListener {

    override fun onTagClick(position: Int, text: String) {
        activity.loadedItems.remove(text)
        activity.binding.tagUnselect.removeTag(position)
        activity.pendingItems.add(text)
        activity.binding.tagMine.addTag(text)
    }

    override fun onTagLongClick(position: Int, text: String) {}

    override fun onTagCrossClick(position: Int) {}
}
