/*
 * Shows a searchable site picker. On first use it loads all other sites on the IO dispatcher
 * behind a loading dialog and sorts them by pinyin name. It then opens an XPopup, and each batch
 * the picker passes back goes to updateSites in a lifecycleScope coroutine.
 */
package unnamed

import af.db.tables.MovieSiteDb

import unnamed.SelectionCallback as OnDataReceivedListener
import androidx.lifecycle.lifecycleScope
import app.popup.SearchPickerPopup
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun MovieSiteTagAddFragment.showAddSiteDialog() {
    // Sites load only while the list is empty, so an empty result is fetched again on the next
    // call.
    if (sites.isEmpty()) {
        showLoadingDialog()
        withContext(Dispatchers.IO) {
            sites =
                VideoDataRepository.getAllOtherWebSite()
            sites.sortWith(PinyinNameComparator)
        }
        hideLoadingDialog()
    }
    XPopup.Builder(requireContext())
        .autoDismiss(false)
        .isClickThrough(false)
        .isTouchThrough(false)
        .asCustom(SearchPickerPopup(requireContext(), sites, object : OnDataReceivedListener<MovieSiteDb> {
            override fun onDataReceived(data: List<MovieSiteDb>) {
                lifecycleScope.launch {
                    updateSites(data)
                }
            }
        }))
        .show()

}

private object PinyinNameComparator : Comparator<MovieSiteDb> {
    /**
     * Each comparison converts both names, so sorting n sites calls toPinyin O(n log n) times.
     */
    override fun compare(lhs: MovieSiteDb, rhs: MovieSiteDb): Int {
        val lpy = FlowUtils.toPinyin(lhs.name)
        val rpy = FlowUtils.toPinyin(rhs.name)
        return lpy.compareTo(rpy)
    }
}
