/*
 * Runs a video's detail page: it reads a Video from the activity intent, lists its medias as
 * episodes, resolves the chosen episode through the video's source into a list of playable
 * addresses, and hands the selected address to the player. When a play fails, control moves in a
 * fixed order: the next address in the source list (tryNextPlaySource), then the node list, and
 * finally an error tip (playNextOrError). The episode and position live in playIndex and
 * playPosition. They are written to the repository and to a history work request on pause, on
 * episode switches and on destroy. For unpaid users, VIP time and coin checks decide whether an
 * episode is flagged for the free-watch timer, and an ad countdown can be placed between episodes.
 * Java helper classes reach the page's private steps through the companion's @JvmStatic
 * forwarders.
 */
package unnamed

import unnamed.TrueFlagCallback as UnlikeCallback
import unnamed.FalseFlagCallback as LikeCallback
import unnamed.UserChangedEvent as VipChangedEvent
import com.lxj.xpopup.interfaces.OnSelectListener
import unnamed.ScreenScale as VideoScaleType
import unnamed.ApiRepository.INSTANCE as FavoriteRepository
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory as CorePlayerFactory
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as AltPlayerFactory
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory as SystemPlayerFactory
import unnamed.DataSource3 as VideoSource
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.core.PopupInfo
import af.player.dk.MetaStandardVideoController
import af.widget.layoutmanager.GridLayoutManagerWrapper
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import af.worker.HistoryVideoWorker
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import anime.free.hd.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.impl.AttachListPopupView
import ggg.dd.databinding.FragmentMovieDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.DoubleClickListener
import app.popup.DrawerListPopup
import app.popup.FeedbackPopup
import app.popup.TextBubblePopup
import java.util.concurrent.TimeUnit
import progress.CountdownUnit

/**
 * The base class supplies startTime, playSuccess, reportWatchTime, openChild, scheduleTimer and
 * delayThen, as used below. The page registers itself as the click listener of its buttons through
 * onNoDoubleClick.
 */
@Suppress("NAME_SHADOWING")
class MovieDetailFragment : TimedPlayerFragment<FragmentMovieDetailBinding>(), DoubleClickListener {
    companion object {
        /**
         * Both constants hold 0, so flags and DEFAULT_INDEX compare equal wherever either is read.
         */
        const val DEFAULT_INDEX = 0
        /** The marker CallbackRouter reads (as TvCatalogDetailFragment.flags). */
        const val flags = DEFAULT_INDEX

        // The names the page's Java jobs (PlayerErrorCoroutine, ResolveErrorHandler, PlaySourceFallback,
        // MovieDetailFragmentLoader, PlayerStateListener) call this page's steps by.
        @JvmStatic fun playUrl(fragment: MovieDetailFragment, url: String) = fragment.retryPlayOnce(url)
        /**
         * Forwards to tryNextPlaySource. That step either auto-advances to the next address,
         * retries the current one once, or ends in playNextOrError.
         */
        @JvmStatic fun playNextSource(fragment: MovieDetailFragment) = fragment.tryNextPlaySource()
        @JvmStatic fun setSwitching(fragment: MovieDetailFragment, switching: Boolean) = fragment.setSwitching(switching)
        @JvmStatic fun hideLoadingView(fragment: MovieDetailFragment) = fragment.hideLoadingView()
        @JvmStatic fun isSeriesVideo(fragment: MovieDetailFragment) = fragment.isSeriesVideo()
        @JvmStatic fun showShareWebTip(fragment: MovieDetailFragment) = fragment.showShareWebTip()
        /**
         * Either starts the ad countdown or, when the time and count limits are not yet met, plays
         * the next episode at once.
         */
        @JvmStatic fun maybeShowAd(fragment: MovieDetailFragment) = fragment.maybeShowAd()
        /** After the ad break (ShowAdListener). */
        @JvmStatic fun playNextEpisode(fragment: MovieDetailFragment) = fragment.playNextEpisode()
        /** The banner under the player (ad stand-in: shows nothing). */
        @JvmStatic fun loadAds(fragment: MovieDetailFragment) {
            // After the fragment is detached there is no activity, so the banner is not requested
            // at all.
            val activity = fragment.activity ?: return
            AdManager2.getAdIdProvider()?.showBanner(activity, fragment.binding.adView)
        }
        /**
         * This opens the same attached list as the more button, only anchored at the given view.
         */
        @JvmStatic fun showSpeedMenu(fragment: MovieDetailFragment, anchor: View?) = fragment.showMoreMenu(anchor)
        /**
         * The new video replaces the current one, and its episodes are loaded with the index and
         * position reset to zero.
         */
        @JvmStatic fun openVideo(fragment: MovieDetailFragment, video: Video) = fragment.setVideo(video, false, true)
        @JvmStatic fun setReversedOrder(fragment: MovieDetailFragment, reversed: Boolean) = fragment.updateReversedOrder(reversed)

        /** Selects the source at [index] of the current episode and plays it. */
        @JvmStatic fun playSource(fragment: MovieDetailFragment, index: Int) {
            val adapter = fragment.mPlayerSourceAdapter
            // An out-of-range index, including any index on an empty list, returns without
            // changing the selection or starting a play.
            if (index !in adapter.data.indices) return
            // The selection is set before the resolve so that the list highlight and
            // getCurrentMedia already point at the address being loaded.
            adapter.selectedPosition = index
            fragment.playResolved(adapter.data[index])
        }
    }

    /**
     * Holds the running cross-source search. It is cancelled before a new search starts and when
     * the view is destroyed.
     */
    private var searchJob: Job? = null
    /**
     * Counts calls to maybeShowAd since the last ad. It is reset to 0 whenever an ad break starts.
     */
    private var adMediaCount = 0
    /** Set once an ad has played on this page; a start after it is not logged as a play start. */
    var isAdPlayed = false
    /**
     * Time of the last ad in milliseconds. onViewCreated sets it, so the first ad also waits the
     * full configured minutes.
     */
    private var lastAdTime = 0L
    var loadJob: Job? = null
    /**
     * Holds the collection of the current episode's resolve. cancelTimerJob stops it before a new
     * episode, so a slower earlier resolve cannot load its address over the new one.
     */
    @JvmField var timerJob: Job? = null

    // 播放参数
    private var shareUrl: String? = null
    /**
     * Set true by getVideoData while the medias are read, and false on the main thread just before
     * onSourcesLoaded.
     */
    @Volatile
    var isLoading = false
    /**
     * True from playEpisode or onSourceSwitching until loadPlayUrl has handed an address to the
     * player, or until the episode resolve fails.
     */
    @JvmField
    @Volatile
    var isSwitching = false
    /**
     * Assigned in getVideoData from mVideo.source. Any call that reaches it before the first
     * getVideoData throws.
     */
    lateinit var source: VideoSource
    /**
     * mVideo is the video being shown and mOriginVideo the one the page was opened with. Both are
     * replaced together by setVideo and saved separately in onSaveInstanceState.
     */
    lateinit var mVideo: Video
    private lateinit var mOriginVideo: Video
    @JvmField
    var playPosition: Long = 0
    /**
     * The episode to start at. onSourcesLoaded clamps it to the last media before playing.
     */
    @JvmField var playIndex = 0
    var isInitialized = false
    /**
     * Passed to the first playSeriesIndex as shouldSave, so the first play of a video runs the
     * coin check and writes history.
     */
    private var isFirstPlay = true
    var isLiked = false
    var isReversedOrder = false
    /**
     * 0, 1 or 2 for the factory chosen by applyPlayerFactory or switchPlayerFactory.
     */
    @JvmField var playerType = 0
    /**
     * True while an unpaid user's episode is playing without VIP. onSourcesLoaded clears it before
     * each playSeriesIndex.
     */
    private var isVipPending = false
    var lastSourceName: String? = null
    private var watchedRecord: WatchedRecord? = null
    @JvmField var pendingUrl: String? = null
    @JvmField var isDetailLoaded = false
    private lateinit var playerCallBack: PlayerStateListener
    lateinit var mPlayController: MetaStandardVideoController

