/*
 * open needs the fragment to be attached, since requireContext throws otherwise. delete removes
 * the saved entry first, then removes the item from the fragment's adapter.
 */
package unnamed

import af.db.tables.MateWebHistoryDb
import app.search.CommonWebActivity

/** What the rows of the web history do: open their page, or delete themselves. */
class HistoryListener(private val fragment: WebHistoryListFragment) {

    fun open(url: String?) {
        CommonWebActivity.Companion.start(fragment.requireContext(), url)
    }

    fun delete(item: MateWebHistoryDb) {
        VideoDataRepository.deleteWebHistory(item)
        fragment.mAdapter.remove(item)
    }
}
