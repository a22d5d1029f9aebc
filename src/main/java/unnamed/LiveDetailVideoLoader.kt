/*
 * Loads every video source of the live detail screen and fills in the screen from the results.
 * loadAllVideos starts the detail load, clears the sources, then sends each entry of
 * fragment.mVideo through DataSource3.retrieve on IO threads. Each result starts its own media
 * detail load, and the first result also sets the title and loads the player state. A failed
 * retrieval logs the error, shows the error tips and shows a snackbar whose tap runs the whole
 * load again.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.popup.DoubleClickListener
import anime.free.hd.R
import ggg.dd.databinding.FragmentLiveDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LiveDetailVideoLoader(private val fragment: LiveDetailFragment) {

    /**
     * Returns as soon as the collection job starts in fragment.lifecycleScope, so the results
     * arrive later and not before this call returns.
     */
    suspend fun loadAllVideos() {
        fragment.lifecycleScope.launch {
            fragment.loadLiveDetail()
        }

        fragment.resetSources()

        // Counts the sources that returned a result; the first one fills in the title
        var loadedCount = 0

        // launchIn does not suspend, so this block only starts the job; flowOn moves the map step
        // to IO threads.
        withContext(Dispatchers.IO) {
            fragment.mVideo.asFlow()
                .map { source ->
                    // 第一阶段检索
                    DataSource3.retrieve(AppConfigHelper.getSource(source.source), source)
                }
                .catch { e ->
                    Timber.e(e.toString())
                    // This catch handles only failures from the map step above it. After the first
                    // failure the flow ends, and sources later in mVideo are never retrieved.
                    withContext(Dispatchers.Main) {
                        // 异常
                        fragment.lifecycleScope.launch {
                            fragment.loadPlayerState()
                        }
                        (fragment.binding as FragmentLiveDetailBinding).playTips.setText(
                            FrameworkData.context.getString(R.string.video_detail_error_tips))
                        // A tap repeats the full load, including resetSources, and then dismisses
                        // the snackbar.
                        fragment.snackbar?.view?.setOnClickListener(object : DoubleClickListener {
                            override fun onNoDoubleClick(view: View) {
                                fragment.lifecycleScope.launch {
                                    loadAllVideos()
                                }
                                fragment.snackbar?.dismiss()
                            }
                        })
                        fragment.snackbar?.show()
                    }
                }
                .onEach { videoSource ->
                    // 第二阶段检索
                    Timber.d("线路：${videoSource.source}, 检索到的数据：${videoSource}")
                    // A result whose medias is null skips the detail load but still counts toward
                    // loadedCount below.
                    videoSource.medias?.let { medias ->
                        fragment.lifecycleScope.launch {
                            fragment.loadMediaDetails(medias, videoSource)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // loadedCount is only read and changed on the main thread. For example,
                        // with three results the first sets the title and loads the player state,
                        // while the second and third only raise the count to 2 and then 3.
                        if (loadedCount == 0) {
                            (fragment.binding as FragmentLiveDetailBinding).detailTitle.setText(
                                videoSource.title
                            )
                            fragment.lifecycleScope.launch {
                                fragment.loadPlayerState()
                            }
                        }
                        loadedCount++
                    }
                }
                .flowOn(Dispatchers.IO)
                .launchIn(fragment.lifecycleScope)
        }
    }
}