    // RecyclerView
    private lateinit var layoutManager1: LinearLayoutManagerWrapper
    private lateinit var sourceLayoutManager: LinearLayoutManagerWrapper
    private lateinit var layoutManager2: GridLayoutManagerWrapper
    lateinit var mSeriesAdapter: SeriesAdapter
    lateinit var mPlayerSourceAdapter: SourceListAdapter
    private lateinit var mSimiAdapter: DramaListAdapter
    private lateinit var mVideoSourceAdapter: VideoSourceAdapter
    lateinit var mVNodeAdapter: NodeAdapter
    var snackbar: Snackbar? = null

    // 缓存数据
    var playSpeed = 1.0F
    /**
     * Episode indexes marked as VIP-only. playNextEpisode runs an ad before moving into any of
     * them.
     */
    private var pendingIndexes: ArrayList<Int> = ArrayList()
    @JvmField var sourceTimes: HashMap<String, Long> = HashMap()
    /**
     * Saved into and restored from the instance state. Restoring appends to whatever the lists
     * already hold.
     */
    @JvmField var retryUrls: ArrayList<String> = ArrayList()
    @JvmField var successUrls: ArrayList<String> = ArrayList()
    private val pendingMedia: ArrayList<Any?> = ArrayList()
    /**
     * Ids of addresses whose one failback retry has been used. clearPlayerSources empties it
     * whenever the source list is reset.
     */
    private val failedSources: ArrayList<String> = ArrayList()
    private val playbackTimer = PlaybackTimer()

    // Stay time is TimedPlayerFragment's watch time: from the page's startTime, counted once a play
    // has started (playSuccess), and reported as the source's watch time when the page goes.
    private val isStayTiming get() = playSuccess
    private val stayStartTime get() = startTime
    /**
     * Thin aliases over the base class, named for how this page uses them.
     */
    private fun reportStayTime(source: Long, minutes: Long) = reportWatchTime(source, minutes)
    private fun reportEvent(type: Long, child: String) = openChild(type, child)
    private fun scheduleTask(task: () -> Unit) = scheduleTimer(task)

    /** Set once a play of this page has started (LogStartPlayingTask). */
    @JvmField var isLoaded = false
    /** An unpaid user's free watch is timed: 30 s after a play starts the VIP check runs (LogStartPlayingTask).
     *  playSeriesIndex sets it (isVipPending) when it lets an unpaid user's episode play. */
    val freeWatchTiming get() = isVipPending
    /** The play-time timer's disposables: LogStartPlayingTask adds its timer, stopTimer stops it. */
    val disposables: PlaybackTimer get() = playbackTimer
    /**
     * The delay is given in seconds and is passed straight to the base class's delayThen.
     */
    fun runDelayed(block: () -> Unit, secs: Long) = delayThen(block, secs)
    /** The speed label after a speed was picked from a menu anchored at [view] (FloatInputViewCallback). */
    fun updateSpeedView(view: View) = updateSpeedText(playSpeed.toString())
    /** The next source of the episode (PlayByUrlAndHeaderCoroutine, when a play address is not a URL). */
    fun playNextSource() = tryNextPlaySource()
    /** Before a new detail request (UpdateServerVideoData) the previous one is cancelled; the new one is kept in loadJob. */
    fun prepareDetailRequest() = cancelLoadJob()

    /** Ticks each minute (on the timer's thread) while the page is open: once the player plays, the stay counts. */
    private class StayTimerTask(private val fragment: MovieDetailFragment) : () -> Unit {
        // It only ever sets playSuccess to true, never back. One tick while the player is playing
        // is enough for onDestroy to report the stay.
        override fun invoke() {
            if (fragment.binding.detailPlayer.isPlaying) fragment.playSuccess = true
        }
    }
    /**
     * Filled from AppConfigHelper at the end of onViewCreated. It stays an empty list before that.
     */
    var ignoredMediaNames: List<IgnoreMedia> = ArrayList()
    private var extraItems: ArrayList<Any?> = ArrayList()

    /**
     * The bubble shows only when all of these hold: a non-blank shareUrl, a source that allows web
     * sharing, no mark for today, and the player not in fullscreen. Marking the day after show()
     * limits it to once a day.
     */
    private fun showShareWebTip() {
        val url = shareUrl
        if (url != null && !url.isBlank()) {
            if (AppConfigHelper.checkShareWeb(mVideo.source)) {
                binding.more.visibility = View.VISIBLE
                if (!AppConfigHelper.getDialogShowToday("app_share_web") && !binding.detailPlayer.isFullScreen) {
                    val options = PopupInfo()
                    options.isDestroyOnDismiss = true
                    options.atView = binding.more
                    options.hasShadowBg = false
                    val popup = TextBubblePopup(
                        requireContext(),
                        FrameworkData.context.getString(R.string.share_video_web_info)
                    )
                    // The 3 dp radius is converted to pixels for the current screen.
                    popup.setBubbleRadius(DisplayUtils.dpToPx(requireContext(), 3.0F))
                    popup.popupInfo = options
                    popup.show()
                    AppConfigHelper.setDialogShowToday("app_share_web")
                }
            }
        }
    }

    /**
     * The controller's loading view can be null, in which case nothing happens.
     */
    private fun hideLoadingView() {
        mPlayController.loadingView?.visibility = View.GONE
    }

    /**
     * For example, a video "Movie" and a media titled "Ep 2" give "Movie(Ep 2)". Any exception
     * keeps the plain video title.
     */
    private fun buildVideoTitle(media: Media): String {
        var title = mVideo.title
        try {
            title = StringBuilder().append(mVideo.title).append('(').append(media.title).append(')').toString()
        } catch (e: Exception) {
        }
        return title
    }

    fun hasNodes(): Boolean {
        return mVNodeAdapter.data.size > 0
    }

    /**
     * A hasEpisode of 2 marks a series. savePlayHistory passes this as shouldPost, so only series
     * post VideoUpdatedEvent.
     */
    private fun isSeriesVideo(): Boolean {
        return mVideo.hasEpisode == 2
    }

    /**
     * With watchAdMin 10 and watchAdMediaNum 2, the ad starts on the third call made at least 10
     * minutes after lastAdTime. Each earlier call plays the next episode directly.
     */
    private fun maybeShowAd() {
        adMediaCount += 1
        val watchAdMin = AppConfigHelper.getWatchAdMin()
        val watchAdMediaNum = AppConfigHelper.getWatchAdMediaNum()
        if (TimeUtils.now() - lastAdTime >= watchAdMin * 60000L && adMediaCount > watchAdMediaNum) {
            // The current episode is released first, so the stream stops while the countdown runs.
            releasePlayer()
            val adListener = ShowAdListener(this)
            val countdownView = mPlayController.adCountdownView
            // A countdown that is absent or already visible is left alone. The time and counter
            // below are still reset in both cases.
            if (countdownView != null && countdownView.visibility != View.VISIBLE) {
                countdownView.setListener(adListener)
                countdownView.bringToFront()
                countdownView.visibility = View.VISIBLE
                countdownView.progressView.setProgress(0.0F)
                // A five-second countdown driven by CountdownTick. The companion notes that
                // ShowAdListener plays the next episode after the break.
                countdownView.progressView.configure(CountdownTick(countdownView), 5L, CountdownUnit.SECONDS, 5L)
                countdownView.progressView.start()
            }
            lastAdTime = System.currentTimeMillis()
            adMediaCount = 0
        } else {
            playNextEpisode()
        }
    }

    /**
     * Reloads the same address at the current position, using the header of the selected source.
     * If the selected index is outside the list, the lookup throws and the retry runs without
     * headers.
     */
    private fun retryPlayOnce(url: String) {
        binding.playTips.text = FrameworkData.context.getString(R.string.retry_play_once)
        AnalyticsHub.showMessage(FrameworkData.context.getString(R.string.retry_play_once))
        try {
            setPlayPosition(binding.detailPlayer.currentPosition)
            loadPlayUrl(
                null,
                url,
                mPlayerSourceAdapter.data[mPlayerSourceAdapter.selectedIndex].header,
                true
            )
        } catch (e: Exception) {
            loadPlayUrl(null, url, null, true)
        }
    }

