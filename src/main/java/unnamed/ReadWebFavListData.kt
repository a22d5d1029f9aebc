/*
 * Loads the web favourites list into a WebFavListFragment and, when it is non-empty and the YS
 * flag is on, asks the ad provider to load. The UI is updated on the main thread. The ad callback
 * later inserts a LoadingItem into the fragment's adapter.
 */
package unnamed

import unnamed.WebAdSlotCallback as AdLoadCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReadWebFavListData {

    suspend fun WebFavListFragment.readData() {
        val tempList = VideoDataRepository.getWebFavList()
        webFavList = tempList
        val isOpenAd = FeatureFlags.isEnabled(FeatureFlags.Flag.YS)
        if (webFavList.isNotEmpty() && isOpenAd) {
            Timber.e("busm = ${AdManager2.getAdIdProvider()}")
            AdManager2.getAdIdProvider()
                ?.loadAd(FrameworkData.context, LoadCallback(this@readData))
        }
        // Repository loading stays on the caller's dispatcher; only the UI update moves to Main.
        withContext(Dispatchers.Main) {
            hideLoading()
            mAdapter.setList(webFavList)
        }
    }

    private class LoadCallback(private val webFavListFragment: WebFavListFragment) :
        AdLoadCallback {
        override fun onDataLoaded(pos: Int) {
            webFavListFragment.lifecycleScope.launch {
                Timber.e("history插入++++++")
                webFavListFragment.mAdapter.let {
                    if (it.data.isNotEmpty()) {
                        // Goes at the head when the adapter has items, otherwise appended.
                        it.addData(0, LoadingItem())
                    } else {
                        it.addData(LoadingItem())
                    }
                }
            }
        }
    }
}
