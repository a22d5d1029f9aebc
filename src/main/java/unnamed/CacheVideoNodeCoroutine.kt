/*
 * Shows the episode node area of a movie detail screen, picks a stored episode index and resolves
 * that episode's playback data in the background. The recommend list loads in its own coroutine
 * alongside. The index lookup and the source load run on the IO dispatcher, while adapter
 * selection and each result go to the main thread or the fragment's lifecycle scope. Errors from
 * the load flow fall back to reloading the detail, and any other exception is only logged.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import ggg.dd.databinding.FragmentMovieDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun cacheVideoNodeCoroutine(
    filed: MovieDetailFragment,
    autoNext: Boolean,
    cleanHistory: Boolean
) {
    try {
        (filed.binding as FragmentMovieDetailBinding).vnodeLy.visibility = View.VISIBLE
        // Nodes are reversed before they go to the recommend list; the !! throws on null nodes,
        // which the outer catch logs.
        val nodes = filed.mVideo.nodes!!.reversed()
        filed.lifecycleScope.launch {
            loadRecommendList(filed, nodes)
        }
        withContext(Dispatchers.IO) {
            filed.source = AppConfigHelper.getSource(filed.mVideo.source)
            var selectedIndex = VideoDataRepository.getVNodeIndex(
                filed.mVideo.id,
                filed.mVideo.source
            )
            // A stored index outside the adapter's range, e.g. -1, or 5 with 3 items, falls back
            // to the first episode, 0.
            if (selectedIndex >= 0 && selectedIndex < filed.mVNodeAdapter.data.size) {
                //索引正常
            } else {
                //索引异常,使用默认-第一集
                selectedIndex = 0
            }
            // Selection touches adapter views, so it switches to Main and finishes before the load
            // reads the selected item.
            withContext(Dispatchers.Main) {
                filed.mVNodeAdapter.select(selectedIndex)
            }
            //查询url
            filed.source.load(
                filed.mVideo,
                filed.mVNodeAdapter.getItem(selectedIndex),
                null
            )
                .catch {
                    Timber.d("$it")
                    filed.lifecycleScope.launch {
                        filed.loadDetail()
                        filed.setAutoSwitch(autoNext)
                    }
                }
                .collect { item ->
                    Timber.i("$item")
                    // Each emitted item is shown from a new lifecycle-scope coroutine, so
                    // collecting is never blocked by UI work.
                    filed.lifecycleScope.launch {
                        showVideoNode(item, filed, autoNext, cleanHistory)
                    }
                }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