    private fun setSwitching(isSwitching: Boolean) {
        this.isSwitching = isSwitching
    }

    /**
     * isBackup is passed on as playSeriesIndex's isAutoPlay. startPlayback decides whether the
     * video is first stored with the current index and position.
     */
    private fun onSourcesLoaded(isBackup: Boolean, startPlayback: Boolean, medias: List<Media>) {
        // lifecycleScope dispatches on Main.immediate, so when this is called on the main thread
        // the episode list is filled before playSeriesIndex reads it below.
        lifecycleScope.launch {
            mSeriesAdapter.setList(medias)
        }
        if (startPlayback) {
            lifecycleScope.launch(Dispatchers.Default) {
                VideoDataRepository.saveOrUpdateVideo(mVideo, playIndex, playPosition, false, null)
            }
        }
        // With 5 medias and playIndex 7 the index becomes 4. With no medias it becomes -1, the
        // scroll is skipped, and playSeriesIndex shows the network error toast.
        if (playIndex >= medias.size) {
            playIndex = medias.size - 1
        }
        binding.detailSourceName.text = AppConfigHelper.getSourceText(mVideo.source)
        updateSourceInfo()
        binding.detailTitle.text = mVideo.title
        binding.summaryTitle.visibility = if (!mVideo.summary.isBlank()) View.VISIBLE else View.GONE
        binding.summaryTitle.setOnClickListener(SummaryClickListener(this, 0))
        val index = playIndex
        if (index != -1) {
            // When the video has no medias the count is taken as 1, so index 0 still scrolls.
            val mediaCount = mVideo.medias?.size ?: 1
            if (index < mediaCount) {
                binding.recyclerView.scrollToPosition(playIndex)
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(playIndex, 0)
            }
        }
        // The flag is cleared before playSeriesIndex, which sets it again when an unpaid user's
        // episode plays.
        isVipPending = false
        val coverList = mVideo.cover
        // The cover is loaded only if its first entry is non-blank and not on the configured
        // no-show list. Loader errors are ignored.
        if (coverList != null && !coverList.isEmpty() && !AppConfigHelper.getNoShowPicList().contains(coverList[0])) {
            try {
                if (!coverList[0].isBlank()) {
                    mPlayController.loadCover(coverList[0])
                }
            } catch (e: Exception) {
            }
        }
        refreshLikeState()
        // isFirstPlay acts as shouldSave, so the first play of a page runs the coin check and
        // saves history.
        playSeriesIndex(playIndex, isFirstPlay, isBackup)
        val config = FrameworkData.appBaseConfig
        // Only when both the VIP function and per-index VIP are on, and the build is not the sp
        // version, does the helper mark VIP indexes for the media count. Those indexes go both to
        // the episode list and to pendingIndexes.
        if (config.isVipFunction && config.playIndexNeedVip && !AppConfigHelper.getIsSpVer()) {
            val videoMedias = mVideo.medias
            if (videoMedias != null) {
                val indexes = AppUtils.helper.getVipIndexes(videoMedias.size)
                pendingIndexes = indexes as ArrayList<Int>
                mSeriesAdapter.setVipIndexes(indexes)
            }
        }
        lifecycleScope.launch {
            // The node row is shown only while the node adapter holds entries.
            binding.nodeLy.visibility = if (hasNodes()) View.VISIBLE else View.GONE
        }
        // Offers the remove-ad and sponsor actions each time a video's episodes are loaded.
        SnackbarUtil.showRemoveAdSnackbar(
            lifecycleScope,
            binding.root,
            RemoveAdAction(this),
            SponsorAction(this)
        )
    }

    /**
     * For example, with 3 addresses and the last one selected under auto-switch, there is no next
     * address. The code then falls to a single failback retry of that address, and after that to
     * playNextOrError.
     */
    private fun tryNextPlaySource() {
        val currentIndex = mPlayerSourceAdapter.selectedIndex
        val nextIndex = currentIndex + 1
        var canFailback = false
        // media stays null when the selection is past the list end, for example after
        // clearPlayerSources emptied it. That leads straight to playNextOrError.
        val media: Media?
        if (currentIndex < mPlayerSourceAdapter.data.size) {
            var failback = false
            if (mPlayerSourceAdapter.data[currentIndex].canFailback()) {
                val id = mPlayerSourceAdapter.data[currentIndex].id
                // If the lookup throws, the address counts as already failed, so no retry is made.
                val notFailed = try {
                    !failedSources.contains(id)
                } catch (e: Exception) {
                    false
                }
                if (notFailed) {
                    failback = true
                }
            }
            canFailback = failback
            media = mPlayerSourceAdapter.data[currentIndex].copyStateClear()
        } else {
            media = null
        }
        // Auto-switch takes priority. When a next address exists it is selected and resolved, and
        // the failback retry is skipped.
        if (AppConfigHelper.getSwitchPlayAuto()) {
            if (nextIndex < mPlayerSourceAdapter.data.size) {
                lifecycleScope.launch {
                    mPlayerSourceAdapter.selectedPosition = nextIndex
                    mPlayerSourceAdapter.notifySelectionChanged()
                    playResolved(mPlayerSourceAdapter.data[nextIndex])
                }
                return
            }
        }
        if (media != null) {
            if (canFailback) {
                val id = media.id
                // The id is recorded before the retry, so a second failure of the same address
                // goes on to playNextOrError.
                addFailedSource(id)
                onSourceSwitching()
                lifecycleScope.launch {
                    setPlayPosition(binding.detailPlayer.currentPosition)
                }
                // A state-cleared copy of the current address is resolved again, and its result
                // replaces the player's address at the kept position.
                source.getPlayMedia(media, null)
                    .onEach { playMedia -> loadPlayUrl(null, playMedia.url, playMedia.header, true) }
                    .catch { playNextOrError() }
                    .flowOn(Dispatchers.IO)
                    .launchIn(lifecycleScope)
            } else {
                playNextOrError()
            }
        } else {
            playNextOrError()
        }
    }

    /** A source chosen from the list is resolved through the source when chosen (a backup may hold only a link in ext). */
    private fun playResolved(media: Media) {
        // The collection is launched on lifecycleScope and is not kept in timerJob, so
        // cancelTimerJob does not stop it. Any error goes to playNextOrError.
        source.getPlayMedia(media, null)
            .onEach { playMedia -> loadPlayUrl(null, playMedia.url, playMedia.header, true) }
            .catch { playNextOrError() }
            .flowOn(Dispatchers.IO)
            .launchIn(lifecycleScope)
    }

    /** Coins and VIP state shown beside the player, refreshed when playback starts. */
    fun refreshPlayInfo() = updateCoinText()

    /**
     * The coin label animates from the shown value to the stored one over 1000 ms. For example,
     * "20" shown and 10 stored counts 20 down to 10.
     */
    private fun updateCoinText() {
        val coinValue = AppConfigHelper.coin.toString()
        try {
            updateVipVisibility()
            val currentText = binding.vipLy.coinTv.text.toString()
            // A blank label, as on first fill, or an unchanged value, is set directly without
            // animation.
            if (!currentText.isBlank() && currentText != coinValue) {
                val coinTv = binding.vipLy.coinTv
                // Label text that is not a number throws here, and the catch falls back to setting
                // the text directly.
                val currentCoin = currentText.toFloat()
                val newCoin = coinValue.toFloat()
                coinTv.startValue = currentCoin
                coinTv.endValue = newCoin
                coinTv.duration = 1000
                coinTv.enableIntegerMode()
                coinTv.startAnimation()
            } else {
                binding.vipLy.coinTv.text = coinValue
            }
        } catch (e: Exception) {
            binding.vipLy.coinTv.text = coinValue
        }
    }

