/*
 * Blocks and listeners of the TV catalog page, all reading and writing the fragment's own fields.
 * Titles arrive one by one into mTvTitleAdapter, and ReloadTask fetches the chosen title's detail
 * and plays it. The state listener either records a start or handles an error with one retry per
 * address and then a fallback. Matches from a search over all sources enter mVideoSourceAdapter in
 * two steps: updateVideoState adds a placeholder and stores its row, and videoCollector later
 * replaces that row.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/*
 * The jobs of the TV catalog page (TvCatalogDetailFragment): the coroutine blocks it launches
 * (the trailing Continuation argument of each is the caller's, unused), its player listener and
 * the listeners of its buttons.
 */

/** The refresh button: the current episode is fetched again and played (through the page's VIP/coin check). */
class RefreshTask(private val fragment: TvCatalogDetailFragment, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replays the current index with startPlay and fromCache both true. The resolution change,
        // by contrast, plays with fromCache false.
        fragment.playEpisode(fragment.mCurrentPlayUrlIndex, startPlay = true, fromCache = true)
    }
}

/** The source list (sourceUrls) changed: its adapter shows it again. */
class SourceListTask(private val fragment: TvCatalogDetailFragment, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Adapter notifications must run on the main thread, so this block switches there whatever
     * dispatcher launched it.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        fragment.mPlayerSourceAdapter.notifyDataSetChanged()
    }
}

/** The page's first load: the theme's videos become the title list, then the current one loads. */
class LoadVideoTask(private val fragment: TvCatalogDetailFragment, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = themeVideosLoad(fragment)
}

/** One video of the theme's list arrives: it is added to the titles; the start index is selected once it is there. */
fun loadVideo(fragment: TvCatalogDetailFragment, video: Video) {
    val adapter = fragment.mTvTitleAdapter
    // Titles are appended one at a time, so the start index is selected only when the last index
    // equals it. With mCurrentPlayUrlIndex 2, the third video to arrive is selected and the
    // earlier ones are not.
    adapter.addData(video)
    if (adapter.data.size - 1 == fragment.mCurrentPlayUrlIndex) adapter.selectItem(fragment.mCurrentPlayUrlIndex)
}

/**
 * The current title (the selected one, else the start index) becomes the video: its details are
 * fetched from its source and its episode plays; [refresh] fetches the media again.
 */
class ReloadTask(
    private val fragment: TvCatalogDetailFragment,
    private val fromUser: Boolean,
    private val refresh: Boolean,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val titles = fragment.mTvTitleAdapter.data
        if (titles.isEmpty()) return
        val selected = fragment.mTvTitleAdapter.currentIndex
        // A selection outside the list falls back to the start index, clamped into range: with 5
        // titles and mCurrentPlayUrlIndex 9, index 4 plays.
        val index = if (selected in titles.indices) selected else fragment.mCurrentPlayUrlIndex.coerceIn(0, titles.size - 1)
        var video = titles[index]
        // The source comes from the video's own source id, so each title can come from a different
        // source.
        fragment.source = AppConfigHelper.getSource(video.source)
        // The fetch runs on IO, and every collected value replaces video, so the last emission
        // wins. On an error the message is logged and the video as fetched so far, or as listed,
        // is kept.
        withContext(Dispatchers.IO) {
            fragment.source.fetch(video, null)
                .catch { Timber.e("error $it") }
                .collect { video = it }
        }
        // The fetched detail replaces the listed entry, so later reloads start from it.
        fragment.mTvTitleAdapter.setData(index, video)
        if (fromUser) {
            // The video heads the page's source list, labelled with its update status.
            val medias = video.medias.orEmpty()
            // Runs on the Default dispatcher with the media list read before the launch.
            fragment.lifecycleScope.launch(Dispatchers.Default) { UpdateVideoSourceCoroutine(medias, fragment)() }
        }
        fragment.mVideo = video
        fragment.mIsDataInited = true
        val config = FrameworkData.appBaseConfig
        // VIP-only titles are marked as the detail page marks its episodes.
        if (config.isVipFunction && config.playIndexNeedVip && !AppConfigHelper.getIsSpVer()) {
            // Indexes are computed over the full title count. This happens only when the VIP
            // function and the play-index VIP rule are both on and getIsSpVer is false.
            fragment.mTvTitleAdapter.setVipIndexes(AppUtils.helper.getVipIndexes(titles.size))
        }
        fragment.binding.detailTitle.text = video.title
        fragment.binding.detailSourceName.text = AppConfigHelper.getSourceText(video.source)
        // mAutoPlay goes in as startPlay and refresh as fromCache.
        fragment.playEpisode(index, fragment.mAutoPlay, refresh)
    }
}

/**
 * The page's player listener: once a source plays, its start is recorded (recordStartPlaying:
 * speed, tips, played URL, player core, play record); a failing one is retried once, then the
 * page falls back to the next player or source.
 */
