/*
 * Refreshes an open movie detail screen in the background by fetching the video's detail again and
 * appending newly found episodes to the fragment's series list. Both requests run as flows in the
 * fragment's lifecycleScope, so invoke returns once they are launched and they stop when that
 * scope ends. The node request only logs its results; the detail request reads the fragment's
 * current video, ignored-media list and series adapter, and its job is kept in loadJob.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateServerVideoData(private val fragment: MovieDetailFragment) {

    suspend operator fun invoke() {
        try {
            // request node
            if (fragment.hasNodes()) {
                // Requests only the node selected in the node adapter, using a copy of the video;
                // emitted nodes are logged and not used further.
                AppConfigHelper.getSource(fragment.mVideo.source).getNodeFlow(
                    video = fragment.mVideo.copy(),
                    node = fragment.mVNodeAdapter.let { it.data[it.selectedIndex] },
                    option = MediaOption(type = MediaOption.FEATCH_UPDATE)
                ).catch { e ->
                    Timber.d(e.toString())
                }.onEach { node ->
                    Timber.d("getDetailFlow.onEach:${node.medias?.size}")
                }.onCompletion {
                    Timber.d("getNodeFlow.onCompletion")
                }.flowOn(Dispatchers.IO).launchIn(fragment.lifecycleScope)
            }

            // request server
            val serverSource = AppConfigHelper.getSource(fragment.mVideo.source)
            val videoCopy = fragment.mVideo.copy()
            fragment.prepareDetailRequest()
            serverSource.getDetailFlow(
                video = videoCopy,
                option = MediaOption(type = MediaOption.FEATCH_UPDATE)
            ).catch {
                Timber.d(it.toString())
            }.onEach { v ->
                try {
                    // The fragment may show another video by the time a result arrives, so any
                    // result whose source or id differs from the current video is dropped instead
                    // of being merged into the wrong list.
                    val video = fragment.mVideo
                    if (video.source != v.source) {
                        Timber.d(".source != .source")
                        return@onEach
                    }
                    if (video.id != v.id) {
                        Timber.d(".id != .id")
                        return@onEach
                    }

                    Timber.d("getDetailFlow.onEach:${v.medias?.size}")
                    v.medias?.let { medias ->
                        if (medias.isNotEmpty()) {
                            val msCurrent = fragment.mSeriesAdapter.data
                            // remove ignored medias.
                            val msNew = if (fragment.ignoredMediaNames.isNotEmpty()) medias.filterNot { nv ->
                                fragment.ignoredMediaNames.any { iv -> iv.source == fragment.mVideo.source && iv.title == nv.title }
                            }.toList()
                            else medias

                            // Compares the adapter's episodes with the filtered new list; a null
                            // result skips the update.
                            val seriesAddList = AppUtils.helper.getAddMediaList(msCurrent, msNew)
                            if (seriesAddList != null) {
                                Timber.d("add new episode count:${seriesAddList.size}")
                                // onEach sits upstream of flowOn(Dispatchers.IO) and so runs on
                                // IO; the adapter changes are launched in lifecycleScope so they
                                // run on that scope's dispatcher.
                                fragment.lifecycleScope.launch {
                                    seriesAddList.forEach {
                                        fragment.mSeriesAdapter.addData(it)
                                    }
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                    Timber.d(e)
                }
            }.onCompletion {
                Timber.d("getDetailFlow.onCompletion")
            }.flowOn(Dispatchers.IO).launchIn(fragment.lifecycleScope).also {
                fragment.loadJob = it
            }

        } catch (e: Exception) {
            // Only errors thrown while building and launching the flows land here; errors inside
            // the flows go to their own catch and onEach handlers.
            Timber.d(e)
        }
    }
}