    /**
     * The text only sets the label. The player and the controller take the playSpeed field.
     */
    fun updateSpeedText(speedText: String) {
        binding.speedTv.text = speedText
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The speed is stored on the IO dispatcher, and storage errors are ignored.
                AppConfigHelper.setPlaySpeed(playSpeed)
            } catch (e: Exception) {
            }
        }
        binding.detailPlayer.setSpeed(playSpeed)
        mPlayController.updateSpeed(playSpeed.toString())
    }

    /**
     * The VIP panel is hidden while VIP time is still valid, or when the VIP function is off or
     * the build is the sp version.
     */
    private fun updateVipVisibility() {
        val root = binding.vipLy.root
        val config = FrameworkData.appBaseConfig
        var vipVisibility = View.VISIBLE
        if (config.isVipFunction && !AppConfigHelper.getIsSpVer()) {
            // 7258089599 is the expiry used for lifetime VIP
            val vipEnd = if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()
            // The VIP end is in seconds and is multiplied by 1000 to compare against the clock's
            // milliseconds.
            if (System.currentTimeMillis() <= vipEnd * 1000L) {
                vipVisibility = View.GONE
            }
        } else {
            vipVisibility = View.GONE
        }
        root.visibility = vipVisibility
    }

    /**
     * Only runs for logged-in users. It builds a trimmed History entry and hands it to
     * HistoryVideoWorker instead of writing it here.
     */
    private fun saveHistory() {
        if (AppConfigHelper.loginStatus) {
            val context = requireContext()
            val video = mVideo
            // Any failure while trimming or serializing falls back to an entry with only id,
            // source, title and cover.
            val history: History = try {
                val copy = video.copy()
                var mediaUrl: String? = null
                val medias = copy.medias
                // Only the first media is kept, with its backups, header and address cleared
                // before it is turned into JSON.
                if (medias != null && !medias.isEmpty()) {
                    val first = medias[0]
                    first.backup = ArrayList()
                    first.header = null
                    first.url = ""
                    mediaUrl = Gson().toJson(first)
                }
                val coverImages = copy.cover
                val coverUrl: String = if (coverImages != null && !coverImages.isEmpty()) {
                    coverImages[0]
                } else {
                    ""
                }
                // These fields are dropped so that the serialized video stays small before the
                // 512-character check below.
                copy.medias = null
                copy.cover = null
                copy.tags = ArrayList()
                copy.summary = ""
                copy.sport = null
                copy.artists = ""
                val videoJson = Gson().toJson(copy)
                // JSON payloads over 512 characters are left out of the history entry
                if (videoJson.length <= 512 &&
                    (mediaUrl == null || mediaUrl.isBlank() || mediaUrl.length <= 512)
                ) {
                    History(
                        null,
                        video.id.toString(),
                        video.source.toInt(),
                        video.title,
                        coverUrl,
                        data = videoJson,
                        extb = mediaUrl
                    )
                } else {
                    History(null, video.id.toString(), video.source.toInt(), video.title, coverUrl)
                }
            } catch (e: Exception) {
                val cover = video.cover
                val coverUrl = if (cover != null && cover.isEmpty()) {
                    ""
                } else {
                    video.cover?.get(0).toString()
                }
                History(null, video.id.toString(), video.source.toInt(), video.title, coverUrl)
            }
            // The worker reads work_type 0 and the History JSON from its input data.
            val builder = HashMap<String, Any>()
            builder["work_type"] = 0
            builder["work_json"] = Gson().toJson(history)
            val workData = Data(builder)
            Data.toByteArrayInternal(workData)
            // A one-time request with linear backoff, tagged AddHistoryWorker so it can be found
            // by tag.
            val request = OneTimeWorkRequest.Builder(HistoryVideoWorker::class.java)
            request.setBackoffCriteria(
                BackoffPolicy.LINEAR,
                0L,
                TimeUnit.MILLISECONDS
            )
            request.addTag("AddHistoryWorker")
            request.setInputData(workData)
            val workRequest = request.build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    // 任务控制
    private fun cancelTimerJob() {
        // Cancelling a null or already finished job does nothing. Any exception is swallowed, like
        // in the helpers below.
        try {
            timerJob?.cancel()
        } catch (e: Exception) {
        }
    }

    private fun cancelLoadJob() {
        try {
            loadJob?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Stops the play-time timer that LogStartPlayingTask adds. releasePlayer calls it as well.
     */
    fun stopTimer() {
        try {
            playbackTimer.stop()
        } catch (e: Exception) {
        }
    }

    private fun cancelSearch() {
        try {
            searchJob?.cancel(null)
        } catch (e: Exception) {
        }
    }

    // 播放控制
    fun switchPlayerFactory(shouldSave: Boolean) {
        // Toggles between two factories. From AltPlayerFactory it goes to CorePlayerFactory (type
        // 0); from any other factory, the system one included, it goes to AltPlayerFactory (type
        // 1). The current address is then reloaded at the current position.
        try {
            if (binding.detailPlayer.currentPlayerFactory is AltPlayerFactory) {
                binding.detailPlayer.setPlayerFactory(CorePlayerFactory())
                if (shouldSave) {
                    savePlayerType(0)
                }
            } else {
                binding.detailPlayer.setPlayerFactory(AltPlayerFactory())
                if (shouldSave) {
                    savePlayerType(1)
                }
            }
            // The position is read before loadPlayUrl releases the player, so the new factory
            // resumes at the same point.
            setPlayPosition(binding.detailPlayer.currentPosition)
            val url: String = binding.detailPlayer.currentUrl
            val media = getCurrentMedia()
            loadPlayUrl(null, url, media?.header, true)
        } catch (e: Exception) {
        }
    }

    private fun playEpisode(index: Int, shouldSave: Boolean, isAutoPlay: Boolean) {
        // The media is read before anything else, so the index must be valid. playSeriesIndex
        // checks the upper bound.
        val media = mSeriesAdapter.data[index]
        isSwitching = true
        // Stops the previous episode's resolve so that its address cannot arrive after this one.
        cancelTimerJob()
        lifecycleScope.launch {
            // The progress of the episode being left is saved first. saveEpisodeProgress reads
            // mSeriesAdapter.selectedIndex, which is changed two lines below.
            if (isAutoPlay) {
                saveEpisodeProgress(getCurrentMedia())
            }
            mSeriesAdapter.selectedIndex = index
            mSeriesAdapter.notifyDataSetChanged()
            playIndex = index
            // The episode is resolved through its source first (MovieDetailFragmentLoader); its sources are
            // listed as MediaItemResolver lists them (the resolved media, then its backups), the first one
            // chosen: a failing one moves to the next (tryNextPlaySource).
            timerJob = source.resolve(media.copy(), MediaOption("", 0, MediaOption.MEDIA_FETCH_LIST))
                .flowOn(Dispatchers.IO)
                .onEach { resolved ->
                    mPlayerSourceAdapter.setList(arrayListOf(resolved).apply { addAll(resolved.backup ?: emptyList()) })
                    // For example, a resolved media with two backups gives three entries, and the
                    // first one is selected.
                    mPlayerSourceAdapter.selectedPosition = 0
                    // The tip shows the video title with the episode title in parentheses.
                    loadPlayUrl(buildVideoTitle(resolved), resolved.url, resolved.header, shouldSave)
                }
                .catch { setSwitching(false); playNextOrError() }
                .launchIn(lifecycleScope)
        }
    }

    private fun setVideo(video: Video, sortReversed: Boolean, autoPlay: Boolean) {
        // It runs first so that, when executed immediately on the main thread, it records the
        // previous video with its position before both are reset.
        savePlayHistory()
        binding.refreshLayout.scrollTo(0, 0)
        playIndex = 0
        setPlayPosition(0L)
        isFirstPlay = true
        releasePlayer()
        mOriginVideo = video
        mVideo = video
        isDetailLoaded = false
        getVideoData(true, autoPlay)
    }

    /**
     * Returns null when the selection is past the list end, or when reading it throws.
     */
    private fun getCurrentMedia(): Media? {
        try {
            val currentIndex = mPlayerSourceAdapter.selectedIndex
            if (currentIndex < mPlayerSourceAdapter.data.size) {
                return mPlayerSourceAdapter.data[currentIndex]
            }
        } catch (e: Exception) {
        }
        return null
    }

    // 播放核心逻辑
    private fun getVideoData(isFirstLoad: Boolean, sortReversed: Boolean) {
        // isFirstLoad is passed to onSourcesLoaded as isBackup and sortReversed as startPlayback.
        // The player is released and the source lists are cleared before the medias are read.
        isLoading = true
        lifecycleScope.launch {
            releasePlayer()
            // The source must be picked before onSourcesLoaded, because playEpisode resolves
            // episodes through it.
            source = AppConfigHelper.getSource(mVideo.source)
            lifecycleScope.launch {
                binding.detailTitle.text = mVideo.title
            }
            clearPlayerSources()
            withContext(Dispatchers.IO) {
                // A video without medias is handled as an empty list, which onSourcesLoaded turns
                // into the network error toast.
                val medias = mVideo.medias ?: ArrayList()
                withContext(Dispatchers.Main) {
                    isLoading = false
                    onSourcesLoaded(isFirstLoad, sortReversed, medias)
                }
            }
        }
    }

    /**
     * Cancels every running job and timer, then shows a single "..." entry for the current video
     * in the source strip and re-enables search.
     */
    private fun resetSourceList() {
        cancelSearch()
        cancelLoadJob()
        cancelTimerJob()
        stopTimer()
        isReversedOrder = false
        mVideoSourceAdapter.setList(arrayListOf(VideoSourceEntity(mVideo, "...")))
        mVideoSourceAdapter.setSelectedPosition(0)
        binding.searchBtn.isEnabled = true
        binding.nodeLy.visibility = View.GONE
    }

    /**
     * A null media does nothing. Otherwise the series selection is written into the media's
     * episode and stored with the current playPosition on IO.
     */
    private fun saveEpisodeProgress(ll: Media?) {
        if (ll != null) {
            ll.episode = mSeriesAdapter.selectedIndex
            lifecycleScope.launch(Dispatchers.IO) {
                VideoDataRepository.saveOrUpdateVideo(mVideo, ll.episode, playPosition, false, null)
            }
        }
    }

    private fun loadPlayUrl(
        title: String?,
        url: String,
        headers: HashMap<String, String>?,
        shouldSave: Boolean
    ) {
        // The work hops to the main thread because the player's release, setUrl and start must run
        // there.
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                if (title != null) {
                    binding.playTips.text = title
                }
                // Releasing first stops the previous stream before the new address and headers are
                // set.
                binding.detailPlayer.release()
                binding.detailPlayer.setUrl(url, headers)
                binding.detailPlayer.start()
                // The address is with the player: the switch is over (as SourceResolver ends it), so this
                // play's start is logged (PlayerStateListener) and an unpaid user's free watch is timed.
                isSwitching = false
                // shouldSave false, as passed by playEpisode for a non-first auto play, loads the
                // address without writing history.
                if (shouldSave) {
                    savePlayHistory()
                }
            }
        }
    }

    /**
     * A non-empty list and an index below its size are required. Otherwise the network error toast
     * is shown.
     */
    fun playSeriesIndex(index: Int, shouldSave: Boolean, isAutoPlay: Boolean) {
        if (mSeriesAdapter.data.isNotEmpty() && index < mSeriesAdapter.data.size) {
            // With the VIP function off, or in the sp version, the episode plays directly at the
            // end of this method.
            if (FrameworkData.appBaseConfig.isVipFunction) {
                if (!AppConfigHelper.getIsSpVer()) {
                    val vipEnd = if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()
                    if (System.currentTimeMillis() <= vipEnd * 1000L) {
                        playEpisode(index, shouldSave, isAutoPlay)
                    } else if (shouldSave) {
                        // For example, an unpaid user with 5 coins on a first play gets the toast
                        // and the coin dialog. The episode still plays, and isVipPending is set to
                        // true.
                        if (AppConfigHelper.coin < 10) {
                            if (FrameworkData.appBaseConfig.isVipFunction) {
                                AnalyticsHub.showToast(FrameworkData.context.getString(R.string.less_coin_to_do))
                                try {
                                    val dialog = AlertDialog.Builder(requireActivity())
                                    dialog.setTitle(R.string.share_get_coin_title)
                                    dialog.setMessage(R.string.share_get_coin_info)
                                    dialog.setCancelable(true)
                                    dialog.setPositiveButton(R.string.confirm, GetCoinDialogListener(this, 0))
                                    dialog.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
                                    dialog.show()
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // VIP time is read again here, so a VIP gained while this runs clears
                        // isVipPending.
                        val stillVipEnd =
                            if (!AppConfigHelper.isForeverVip()) AppConfigHelper.getVipTime() else 7258089599L
                        if (System.currentTimeMillis() <= stillVipEnd * 1000L) {
                            playEpisode(index, shouldSave, isAutoPlay)
                            isVipPending = false
                        } else {
                            playEpisode(index, shouldSave, isAutoPlay)
                            isVipPending = true
                        }
                    } else {
                        // Without shouldSave, an unpaid user's episode plays without the coin
                        // check and without the free-watch flag.
                        playEpisode(index, shouldSave, isAutoPlay)
                    }
                    return
                }
            }
            playEpisode(index, shouldSave, isAutoPlay)
            return
        }
        AnalyticsHub.showToast(FrameworkData.context.resources.getString(R.string.net_error))
    }

    private fun playNextEpisode() {
        // Counts from the series selection, not from playIndex. With 10 episodes and the last one
        // selected, only the no-next toast is shown.
        var nextIndex = mSeriesAdapter.selectedIndex
        if (nextIndex < mSeriesAdapter.data.size - 1) {
            AnalyticsHub.showMessage(FrameworkData.context.getString(R.string.next_video_play))
            // If index 4 is in pendingIndexes while 3 is selected, an ad runs first and episode 4
            // plays when it finishes.
            nextIndex++
            if (pendingIndexes.contains(nextIndex)) {
                runWithAd(1, object : AdFinishListener {
                    override fun onFinish() {
                        playSeriesIndex(nextIndex, true, true)
                    }
                })
            } else {
                playSeriesIndex(nextIndex, true, true)
            }
        } else {
            AnalyticsHub.showToast(FrameworkData.context.getString(R.string.no_next_video))
        }
    }

    // 其他辅助函数
    fun releasePlayer() {
        // Stops the player and the play-time timer together, so no play time is counted while
        // nothing plays.
        binding.detailPlayer.release()
        stopTimer()
    }

    override fun onDestroy() {
        if (isStayTiming) {
            // Whole minutes by integer division. For example, 150000 ms reports 2.
            val minutes = (TimeUtils.now() - stayStartTime) / 60000
            reportStayTime(mVideo.source, minutes)
        }
        releasePlayer()
        FrameworkData.appBaseConfig
        // lifecycleScope is already cancelled here and the source list may be empty: the episode
        // and position are stored at once, from the series selection.
        VideoDataRepository.saveOrUpdateVideo(mVideo, mSeriesAdapter.selectedIndex, playPosition, false, null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Matches the register in onViewCreated, so onVipEvent is delivered only while the view
        // exists.
        EventBus.getDefault().unregister(this)
        cancelSearch()
        cancelLoadJob()
        cancelTimerJob()
        stopTimer()
        // The banner tied to adView is destroyed before the view goes away.
        AdManager.getBannerAd()?.destroy(binding.adView)
        super.onDestroyView()
    }

    // 事件处理
    override fun onNoDoubleClick(view: View?) {
        // The branch is chosen by the clicked view's id. A null view matches no branch.
        when (view?.id) {
            // The setting popup's nested listener starts a source search only for its own child
            // id.
            R.id.tk -> showPlaySetting(
                ScaleChangeCallback(this),
                PlaySettingCallback(this, 1),
                object : DoubleClickListener {
                    override fun onNoDoubleClick(view: View?) {
                        if (view != null) {
                            if (view.id == R.id.fd) {
                                lifecycleScope.launch {
                                    searchSource()
                                }
                            }
                        }
                    }
                }
            )

            R.id.a17 -> showSeriesPopup(view)

            R.id.w5 -> searchSource()

            // The download list opens only after the ad finishes. The loading view is shown until
            // the main-thread block runs.
            R.id.i2 -> runWithAd(2, object : AdFinishListener {
                override fun onFinish() {
                    showLoading()
                    lifecycleScope.launch(Dispatchers.Default) {
                        withContext(Dispatchers.Main) {
                            hideLoadingView()
                            showDownloadListPopup(this@MovieDetailFragment, mVideo)
                        }
                    }
                }
            })

            R.id.qj -> lifecycleScope.launch {
                showMoreMenu(binding.more)
            }

            // For a source of 12, the text reads like "------\n-Title[Ep 3]12-" followed by the
            // encoded episode id. An invalid selection leaves it empty.
            R.id.jg -> lifecycleScope.launch {
                var text = ""
                try {
                    text = StringBuilder().append("------\n-")
                        .append(mVideo.title).append('[')
                        .append(mSeriesAdapter.data[mSeriesAdapter.selectedIndex].title).append(']')
                        .append(mVideo.source).append('-')
                        .append(FrameworkData.encodeId(mSeriesAdapter.data[mSeriesAdapter.selectedIndex].id))
                        .toString()
                } catch (e: Exception) {
                }
                requireContext()
                val options = PopupInfo()
                options.isMoveUpToKeyboard = true
                options.isRequestFocus = true
                options.isDestroyOnDismiss = true
                val popup = FeedbackPopup(requireContext(), text)
                popup.popupInfo = options
                popup.show()
            }

            R.id.nl -> lifecycleScope.launch {
                if (AppConfigHelper.loginStatus) {
                    // The icon flips before the repository call returns. The result is passed to
                    // the callback built for this page.
                    if (isLiked) {
                        isLiked = false
                        updateLikeIcon()
                        FavoriteRepository.deleteFavorite(
                            mVideo.source.toInt(),
                            mVideo.id,
                            this@MovieDetailFragment,
                            UnlikeCallback(this@MovieDetailFragment)
                        )
                    } else {
                        AnalyticsEvents.trackLikeVideo(mVideo)
                        isLiked = true
                        updateLikeIcon()
                        FavoriteRepository.addFavorite(
                            FavoriteItem.fromVideo(mVideo),
                            this@MovieDetailFragment,
                            LikeCallback(this@MovieDetailFragment)
                        )
                    }
                } else {
                    // Not logged in: the request handler's login page is opened instead of
                    // changing the like.
                    FrameworkData.sIRequestHandler.toLogin()
                }
            }
        }
    }

    override fun onPause() {
        // The position is stored before savePlayHistory, which records playPosition.
        setPlayPosition(binding.detailPlayer.currentPosition)
        savePlayHistory()
        binding.detailPlayer.pause()
        // When the play state reads 1 after the pause, the player and its timer are released as
        // well.
        if (binding.detailPlayer.currentPlayState == 1) {
            releasePlayer()
        }
        super.onPause()
        AdManager.getBannerAd()?.refresh(binding.adView)
    }

    override fun onResume() {
        super.onResume()
        // Resumes the player paused in onPause, then refreshes the coins, the banner and the VIP
        // panel.
        binding.detailPlayer.resume()
        updateCoinText()
        AdManager.getBannerAd()?.refresh(binding.adView)
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                updateVipVisibility()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The live position is taken here, so the saved state matches the player at the moment the
        // state is saved.
        playPosition = binding.detailPlayer.currentPosition
        outState.putLong("playPosition", playPosition)
        outState.putInt("playIndex", playIndex)
        // Both videos are saved without their medias, so a restore brings back videos with no
        // episode list.
        outState.putString("originVideo", Gson().toJson(mOriginVideo.copy(medias = null)))
        outState.putString("video", Gson().toJson(mVideo.copy(medias = null)))
        // The lists are copied into new ArrayLists, the type putStringArrayList takes.
        val successList = ArrayList<String>()
        val retryList = ArrayList<String>()
        successList.addAll(successUrls)
        retryList.addAll(retryUrls)
        outState.putStringArrayList("successUrls", successList)
        outState.putStringArrayList("retryUrls", retryList)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Registered before any other step. onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        val video: Video = Gson().fromJson(
            requireActivity().intent.getStringExtra("video").toString(),
            object : TypeToken<Video>() {}.type
        )
        mVideo = video
        mOriginVideo = video
        // The intent's index and position are the defaults. A repository record with a non-blank
        // vid replaces them below.
        playIndex = requireActivity().intent.getIntExtra("playIndex", 0)
        playPosition = requireActivity().intent.getLongExtra("playPosition", 0L)
        val fromType = requireActivity().intent.getIntExtra("from", -1)
        val eventVideo = mVideo
        val map = HashMap<String, String>()
        map["Device_ID"] = DeviceIds.getUniqueDeviceId()
        map["From_type"] = fromType.toString()
        map["Video_id"] = eventVideo.id
        map["Video_name"] = eventVideo.title
        map["Video_source"] = AppConfigHelper.getSourceText(eventVideo.source)
        map["DAY"] = AppUtils.helper.today()
        // Every listener gets VIDEO_DETAIL_STAY with the device, source type, video and day
        // fields. Errors from a listener are ignored.
        val reporters = AnalyticsHub.listeners
        if (reporters != null) {
            try {
                if ("VIDEO_DETAIL_STAY".startsWith("LANGUAGE")) {
                    reporters[reporters.size - 1].onEvent("VIDEO_DETAIL_STAY", map)
                } else {
                    for (reporter in reporters) {
                        reporter.onEvent("VIDEO_DETAIL_STAY", map)
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Resumes from the last stored episode and position of this video.
        val tbVideo = VideoDataRepository.getLastIndexTbVideo(mVideo)
        if (tbVideo != null) {
            val vid: String = tbVideo.vid
            if (!vid.isBlank()) {
                setPlayPosition(tbVideo.position.toLong())
                playIndex = tbVideo.videoIndex
                isFirstPlay = true
            }
        }
        binding.playTips.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.playTips.isFocusable = true
        binding.playTips.isFocusableInTouchMode = true
        binding.playTips.setSingleLine(true)
        binding.playTips.isSelected = true
        // Built here but not shown. It is kept in the snackbar field.
        snackbar = Snackbar.make(binding.lyMediaPlayChoose, R.string.video_detail_error_tips, Snackbar.LENGTH_INDEFINITE)
        binding.vipLy.buyVip.setOnClickListener(BuyVipClickListener(this, 1))
        binding.vipLy.getCoin.setOnClickListener(GetCoinClickListener(this, 1))
        binding.vipLy.coinTv.setOnClickListener(CoinClickListener(this, 1))
        binding.vipLy.iconIv.setOnClickListener(VipIconClickListener(this, 1))
        binding.playHelp.setOnClickListener(PlayHelpClickListener(this, 1))
        binding.vipLy.coinTv.text = AppConfigHelper.coin.toString()
        binding.detailSourceName.text = AppConfigHelper.getSourceText(mVideo.source)
        binding.platinumIv.visibility = if (mVideo.vip == 0) View.GONE else View.VISIBLE
        binding.lySpeed.setOnClickListener(SpeedClickListener(this, 0))
        // The listener gets this page, so player state changes come back to the fragment.
        playerCallBack = PlayerStateListener(this)

        // All adapters are created before resetSourceList and getVideoData, which write to them.
        mVideoSourceAdapter = VideoSourceAdapter(ArrayList<VideoSourceEntity>())
        mVideoSourceAdapter.addChildClickViewIds(R.id.m5)
        mVideoSourceAdapter.setOnItemClickListener(VideoSourceItemClick(this, 0))
        // Orientation 0 is horizontal, giving a single-row strip.
        binding.recyclerSource.layoutManager = LinearLayoutManagerWrapper(requireContext(), 0, false)
        binding.recyclerSource.adapter = mVideoSourceAdapter
        resetSourceList()

        // The controller must exist before getVideoData, because onSourcesLoaded loads the cover
        // through it.
        mPlayController = MetaStandardVideoController(requireContext())
        mPlayController.setEnableOrientation(true)
        val cover = mVideo.cover
        val coverUrl: String = if (cover == null || cover.isEmpty()) {
            ""
        } else {
            mVideo.cover!![0]
        }
        mPlayController.initControlView(mVideo.title, coverUrl, ContentType.MOVIE, ControllerCallback(this))
        binding.detailPlayer.setVideoController(mPlayController)
        binding.detailPlayer.addOnStateChangeListener(playerCallBack)
        mPlayController.setShowBottomProgress(AppConfigHelper.getShowBottomProgress())
        mPlayController.setEnableOrientation(AppConfigHelper.getSensorProgress())

        mSeriesAdapter = SeriesAdapter(ArrayList<Media>())
        mSeriesAdapter.addChildClickViewIds(R.id.m1)
        mSeriesAdapter.setOnItemClickListener(SeriesItemClick(this, 0))
        layoutManager1 = LinearLayoutManagerWrapper(requireContext(), 0, false)
        watchedRecord = WatchedRecord(requireContext())
        binding.recyclerView.layoutManager = layoutManager1
        binding.recyclerView.adapter = mSeriesAdapter

        mSimiAdapter = DramaListAdapter(ArrayList<Video>())
        mSimiAdapter.addChildClickViewIds(R.id.m3)
        mSimiAdapter.setOnItemClickListener(SimilarItemClick(this, 0))
        // Similar videos are laid out three per row.
        layoutManager2 = GridLayoutManagerWrapper(requireContext(), 3)
        binding.recyclerViewSimilarity.layoutManager = layoutManager2
        binding.recyclerViewSimilarity.adapter = mSimiAdapter

        mPlayerSourceAdapter = SourceListAdapter(ArrayList<Media>())
        mPlayerSourceAdapter.addChildClickViewIds(R.id.m1)
        mPlayerSourceAdapter.setOnItemClickListener(PlayerSourceItemClick(this, 0))
        sourceLayoutManager = LinearLayoutManagerWrapper(requireContext(), 0, false)
        binding.rvMediaUrl.layoutManager = sourceLayoutManager
        binding.rvMediaUrl.adapter = mPlayerSourceAdapter

        mVNodeAdapter = NodeAdapter(ArrayList<VideoNode>())
        mVNodeAdapter.addChildClickViewIds(R.id.m1)
        mVNodeAdapter.setOnItemClickListener(NodeItemClick(this, 0))
        binding.recyclerVNode.layoutManager = LinearLayoutManagerWrapper(requireContext(), 0, false)
        binding.recyclerVNode.adapter = mVNodeAdapter

        applyScaleType(VideoScaleType.DEFAULT)
        clearPlayerSources()
        playSpeed = AppConfigHelper.getPlaySpeed()
        updateSpeedText(playSpeed.toString())
        binding.switchBtn.isChecked = AppConfigHelper.getSwitchPlayAuto()
        // Starting the ad clock here makes the first ad wait the configured minutes from page
        // open.
        lastAdTime = System.currentTimeMillis()
        // When meta auth reports no access, episodes are not loaded unless the source equals 9000.
        // MetaAuthHelper handles the video instead.
        if (AppConfigHelper.isMetaAuthNoAccesss() && mVideo.source != 9000L) {
            MetaAuthHelper.onNoAccess(mVideo)
        } else {
            // The first load plays without the backup flag and stores the video with its start
            // index and position.
            getVideoData(false, true)
            updateSourceInfo()
        }
        binding.more.setOnClickListener(this)
        binding.download.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.title1Tv.setOnClickListener(this)
        binding.searchBtn.setOnClickListener(this)
        binding.playSetting.setOnClickListener(this)
        binding.feedback.setOnClickListener(this)
        binding.switchBtn.setOnCheckedChangeListener(AutoSwitchCheckedListener.INSTANCE)
        binding.seriesSwitchBtn.setOnCheckedChangeListener(SeriesOrderCheckedListener(this))
        reportEvent(14L, AppConfigHelper.getSourceText(mVideo.source))
        // Starts the per-minute tick that marks the stay as counted once the player plays.
        scheduleTask(StayTimerTask(this))
        ignoredMediaNames = AppConfigHelper.getIgnoreMediaNameList()
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // This runs after onViewCreated, so saved values replace the intent and repository values
        // for any step that reads them later.
        if (bundle != null) {
            if (bundle.containsKey("video")) {
                mVideo = Gson().fromJson(bundle.getString("video"), object : TypeToken<Video>() {}.type)
            }
            if (bundle.containsKey("originVideo")) {
                mOriginVideo = Gson().fromJson(bundle.getString("originVideo"), object : TypeToken<Video>() {}.type)
            }
            if (bundle.containsKey("playPosition")) {
                playPosition = bundle.getLong("playPosition")
            }
            if (bundle.containsKey("playIndex")) {
                playIndex = bundle.getInt("playIndex")
            }
            // Saved addresses are appended, not replacing what the lists already hold.
            if (bundle.containsKey("successUrls")) {
                val stringArrayList = bundle.getStringArrayList("successUrls")
                if (stringArrayList != null) {
                    successUrls.addAll(stringArrayList)
                }
            }
            if (bundle.containsKey("retryUrls")) {
                val stringArrayList = bundle.getStringArrayList("retryUrls")
                if (stringArrayList != null) {
                    retryUrls.addAll(stringArrayList)
                }
            }
        }
    }

    private fun clearPlayerSources() {
        mPlayerSourceAdapter.setList(ArrayList())
        mPlayerSourceAdapter.selectedPosition = 0
        mPlayerSourceAdapter.notifySelectionChanged()
        // Clearing the ids gives each address of a new list its own failback retry.
        failedSources.clear()
        clearShareUrl()
    }

    /**
     * The more button is hidden together with the share address, so the share tip cannot show for
     * an old address.
     */
    private fun clearShareUrl() {
        shareUrl = null
        binding.more.visibility = View.GONE
    }

    fun saveHistoryRecord(position: Long, source: String, shouldPost: Boolean) {
        try {
            // Only sources in the search movie type list are saved, unless saving plays from other
            // sites is enabled.
            val typeList = ArrayList<Any?>()
            typeList.addAll(AppConfigHelper.getSearchMovieTypeList())
            if (!typeList.contains(mVideo.source) && !AppConfigHelper.needSaveOtherSitesPlay) {
                return
            }
            // Positions of 1000 ms or less are not saved.
            if (position > 1000L) {
                // In reversed order the index is mirrored. For example, 10 episodes with 2
                // selected save as 7.
                val index = if (isReversedOrder) {
                    mSeriesAdapter.data.size - 1 - mSeriesAdapter.selectedIndex
                } else {
                    mSeriesAdapter.selectedIndex
                }
                // savePlayHistory passes the node selection as the source, so this is blank only
                // when another caller passes a blank one.
                if (!source.isBlank()) {
                    val record = PlayRecord(mVideo, source, position.toString(), index)
                    VideoDataRepository.addHistoryVideo(record, mOriginVideo)
                    if (shouldPost) {
                        EventBus.getDefault().post(VideoUpdatedEvent())
                    }
                    saveHistory()
                    // The node index is stored only when nodes exist, otherwise null.
                    val nodeIndex = if (mVNodeAdapter.data.isEmpty()) {
                        null
                    } else {
                        mVNodeAdapter.selectedIndex.toString()
                    }
                    VideoDataRepository.saveOrUpdateVideo(mVideo, index, position, false, nodeIndex)
                }
            }
        } catch (e: Exception) {
        }
    }

    // 视频管理
    private fun searchSource() {
        // The button stays disabled and the node row visible while MovieSearchAllCoroutine runs on
        // IO.
        binding.searchBtn.isEnabled = false
        binding.nodeLy.visibility = View.VISIBLE
        cancelSearch()
        // The search id joins source and video id. For example, source 3 and id "77" give "377".
        val id = StringBuilder().append(mVideo.source).append(mVideo.id).toString()
        val searchKey = AppUtils.getSearchName(mVideo.title)
        searchJob = lifecycleScope.launch(Dispatchers.IO) {
            MovieSearchAllCoroutine(searchKey, this@MovieDetailFragment, id).run(this)
            withContext(Dispatchers.Main) {
                binding.searchBtn.isEnabled = true
                binding.nodeLy.visibility = View.GONE
            }
        }
    }

    private fun savePlayerType(type: Int) {
        try {
            // The key hashes source and id, the same key applyPlayerFactory reads, so the choice
            // is kept per video.
            KeyValueStore.setIntValue("core_" + StringCodec.hash("${mVideo.source}${mVideo.id}"), type)
            playerType = type
        } catch (e: Exception) {
        }
    }

    private fun setPlayPosition(position: Long) {
        playPosition = position
    }

    /**
     * The scale value goes to the player and its label to the resolution text.
     */
    fun applyScaleType(scaleType: VideoScaleType) {
        binding.detailPlayer.setScreenScaleType(scaleType.value)
        binding.resolutionTv.text = scaleType.string
    }

    private fun playNextOrError() {
        var playNext = true
        // With nodes left after the selected one, the selection moves to the next node. Nothing
        // here starts a play.
        if (mVNodeAdapter.data.isNotEmpty()) {
            val current = mVNodeAdapter.selectedIndex
            if (current < mVNodeAdapter.data.size - 1) {
                val nodeIndex = current + 1
                // With 3 nodes and 2 selected there is no next node, so the error path below
                // applies.
                lifecycleScope.launch {
                    mVNodeAdapter.selectedIndex = nodeIndex
                    mVNodeAdapter.notifyDataSetChanged()
                }
            } else {
                playNext = false
            }
        } else {
            playNext = false
        }
        // The error shows only when no next node exists and the player is not playing. The
        // per-video factory is set again before the tip.
        if (!playNext && !binding.detailPlayer.isPlaying) {
            applyPlayerFactory()
            AnalyticsHub.showToast(FrameworkData.context.getString(R.string.play_error))
            binding.playTips.text = FrameworkData.context.getString(R.string.play_error)
            lifecycleScope.launch {
                hideLoadingView()
            }
        }
    }

    // 事件监听
    private fun showMoreMenu(anchor: View?) {
        // The list items come from a string array, and the choice is handled by MoreMenuCallback
        // with the same anchor.
        val context = requireContext()
        val options = PopupInfo()
        options.hasShadowBg = false
        options.isViewMode = true
        options.isDarkTheme = true
        options.atView = anchor
        val items = FrameworkData.context.resources.getStringArray(R.array.z)
        val callback = MoreMenuCallback(this, anchor)
        val popup = AttachListPopupView(context)
        popup.data = items
        popup.iconIds = null
        // Gravity 17 is center, so the item text is centered.
        popup.contentGravity = 17
        popup.selectListener = callback
        popup.popupInfo = options
        popup.show()
    }

    /**
     * The current episode is highlighted in a drawer opened from the right, and a pick goes
     * through SeriesSelectCallback.
     */
    private fun showSeriesPopup(view: View) {
        requireContext()
        val options = PopupInfo()
        options.popupPosition = PopupPosition.Right
        options.hasStatusBarShadow = true
        options.isDestroyOnDismiss = true
        val context1 = requireContext()
        val episodes = mSeriesAdapter.data
        val currentIndex = mSeriesAdapter.selectedIndex
        val callback = OnSelectListener { position, _ -> SeriesSelectCallback(position, this).proceed() }
        val popup = DrawerListPopup(context1, episodes, currentIndex, callback)
        popup.popupInfo = options
        popup.show()
    }

    private fun applyPlayerFactory() {
        try {
            // A stored choice of 0 or 1 for this video wins. Otherwise the repository's best type
            // for the source is used.
            val savedType = KeyValueStore.getIntValue("core_" + StringCodec.hash("${mVideo.source}${mVideo.id}"), -1)
            when (savedType) {
                0 -> {
                    playerType = 0
                    binding.detailPlayer.setPlayerFactory(CorePlayerFactory())
                }

                1 -> {
                    playerType = 1
                    binding.detailPlayer.setPlayerFactory(AltPlayerFactory())
                }

                else -> {
                    // Values other than 0, 1 and 2 leave the current factory in place while still
                    // setting playerType.
                    val bestType = VideoDataRepository.getBestPlayerBySource(mVideo.source)
                    playerType = bestType
                    when (bestType) {
                        0 -> binding.detailPlayer.setPlayerFactory(CorePlayerFactory())
                        1 -> binding.detailPlayer.setPlayerFactory(AltPlayerFactory())
                        2 -> binding.detailPlayer.setPlayerFactory(SystemPlayerFactory())
                    }
                }
            }
        } catch (e: Exception) {
            // If reading the stored choice throws, the same per-source choice is made.
            val bestType = VideoDataRepository.getBestPlayerBySource(mVideo.source)
            playerType = bestType
            when (bestType) {
                0 -> binding.detailPlayer.setPlayerFactory(CorePlayerFactory())
                1 -> binding.detailPlayer.setPlayerFactory(AltPlayerFactory())
                2 -> binding.detailPlayer.setPlayerFactory(SystemPlayerFactory())
            }
        }
    }

    fun updateLikeIcon() {
        binding.likeIcon.setImageResource(if (isLiked) R.drawable.hz else R.drawable.hx)
    }

    /**
     * These helpers run their step on lifecycleScope, so they apply on the main thread and only
     * while the lifecycle is active.
     */
    private fun onPlayStarted() {
        lifecycleScope.launch {
            hideLoadingView()
            showShareWebTip()
        }
    }

    private fun onPlayFailed() {
        lifecycleScope.launch {
            tryNextPlaySource()
        }
    }

    private fun refreshLikeState() {
        lifecycleScope.launch {
            updateLikeIcon()
        }
    }

    private fun playIndexLater(index: Int, shouldSave: Boolean) {
        lifecycleScope.launch {
            playSeriesIndex(index, shouldSave, true)
        }
    }

    /**
     * The id is added on the main thread, where tryNextPlaySource reads the list.
     */
    private fun addFailedSource(id: String) {
        lifecycleScope.launch {
            failedSources.add(id)
        }
    }

    /**
     * Only the flag changes. saveHistoryRecord uses it to mirror the saved episode index, and the
     * list order is not touched here.
     */
    private fun updateReversedOrder(reversed: Boolean) {
        lifecycleScope.launch {
            isReversedOrder = reversed
        }
    }

    private fun onSourceSwitching() {
        lifecycleScope.launch {
            setSwitching(true)
        }
    }

    private fun saveMediaState(media: Media) {
        lifecycleScope.launch {
            saveEpisodeProgress(media)
        }
    }

    /**
     * The node selection is passed as the source and isSeriesVideo as shouldPost.
     */
    private fun savePlayHistory() {
        lifecycleScope.launch {
            saveHistoryRecord(playPosition, mVNodeAdapter.selectedIndex.toString(), isSeriesVideo())
        }
    }

    /**
     * Shows the source choice row once episodes are known.
     */
    private fun updateSourceInfo() {
        lifecycleScope.launch {
            binding.lyMediaPlayChoose.visibility = View.VISIBLE
        }
    }

    /**
     * Delivered on the main thread while the view is registered, so the VIP panel follows VIP
     * changes at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipEvent(event: VipChangedEvent) {
        updateVipVisibility()
    }
}