class ThemeVideosLoad(private val fragment: TvCatalogDetailFragment) : BaseVideoView.SimpleOnStateChangeListener() {
    override fun onPlayStateChanged(playState: Int) {
        val url = fragment.binding.detailPlayer.currentUrl
        when (playState) {
            VideoView.STATE_PLAYING -> {
                fragment.mPlayController.finishLoading()
                fragment.lifecycleScope.launch { fragment.recordStartPlaying() }
            }

            VideoView.STATE_ERROR -> {
                // Each address gets one retry, remembered in retryUrls. A second error on the same
                // address, or an error with no address, goes to playWithFallback.
                if (!url.isNullOrBlank() && !fragment.retryUrls.contains(url)) {
                    fragment.retryUrls.add(url)
                    fragment.retryPlay(url)
                } else {
                    fragment.playWithFallback(url)
                }
            }
        }
    }
}

/** The resolution button: the resolutions of the current media are offered; the chosen one plays from the same position. */
class ResolutionClickListener(private val fragment: TvCatalogDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Labels and lookup share this one key list, so a position in the popup maps back to the
        // same key.
        val keys = fragment.resolutionUrls.keys.toList()
        if (keys.isEmpty()) return
        val popupInfo = PopupInfo()
        popupInfo.atView = view
        popupInfo.isDarkTheme = true
        val popupView = AttachListPopupView(view.context)
        popupView.data = keys.map { it?.name ?: Resolution.UNKNOW.name }.toTypedArray()
        popupView.selectListener = OnSelectListener { position, text ->
            val url = fragment.resolutionUrls[keys[position]] ?: return@OnSelectListener
            fragment.resolution = keys[position]
            fragment.binding.resolutionTv.text = text
            // The current position is saved before playUrl, so the new resolution resumes from
            // there.
            fragment.playPosition = fragment.binding.detailPlayer.currentPosition
            fragment.playUrl(url, fragment.mCurrentPlayUrlIndex, startPlay = true, fromCache = false)
        }
        popupView.popupInfo = popupInfo
        popupView.show()
    }
}

/** An episode of the episode drawer was chosen: it becomes the video and plays. */
class EpisodeClickListener(private val fragment: TvCatalogDetailFragment, private val type: Int) : DrawerCallback {
    override fun onItemClicked(position: Int) {
        TvCatalogDetailFragment.TitleSelectListener(position, fragment).proceed()
    }
}

/** The episode order switch: the title list is reversed (UpdateSeriesSort). */
class SeriesSwitchListener(private val fragment: TvCatalogDetailFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isSourceLoaded holds the order state. An event that matches it, such as a programmatic
        // set to the same value, does nothing, so the list is not reversed twice.
        if (isChecked == fragment.isSourceLoaded) return
        fragment.isSourceLoaded = isChecked
        fragment.lifecycleScope.launch { UpdateSeriesSort(fragment).execute() }
    }
}

/** A speed was chosen: the player takes it and the speed button shows it. */
class SpeedViewUpdater(private val view: View, private val fragment: TvCatalogDetailFragment, private val type: Int) : Runnable {
    override fun run() {
        // The speed is read from the fragment when the runnable runs, so it applies whatever was
        // set last.
        fragment.binding.detailPlayer.setSpeed(fragment.playbackSpeed)
        // The label is the view itself if it is a TextView, else its first child if that is one.
        // Otherwise only the player changes. Example: a speed of 1.5f shows "1.5X".
        val label = view as? TextView ?: (view as? ViewGroup)?.getChildAt(0) as? TextView
        label?.text = "${fragment.playbackSpeed}X"
    }
}

/** SourceListAdapter under the TV catalog page's names. */
fun SourceListAdapter.setSelectedPosition(index: Int) = selectPosition(index)

fun SourceListAdapter.clearSelected() = clearSelections()

/** A match of the search over all sources (SearchAllCoroutine) joins the page's source list, its episodes still "..."; [index] records where. */
fun updateVideoState(video: Video, fragment: TvCatalogDetailFragment, index: Ref.IntRef) {
    val sites = fragment.mVideoSourceAdapter
    // A placeholder with episode text "..." is added at the end, and its row number is stored in
    // index for videoCollector.
    sites.addData(VideoSourceEntity(video, "..."))
    index.element = sites.data.size - 1
}

/** The loaded detail of a match replaces its placeholder in the source list, labelled with its last episode. */
fun videoCollector(fragment: TvCatalogDetailFragment, index: Ref.IntRef, match: Video) = FlowCollector<Video> { value ->
    fragment.lifecycleScope.launch {
        val sites = fragment.mVideoSourceAdapter
        val position = index.element
        // Rows may have shifted since the placeholder was added. The update is dropped unless the
        // stored row still exists and still holds the same video id.
        if (position !in sites.data.indices || sites.data[position].video.id != match.id) return@launch
        // The label is the title of the last media, or "" if there are none.
        sites.setData(position, VideoSourceEntity(value, value.medias?.lastOrNull()?.title.orEmpty()))
    }
}
