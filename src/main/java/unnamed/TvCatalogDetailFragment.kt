/*
 * Runs a TV detail page that plays one video's episodes through binding.detailPlayer and offers
 * alternative sources, resolutions, speed, favourites and a search over all sources. onViewCreated
 * reads the theme from the intent, builds the adapters and starts LoadVideoTask. Playback then
 * flows playEpisode → playMediaAt → playByMedia. playByMedia collects source.mediaFlow through
 * MediaCollector, which stores mCurrentMedia and resolutionUrls and starts the source tasks, and
 * then plays via playUrl → startPlayUrl. Failed playback goes to playWithFallback, which switches
 * the player factory, then moves to the next source, and finally gives up. mMediaNowId marks the
 * latest request so that late results are dropped, and the page's state is saved to and restored
 * from the Bundle as Gson JSON.
 */
package unnamed

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory as kv1
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as t31
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory as i8
import unnamed.AnalyticsHub as CommonUtils
import unnamed.ControllerCallback as SpeedCallbackImpl
import unnamed.AutoSwitchCheckedListener.INSTANCE as SwitchListener
import unnamed.DismissDialogListener.INSTANCE as DialogCancelListener
import unnamed.MediaOption as RecordOptions
import unnamed.CleanBackUpMediaCoroutine as CheckSourcesTask
import unnamed.VideoSourceAdapter as AdapterExtension
import unnamed.UserChangedEvent as VipEvent
import unnamed.ContentType as PlayMode
import unnamed.ApiRepository.INSTANCE as FavoriteRepository
import com.chad.library.adapter.base.BaseQuickAdapter

import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.core.PopupInfo
import af.player.dk.MetaStandardVideoController
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView
import app.popup.GridDrawerPopup as DrawerListPopup
import app.popup.DoubleClickListener
import ggg.dd.databinding.FragmentTvDetailBinding
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * 电视播放详情
 */
class TvCatalogDetailFragment : TimedPlayerFragment<FragmentTvDetailBinding>(), DoubleClickListener {
    /**
     * Supplies mediaFlow, which resolves a media into playable entries, and recordMedia, which
     * stores the watched media for the video.
     */
    lateinit var source: DataSource3
    /**
     * Assigned later by the loading code, replaced by TitleSelectListener when another title is
     * picked, and restored from the saved Bundle, so check isInitialized before reading it early.
     */
    lateinit var mVideo: Video
    lateinit var mTheme: Category
    /**
     * Set by MediaCollector, cleared when the media flow fails or a new title is picked. playUrl
     * does nothing while it is null.
     */
    var mCurrentMedia: Media? = null
    /**
     * The key whose URL playByMedia plays from resolutionUrls. MediaCollector sets it together
     * with that entry.
     */
    var resolution: Resolution? = null
    /**
     * Millisecond offset handed to skipPositionWhenPlay. It is captured in onPause, retryPlay and
     * onSaveInstanceState, and playUrl zeroes it when fromCache is true.
     */
    var playPosition: Long = 0
    /**
     * Episode index now playing. playByMedia compares it with the requested index to decide
     * whether the source list must be rebuilt.
     */
    var mCurrentPlayUrlIndex = 0
    var mIsDataInited = false
    var mAutoPlay = true
    var isLiked = false
    /**
     * Player choice for the source as returned by VideoDataRepository: 0 maps to kv1, 1 to t31 and
     * 2 to i8 in selectBestPlayer. playWithFallback only swaps factories while the current factory
     * still matches this value.
     */
    var bestPlayerType = 0
    var intentUrl: String? = null
    var listUtils: ListUtils? = null
    /**
     * Id of the most recently requested media. MediaCollector and the end of playByMedia ignore
     * any result whose id differs, so a slow older request cannot overwrite a newer one.
     */
    var mMediaNowId: String? = null

    lateinit var playerCallBack: ThemeVideosLoad

    /**
     * 播放器控制器
     */
    lateinit var mPlayController: MetaStandardVideoController

    lateinit var layoutManager1: LinearLayoutManagerWrapper
    lateinit var sourceLayoutManager: LinearLayoutManagerWrapper

    lateinit var mTvTitleAdapter: TvTitleAdapter
    lateinit var mPlayerSourceAdapter: SourceListAdapter
    lateinit var mVideoSourceAdapter: AdapterExtension

    /**
     * Index into sourceUrls of the source being played. playWithFallback advances it, resetSources
     * puts it back to 0, and it is saved as "mSourcePosition".
     */
    var sourcePosition = 0

    var mSnackbar: Snackbar? = null

    /**
     * At most one search runs at a time: cancelSearch stops this job before a new one starts and
     * when the view is destroyed.
     */
    var searchJob: Job? = null

    /** Set once a source plays (TimedPlayerFragment.playSuccess): onDestroy reports the watch time only then. */
    var isStarted: Boolean
        get() = playSuccess
        set(value) {
            playSuccess = value
        }

    /** The names this page's helpers use (UpdateResolutionCoroutine, UpdateSeriesSort, ApplyTitleAdapter, ThemeVideosLoad.kt). */
    val currentMedia: Media? get() = mCurrentMedia

    /**
     * Alias for mCurrentPlayUrlIndex, used by the helper classes.
     */
    var playIndex: Int
        get() = mCurrentPlayUrlIndex
        set(value) {
            mCurrentPlayUrlIndex = value
        }

    /** The episode order switch: on means the titles are reversed (UpdateSeriesSort). */
    var isSourceLoaded = false

    /**
     * Same as reloadVideo, under the name the helpers call.
     */
    fun reloadData(refresh: Boolean) = reloadVideo(refresh)

    /** The names of the play-start record (LogStartPlayingContinuation.recordStartPlaying). */
    val isReverseOrder: Boolean get() = isSourceLoaded

    val playSpeed: Float get() = playbackSpeed

    fun buildPlayTips(): String = randomPlayTip()

    var currentPlayUrl: String? = null

    /**
     * These getters return the fragment's own list and map objects, so anything a helper adds
     * through them changes the state that onSaveInstanceState writes out.
     */
    val playedUrls: ArrayList<String> get() = successUrls

    val playStartTimes: HashMap<String, Long> get() = mMediaTimero

    var hasStartedPlaying: Boolean
        get() = isStarted
        set(value) {
            isStarted = value
        }

    val playRecord: Media? get() = mCurrentMedia

    /** The search over all sources ended (SearchAllCoroutine): the search button works again. */
    fun onSearchFinished() {
        binding.searchBtn.isEnabled = true
    }


    companion object {

        /**
         * Episode index used when the launching intent carries no "playIndex".
         */
        const val DEFAULT_INDEX = 0

        /** DEFAULT_INDEX under the name CallbackRouter reads. */
        const val flags = DEFAULT_INDEX

    }

    /**
     * 倍数设置
     */
    var playbackSpeed: Float = 1f

    var mediaList: ArrayList<Media> = ArrayList()

    /**
     * MediaCollector clears this map and puts one entry, the collected media's URL under its
     * resolution. updateResolutionVisibility shows the resolution control only when it holds more
     * than one key.
     */
    var resolutionUrls: TreeMap<Resolution?, String> = TreeMap<Resolution?, String>()

    /**
     * The same list object is given to mPlayerSourceAdapter, so clearing or filling it here
     * changes the rows the source list shows.
     */
    var sourceUrls: ArrayList<Media> = ArrayList()

    var mMediaTimero: HashMap<String, Long> = HashMap()

    /**
     * retryUrls and successUrls survive recreation: onSaveInstanceState writes copies and
     * onViewStateRestored appends them back.
     */
    var retryUrls: ArrayList<String> = ArrayList()

    var successUrls: ArrayList<String> = ArrayList()


    /**
     * setCompoundDrawables draws a drawable only if it has bounds, so the bounds are first set to
     * the drawable's minimum size. The icon is placed on top of the like view and chosen by
     * isLiked.
     */
    fun updateLikeIcon() {
        val iconRes = if (isLiked) {
            R.drawable.hz
        } else {
            R.drawable.hx
        }
        val drawable = ResourcesCompat.getDrawable(resources, iconRes, null)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.like.setCompoundDrawables(null, drawable, null, null)

    }

    /**
     * Keeps the current position and replays the same URL at the same episode. fromCache is false
     * so that playUrl does not zero playPosition and playback resumes where it stopped.
     */
    fun retryPlay(url: String) {
        binding.playTips.text = getString(R.string.retry_play_once)
        CommonUtils.showTip(getString(R.string.retry_play_once))
        playPosition = binding.detailPlayer.currentPosition
        playUrl(url, mCurrentPlayUrlIndex, startPlay = true, fromCache = false)
    }

    /**
     * Shows the VIP bar only when the VIP function is enabled, the app is not the special version,
     * and the current time in milliseconds is past the stored VIP time, which is kept in seconds
     * and scaled by 1000.
     */
    fun updateVipVisibility() {
        binding.vipLy.root.visibility =
            if (FrameworkData.appBaseConfig.isVipFunction && !AppConfigHelper.getIsSpVer() && (System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L)) View.VISIBLE else View.GONE
    }

    /**
     * Watch time is reported in whole minutes, and only if a source actually played. For example,
     * 150000 ms since startTime gives 150000 / 60000 = 2. The player is released before
     * logMediaFinish records the current media.
     */
    override fun onDestroy() {
        if (isStarted) {
            val duration = (TimeUtils.now() - startTime) / 60000
            Timber.d("播放时长: $duration")
            reportWatchTime(mVideo.source, duration)
        }
        binding.detailPlayer.release()
        FrameworkData.appBaseConfig
        logMediaFinish()
        super.onDestroy()
    }

    /**
     * Unregisters from EventBus, matching the register call in onViewCreated, and stops any
     * running source search along with the view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        cancelSearch()
        super.onDestroyView()
    }

    /**
     * Handles clicks by view id. The listener type is meant to filter out repeated taps before
     * this is called.
     */
    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            R.id.w5 -> {
                // The search button stays disabled until SearchAllCoroutine calls
                // onSearchFinished. Any earlier search is cancelled before the new job starts on
                // IO.
                binding.searchBtn.isEnabled = false
                binding.nodeLy.visibility = View.VISIBLE
                cancelSearch()
                // The search key joins the video's source and id into one string.
                val videoId = "${mVideo.source}${mVideo.id}"
                val name = AppUtils.getSearchName(mVideo.title)
                Timber.d("searchbegin: ${mVideo.title}")
                searchJob = lifecycleScope.launch(Dispatchers.IO) {
                    SearchAllCoroutine(name, this@TvCatalogDetailFragment, videoId).searchAll()
                }
            }
            R.id.a17 -> showResolutionMenu(v)
            R.id.qj -> lifecycleScope.launch(block = RefreshTask(this, null))
            // The favourite toggle needs a login, otherwise it opens the login screen. The icon
            // flips before the request is sent, and each onFailure puts isLiked and the icon back
            // and shows the server message.
            R.id.nl -> lifecycleScope.launch {
                if (AppConfigHelper.loginStatus) {
                    if (isLiked) {
                        isLiked = false
                        updateLikeIcon()
                        FavoriteRepository.deleteFavorite(
                            mVideo.source.toInt(),
                            mVideo.id,
                            this@TvCatalogDetailFragment,
                            object : ResponseObserver<Any>() {
                                override fun getType2(): Type {
                                    return object : TypeToken<Any>() {}.type
                                }

                                override fun onFailure(status: Int, msg: String?) {
                                    CommonUtils.showToast(msg)
                                    isLiked = true
                                    updateLikeIcon()
                                }

                                override fun onSuccess(data: Any) {
                                }
                            })
                    } else {
                        AnalyticsEvents.logFavorite(mVideo)
                        isLiked = true
                        updateLikeIcon()
                        val favoriteItem = FavoriteItem.fromVideo(mVideo)
                        FavoriteRepository.addFavorite(favoriteItem, this@TvCatalogDetailFragment,
                            object : ResponseObserver<Any>() {
                                override fun getType2(): Type {
                                    return object : TypeToken<Any>() {}.type
                                }

                                override fun onFailure(status: Int, msg: String?) {
                                    CommonUtils.showToast(msg)
                                    isLiked = false
                                    updateLikeIcon()
                                }

                                override fun onSuccess(data: Any) {
                                }
                            })
                    }
                } else {
                    FrameworkData.sIRequestHandler.toLogin()
                }
            }

            R.id.i2 -> {

                // Opens the speed selection. The callback does nothing, so whatever happens after
                // a speed is picked is done inside selectSpeed.
                selectSpeed(2, object : SpeedCallback {
                    override fun proceed() {
                    }
                })
            }


        }
    }

    /**
     * Starts a fresh source list for the current episode. The position goes back to 0, the shared
     * list is emptied, and SourceListTask is launched to fill it. The adapter's selection is then
     * moved to the first row and its marks for failed sources are cleared.
     */
    fun resetSources() {
        sourcePosition = 0
        Timber.d("resetSources: 重置播放地址")
        sourceUrls.clear()
        lifecycleScope.launch(block = SourceListTask(this, null))

        mPlayerSourceAdapter.setSelectedPosition(sourcePosition)
        mPlayerSourceAdapter.clearSelected()
    }

    /**
     * Exceptions from cancelling are only logged, so calling this with no job or a finished job is
     * harmless.
     */
    fun cancelSearch() {
        try {
            searchJob?.cancel(null)
        } catch (e: Exception) {
            Timber.w(e.toString())
        }
    }

    //日志统计
    fun logMediaFinish() {
        // Does nothing when no media is current. It is called before mCurrentMedia is replaced
        // (MediaCollector), before the title changes (TitleSelectListener), and on destroy.
        val media = mCurrentMedia
        if (media != null) {
            // The episode is recorded as the title adapter's current index, and the write runs on
            // IO, outside lifecycleScope: onDestroy calls this when that scope is already cancelled.
            media.episode = mTvTitleAdapter.currentIndex
            val video = mVideo
            CoroutineScope(Dispatchers.IO).launch {
                source.recordMedia(
                    video,
                    media,
                    RecordOptions()
                )
            }
        }

    }

    /**
     * Recovers from a failed play in three stages. With factory kv1, bestPlayerType 0 and a
     * non-blank URL, it switches to t31 and replays. On the next failure the factory is t31 while
     * bestPlayerType is still 0, so neither flag is set and it moves on. If auto-switch is on and
     * sources remain, for example 3 sources at position 0, it marks source 0 and plays source 1.
     * Otherwise it restores the best player and shows the replay view and an error toast.
     */
    fun playWithFallback(url: String?) {
        Timber.d("playError ${sourceUrls.size}")
        val position = sourcePosition

        // 播放器切换
        val isIjk =
            (binding.detailPlayer.currentPlayerFactory is kv1) && bestPlayerType == 0
        val isExo = (binding.detailPlayer.currentPlayerFactory is t31) && bestPlayerType == 1

        when {
            (isIjk || isExo) && !url.isNullOrBlank() -> {
                binding.detailPlayer.setPlayerFactory(
                    if (binding.detailPlayer.currentPlayerFactory is t31) {
                        kv1()
                    } else {
                        t31()
                    }
                )
                Timber.d("播放器类型 ${binding.detailPlayer.currentPlayerFactory.javaClass}")
                playUrl(
                    url,
                    this.mCurrentPlayUrlIndex,
                    startPlay = true,
                    fromCache = false
                )
            }

            // position < sourceUrls.size - 1 ensures that a next source exists. With an empty list
            // the right side is -1 and this branch is skipped.
            AppConfigHelper.getSwitchPlayAuto() && position < sourceUrls.size - 1 -> {
                // The failed source is marked in the adapter before the selection moves to the
                // next one, so the list shows which sources have already been tried.
                mPlayerSourceAdapter.addSelected(sourcePosition)
                sourcePosition = position + 1
                mPlayerSourceAdapter.setSelectedPosition(sourcePosition)
                CommonUtils.showTip(
                    getString(R.string.switching_source) + mPlayerSourceAdapter.getTextAt(
                        sourcePosition
                    )
                )
                // fromCache true makes playSource resolve the next source through playByMedia
                // again instead of playing its URL directly.
                playSource(sourcePosition, true)
            }

            else -> {
                // 全部失败
                selectBestPlayer()
                // Puts the factory back to the source's best player so that a manual replay starts
                // from the first stage again.
                val playCtrl = mPlayController
                if (playCtrl.videoReplayView != null) {
                    val replayView = playCtrl.videoReplayView!!
                    replayView.bringToFront()
                    replayView.visibility = View.VISIBLE
                }
                CommonUtils.showToast(getString(R.string.play_error))
                Timber.d("playError %s %s", mVideo, mCurrentPlayUrlIndex.toString())
            }
        }
    }

    /**
     * 播放媒体URL
     *
     * @param mediaIndex  剧集位置
     * @param startPlay   准备好就开始播放
     * @param fromCache   强制刷新
     */
    fun playByMedia(
        mediaIndex: Int,
        media: Media,
        fromCache: Boolean,
        startPlay: Boolean
    ) {
        Timber.d("playByMedia")
        // Runs on the main scope. The network collection is pushed to IO with withContext, and UI
        // work returns to the main thread afterwards.
        lifecycleScope.launch {
            // Recorded first, so that results from any request still running for another media are
            // discarded by MediaCollector and by the check below.
            mMediaNowId = media.id
            mPlayController.startLoading()
            binding.playTips.text = getString(R.string.media_loading)
            // The title selection and source list are rebuilt only when the episode changes or
            // fromCache forces it. Replaying a source of the same episode, as playSource does,
            // keeps the current list.
            if (mediaIndex != mCurrentPlayUrlIndex || fromCache) {
                mCurrentPlayUrlIndex = mediaIndex
                mTvTitleAdapter.selectItem(mediaIndex)
                resetSources()
            }
            withContext(Dispatchers.IO) {
                Timber.d("collect $media")
                // Each emitted Media goes to MediaCollector, which stores it as mCurrentMedia. The
                // code below runs only after the flow completes or fails.
                source.mediaFlow(media)
                    .catch {
                        Timber.d("collect其他错误 $it")
                        //加载失败
                        mCurrentMedia = null
                        // The error toast appears only if this media is still the latest request.
                        // The launch moves the toast onto the main thread from this IO context.
                        if (media.id == mMediaNowId) {
                            lifecycleScope.launch { CommonUtils.showToastRes(R.string.net_error) }
                        }
                    }
                    .collect(MediaCollector(this@TvCatalogDetailFragment))
                val currentActivity = activity
                // Playback continues only for the latest request while the activity is alive, and
                // only if collection produced a media.
                if ((media.id == mMediaNowId) && !(currentActivity == null || currentActivity.isDestroyed)) {
                    val currentMedia = mCurrentMedia
                    if (currentMedia != null) {
                        withContext(Dispatchers.Main) {
                            // launch returns at once, so the withContext block ends immediately
                            // and the UI steps run later in the fragment's scope.
                            lifecycleScope.launch {
                                mPlayController.finishLoading()
                                updateResolutionVisibility()
                                selectBestPlayer()
                                // A blank URL means this source cannot be played. It is marked as
                                // tried, and the next source is tried only when auto-switch is on.
                                if (currentMedia.url.isBlank()) {
                                    mPlayerSourceAdapter.addSelected(sourcePosition)
                                    if (AppConfigHelper.getSwitchPlayAuto()) {
                                        playWithFallback(null)
                                    }
                                } else if (currentMedia.type == 0) {
                                    // 播放链接
                                    Timber.d("直链播放 startUrl ${currentMedia.url}")
                                    // Only type 0 media are played here. The URL comes from the
                                    // entry MediaCollector stored under the current resolution.
                                    playUrl(resolutionUrls[resolution]!!, mediaIndex, startPlay, fromCache)

                                    val video = mVideo
                                    val data = HashMap<String, String>()
                                    val devIds = DeviceIds.getUniqueDeviceId()
                                    data["Device_ID"] = devIds
                                    data["Video_index"] = "TV"
                                    data["Video_id"] = video.id
                                    data["Video_name"] = video.title
                                    data["Video_source"] = AppConfigHelper.getSourceText(video.source)
                                    data["DAY"] = AppUtils.getDay()

                                    CommonUtils.eventLoggers?.let {       // 空安全调用
                                        try {
                                            // The test compares two fixed strings and is never
                                            // true, so every registered logger receives the
                                            // VIDEO_DETAIL event. Exceptions from any logger are
                                            // swallowed.
                                            if ("VIDEO_DETAIL".startsWith("LANGUAGE", false)) {
                                                // 只取最后一个对象
                                                it[it.size - 1].logEvent("VIDEO_DETAIL", data)
                                            } else {
                                                // 遍历所有对象
                                                it.forEach { item ->
                                                    item.logEvent("VIDEO_DETAIL", data)
                                                }
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 播放第几集
     *
     * @param mediaIndex 集数索引
     * @param startPlay  是否播放
     */
    fun playMediaAt(
        mediaIndex: Int, startPlay: Boolean, fromCache: Boolean
    ) {
        // Returns silently if the video has no media. The media passed on is always the first
        // entry, and mediaIndex only travels on as the episode position.
        val medias = mVideo.medias

        if (medias.isNullOrEmpty()) {
            return
        }

        playByMedia(mediaIndex, medias[0], fromCache, startPlay)
    }

    /**
     * 播放剧集
     *
     * @param mediaIndex 集数索引
     * @param startPlay  是否播放
     * @param fromCache  强制刷新
     */
    fun playEpisode(
        mediaIndex: Int, startPlay: Boolean, fromCache: Boolean
    ) {
        // An empty title list or an index past its end shows a network error toast instead of
        // playing.
        if (this.mTvTitleAdapter.data.isEmpty() || mediaIndex >= this.mTvTitleAdapter.data.size) {
            Timber.d("playEpisode: 剧集为空")
            val context = FrameworkData.context
            CommonUtils.showToast(context.resources.getString(R.string.net_error))
            return
        }
//会员可播放所有剧集
        if (FrameworkData.appBaseConfig.isVipFunction && !AppConfigHelper.getIsSpVer()) {
            val vipState = System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L
            if (vipState) {
                if (startPlay) {
                    if (AppConfigHelper.coin < 10 && FrameworkData.appBaseConfig.isVipFunction) {
                        CommonUtils.showToast(getString(R.string.less_coin_to_do))
                        showCoinDialog()
                    }
                    if (System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L) {
                        if (AppConfigHelper.coin < 10) {
                            CommonUtils.showToast(getString(R.string.less_coin_to_do))
                            showCoinDialog()
                        } else {
                            playMediaAt(mediaIndex, startPlay, fromCache)
                        }
                    } else {
                        playMediaAt(mediaIndex, startPlay, fromCache)
                    }
                } else {
                    playMediaAt(mediaIndex, startPlay, fromCache)
                }
            } else {
                playMediaAt(mediaIndex, startPlay, fromCache)
            }
        } else {
            playMediaAt(mediaIndex, startPlay, fromCache)
        }
    }

    /**
     * 选择片源url
     *
     * @param index
     */
    fun playSource(index: Int, fromCache: Boolean) {
        // Out-of-range indexes are ignored. Index 3 in a list of 3 returns here.
        if (index > sourceUrls.size - 1) return
        val media = sourceUrls[index]
        Timber.d("playSource ${media.type}")

        // fromCache replays the chosen source through playByMedia for the same episode, with
        // fromCache false so the source list is not reset, and moves the selection.
        if (fromCache) {
            playByMedia(
                mCurrentPlayUrlIndex,
                media,
                false,
                true
            )
            mPlayerSourceAdapter.setSelectedPosition(index)
        } else {
            val mcontext = requireContext()
            // Plays the source's URL directly, or hands a blank URL to playWithFallback.
            val play = {
                Timber.d("playSource play")
                if (sourceUrls[index].url.isBlank())
                    playWithFallback(null)
                else {
                    mPlayerSourceAdapter.setSelectedPosition(index)
                    val url = sourceUrls[index].url
                    playUrl(url, this.mCurrentPlayUrlIndex, true, false)
                }
            }
            // After the VIP time has passed, when the buy tip is due and the user has more than
            // 100 coins, a dialog offering VIP is shown first and the tip day is saved so it is
            // not repeated at once. Cancel then plays the source; in every other case the source
            // plays right away.
            if (System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L && AppConfigHelper.getBuyTipsNeedShow()) {
                if (AppConfigHelper.coin > 100) {
                    AppConfigHelper.saveBuyVipTipDay()
                    AlertDialog.Builder(mcontext).apply {
                        setTitle(
                            String.format(
                                mcontext.getString(R.string.buy_vip_tips2),
                                AppConfigHelper.coin.toString()
                            )
                        )
                        setMessage(R.string.vip_info)
                        setCancelable(true)
                        setPositiveButton(
                            R.string.confirm,
                            BuyVipClickListener(mcontext, 2)
                        )
                        setNegativeButton(
                            R.string.cancel
                        ) { _, _ -> play() }
                        show()
                    }
                } else
                    play()
            } else
                play()
        }
    }

    /**
     * The label shows "EXO" only for t31. Every other factory, i8 included, is labelled "IJK".
     */
    fun startPlayUrl(url: String, startPlay: Boolean) {
        Timber.d("startPlayUrl: ${binding.detailPlayer.currentPlayerFactory.javaClass}")
        val playerType = if (binding.detailPlayer.currentPlayerFactory is t31) {
            "EXO"
        } else {
            "IJK"
        }
        //设置视频地址和请求头
        binding.detailPlayer.release()
        if (mCurrentMedia != null) {
            // The media's request headers are copied into a HashMap and sent with the URL. Without
            // a current media or headers, the URL is set alone.
            if (mCurrentMedia!!.header != null) {
                Timber.d("header ${mCurrentMedia?.header}")
                val headers = HashMap<String, String>()
                headers.putAll(mCurrentMedia!!.header!!)
                binding.detailPlayer.setUrl(url, headers)
            } else {
                binding.detailPlayer.setUrl(url)
            }
        } else {
            binding.detailPlayer.setUrl(url)
        }
        Timber.d("startPlayUrl: $url")
        // The saved position becomes the start offset. playUrl has already zeroed it for fromCache
        // requests.
        binding.detailPlayer.skipPositionWhenPlay(playPosition.toInt())

        binding.playTips.text = String.format(
            getString(R.string.start_play_url),
            playerType
        )

        // With startPlay false the URL is only prepared and nothing starts.
        if (startPlay) {
            binding.detailPlayer.start()
        }
    }

    /**
     * Values other than 0, 1 and 2 leave the current factory unchanged, though bestPlayerType
     * still takes the new value.
     */
    fun selectBestPlayer() {
        bestPlayerType = VideoDataRepository.getBestPlayerBySource(mVideo.source)
        when (bestPlayerType) {
            0 -> binding.detailPlayer.setPlayerFactory(kv1())
            1 -> binding.detailPlayer.setPlayerFactory(t31())
            2 -> binding.detailPlayer.setPlayerFactory(i8())
        }
        Timber.d("selectBestPlayer: 选择最佳播放器")
    }

    fun playUrl(
        url: String,
        index: Int,
        startPlay: Boolean,
        fromCache: Boolean
    ) {
        // Without a current media nothing is played, and the index and intentUrl are left
        // unchanged.
        if (mCurrentMedia == null) {
            return
        }
        mPlayController.setVideoTitle(mVideo.title)
        binding.detailTitle.text = mVideo.title
        if (fromCache) {
            playPosition = 0
        }

        Timber.d("playUrl $url")
        Timber.d("resolution $resolution")
        var playUrl = url
        // 去掉末尾的 #
        if (url.endsWith("#", false) && url.length > 2) {
            playUrl = url.substring(0, url.length - 1)
        }
        startPlayUrl(playUrl, startPlay)
        // The episode index is updated only after playback has been set up.
        mCurrentPlayUrlIndex = index
        intentUrl = null
    }

    fun updateResolutionVisibility() {
        // Collects the map's keys and shows the resolution control only when there are more than
        // one. With the single entry MediaCollector stores, it stays hidden.
        val keys = ArrayList<Resolution?>()
        for (resolution in resolutionUrls.entries) {
            keys.add(resolution.key)
        }
        binding.lyResolution.visibility = if (keys.size > 1) View.VISIBLE else View.GONE
    }

    fun updateVipVisibilityAndCoin() = Unit

    /**
     * Offers coins through sharing. Confirm goes to GetCoinClickListener, and cancel uses the
     * shared dismiss listener.
     */
    fun showCoinDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.share_get_coin_title)
            setMessage(R.string.share_get_coin_info)
            setCancelable(true)
            setPositiveButton(R.string.confirm, GetCoinClickListener(this@TvCatalogDetailFragment, 1))
            setNegativeButton(R.string.cancel, DialogCancelListener)
            show()
        }
    }

    /**
     * Sets the player's scale mode and shows the matching label in the resolution text view.
     */
    fun applyScaleType(type: ScreenScale) {
        binding.detailPlayer.setScreenScaleType(type.value)
        binding.resolutionTv.text = type.string
    }

    /**
     * 弹出列表窗口
     */
    fun showMoreMenu(v: View?) {
        // Shows a dark list anchored to v, without a shadow, with entries from a string array. The
        // picked entry goes to SpeedSelectListener.
        val context = requireContext()
        val popupInfo = PopupInfo()
        popupInfo.hasShadowBg = false
        popupInfo.isViewMode = true
        popupInfo.isDarkTheme = true
        popupInfo.atView = v
        val stringArray = FrameworkData.context.resources.getStringArray(R.array.z)
        val listener = SpeedSelectListener(this, v, 1)
        val popupView = AttachListPopupView(context)
        popupView.data = stringArray
        popupView.iconIds = null
        popupView.contentGravity = 17
        popupView.selectListener = listener
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    //剧集列表菜单
    fun showResolutionMenu(view: View?) {
        // Opens the episode list in a drawer from the right, with the current episode highlighted.
        // EpisodeClickListener handles the pick, and the popup is destroyed when it closes.
        requireContext()
        val popupInfo = PopupInfo()
        popupInfo.popupPosition = PopupPosition.Right //右边
        popupInfo.hasStatusBarShadow = true
        popupInfo.isDestroyOnDismiss = true
        val popupView: BasePopupView = DrawerListPopup(
            requireContext(), this.mTvTitleAdapter.data, mCurrentPlayUrlIndex,
            EpisodeClickListener(this, 4)
        )
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    override fun onPause() {
        // The position is saved before pausing. When currentPlayState equals 1 the player is
        // released rather than left paused.
        playPosition = binding.detailPlayer.currentPosition
        binding.detailPlayer.pause()
        if (binding.detailPlayer.currentPlayState == 1) {
            binding.detailPlayer.release()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.detailPlayer.resume()
        //滚币
        val currentCoin = AppConfigHelper.coin.toString()
        try {
            updateVipVisibility()
            val coinStr = binding.vipLy.coinTv.text.toString()
            if (coinStr.isBlank() || coinStr == currentCoin) {
                binding.vipLy.coinTv.text = currentCoin
            } else {
                binding.vipLy.coinTv.run {
                    val fromValue = coinStr.toFloat()
                    val toValue = currentCoin.toFloat()
                    fromNumber = fromValue
                    toNumber = toValue
                    animDuration = 1000
                    prepareAnimation()
                    playAnimation()
                }
            }

        } catch (e: Exception) {
            binding.vipLy.coinTv.text = currentCoin
        }
    }

    /**
     * Saves what onViewStateRestored reads back: the position, episode, theme and video as JSON,
     * copies of the URL lists, and the source position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //记录播放位置，以便恢复
        playPosition = binding.detailPlayer.currentPosition
        outState.putLong("playPosition", playPosition)
        outState.putInt("playIndex", mCurrentPlayUrlIndex)
        outState.putString("theme", Gson().toJson(mTheme))

        // mVideo is set only once the first title has loaded.
        if (this::mVideo.isInitialized) outState.putString("video", Gson().toJson(mVideo))
        val successUrls = ArrayList<String>()
        val retryUrls = ArrayList<String>()
        successUrls.addAll(this.successUrls)
        retryUrls.addAll(this.retryUrls)
        outState.putStringArrayList("successUrls", successUrls)
        outState.putStringArrayList("retryUrls", retryUrls)

        outState.putInt("mSourcePosition", sourcePosition)


        if (this::mVideo.isInitialized) Timber.d("--- mVideo onSaveInstanceState $mVideo")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers for VipEvent here. onDestroyView unregisters, so each view lifetime registers
        // once.
        EventBus.getDefault().register(this)
        // The theme arrives as JSON in the activity's intent and must be set before the source
        // name and controller title use it.
        mTheme = Gson().fromJson(
            requireActivity().intent.getStringExtra("theme").toString(),
            object : TypeToken<Category>() {}.type
        )
        Timber.d("mTheme ${mTheme.source}")
        Timber.d("mTheme $mTheme")

        // Starting episode and position come from the intent. A restored Bundle later overwrites
        // them in onViewStateRestored.
        mCurrentPlayUrlIndex = requireActivity().intent.getIntExtra("playIndex", DEFAULT_INDEX)
        playPosition = requireActivity().intent.getLongExtra("playPosition", 0L)

        binding.playTips.ellipsize = TextUtils.TruncateAt.MARQUEE
        //设置自动获取焦点
        binding.playTips.isFocusable = true
        //设置自动获取焦点
        binding.playTips.isFocusableInTouchMode = true
        //设置单行
        binding.playTips.setSingleLine(true)
        binding.playTips.isSelected = true
        // Created here but not shown yet, and kept in mSnackbar for later use.
        mSnackbar = Snackbar.make(binding.lyMediaPlayChoose, "", Snackbar.LENGTH_INDEFINITE)



        binding.vipLy.buyVip.setOnClickListener(BuyVipClickListener(this, 1))
        binding.vipLy.getCoin.setOnClickListener(GetCoinClickListener(this, 0))
        binding.vipLy.coinTv.setOnClickListener(CoinClickListener(this, 3))
        binding.vipLy.iconIv.setOnClickListener(VipIconClickListener(this, 3))

        binding.vipLy.coinTv.text = AppConfigHelper.coin.toString()

        binding.detailSourceName.text = AppConfigHelper.getSourceText(mTheme.source)
        binding.platinumIv.visibility = View.GONE

        binding.lyResolution.setOnClickListener(ResolutionClickListener(this, 2))

        binding.lySpeed.setOnClickListener(SpeedClickListener(this, 2))

        playerCallBack = ThemeVideosLoad(this)

        //初始化片源
        mVideoSourceAdapter = AdapterExtension(ArrayList())
        mVideoSourceAdapter.addChildClickViewIds(R.id.m5)
        mVideoSourceAdapter.setOnItemClickListener(SourceItemClickListener(this, 4))
        binding.recyclerSource.layoutManager = LinearLayoutManagerWrapper(requireContext(), 0, false)
        binding.recyclerSource.adapter = mVideoSourceAdapter

        // Puts the search UI back to its idle state for a new view: any earlier job is cancelled,
        // the result list is emptied and the search button is enabled.
        cancelSearch()
        mIsDataInited = false
        mVideoSourceAdapter.setList(ArrayList())
        mVideoSourceAdapter.setCheckedPosition(0)
        binding.searchBtn.isEnabled = true
        binding.nodeLy.visibility = View.GONE

        // The controller is built with the theme title and LIVE_TV mode, and attached to the
        // player before any URL is set.
        mPlayController = MetaStandardVideoController(requireContext())
        mPlayController.apply {
            setEnableOrientation(true)
            setupControls(
                mTheme.title,
                "",
                PlayMode.LIVE_TV,
                SpeedCallbackImpl(this@TvCatalogDetailFragment)
            )
            binding.detailPlayer.setVideoController(this)
        }

        binding.detailPlayer.addOnStateChangeListener(playerCallBack)

        //初始化剧集
        mTvTitleAdapter = TvTitleAdapter(ArrayList())
        mTvTitleAdapter.addChildClickViewIds(R.id.m1)
        mTvTitleAdapter.setOnItemClickListener(EpisodeItemClickListener(this, 3))
        layoutManager1 = LinearLayoutManagerWrapper(requireContext(), RecyclerView.HORIZONTAL, false)
        listUtils = ListUtils(requireContext())
        binding.recyclerView.layoutManager = layoutManager1
        binding.recyclerView.adapter = mTvTitleAdapter

        //初始化片源
        mPlayerSourceAdapter = SourceListAdapter(sourceUrls)
        mPlayerSourceAdapter.addChildClickViewIds(R.id.m1)
        mPlayerSourceAdapter.setOnItemClickListener(MediaUrlItemClickListener(this, 4))
        sourceLayoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvMediaUrl.layoutManager = sourceLayoutManager
        binding.rvMediaUrl.adapter = mPlayerSourceAdapter

        applyScaleType(ScreenScale.DEFAULT)
        // Runs only after every adapter is built, because resetSources and the tasks launched
        // after it use them.
        resetSources()
        Timber.d("mTheme $mTheme")
        // Starts loading the video on IO. The episode list and the first playback come from this
        // task.
        lifecycleScope.launch(Dispatchers.IO, block = LoadVideoTask(this, null))

        binding.switchBtn.isChecked = AppConfigHelper.getSwitchPlayAuto()
        binding.more.setOnClickListener(this)
        binding.download.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.title1Tv.setOnClickListener(this)
        binding.searchBtn.setOnClickListener(this)

        binding.switchBtn.setOnCheckedChangeListener(SwitchListener)
        binding.seriesSwitchBtn.setOnCheckedChangeListener(SeriesSwitchListener(this))

        openChild(14L, AppConfigHelper.getSourceText(mTheme.source))
    }




    /**
     * Runs after onViewCreated, so the saved video, theme, position, episode and source position
     * replace the values taken from the intent.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("video")) {
                mVideo = Gson().fromJson(
                    savedInstanceState.getString("video"),
                    object : TypeToken<Video>() {}.type
                )
                Timber.d("--- mVideo onViewStateRestored $mVideo")
            }
            if (savedInstanceState.containsKey("theme")) {
                mTheme = Gson().fromJson(
                    savedInstanceState.getString("theme"),
                    object : TypeToken<Category>() {}.type
                )
                Timber.d("--- mTheme onViewStateRestored $mTheme")
            }

            if (savedInstanceState.containsKey("playPosition")) {
                playPosition = savedInstanceState.getLong("playPosition")
                Timber.d("--- playPosition onViewStateRestored")
            }
            if (savedInstanceState.containsKey("playIndex")) {
                mCurrentPlayUrlIndex = savedInstanceState.getInt("playIndex")
                Timber.d("--- playIndex onViewStateRestored")
            }

            // Saved URLs are appended to the lists as they stand, not replacing their contents.
            if (savedInstanceState.containsKey("successUrls")) {
                val playedMediaId = savedInstanceState.getStringArrayList("successUrls")
                if (playedMediaId != null) {
                    successUrls.addAll(playedMediaId)
                }
                Timber.d("--- successUrls onViewStateRestored $successUrls")
            }
            if (savedInstanceState.containsKey("retryUrls")) {
                val retryUrls = savedInstanceState.getStringArrayList("retryUrls")
                if (retryUrls != null) {
                    this.retryUrls.addAll(retryUrls)
                }
                Timber.d("--- retryUrls onViewStateRestored ${this.retryUrls}")
            }
            if (savedInstanceState.containsKey("mSourcePosition")) {
                sourcePosition = savedInstanceState.getInt("mSourcePosition")
                Timber.d("--- mSourcePosition onViewStateRestored")
            }
        }



    }

    fun reloadVideo(refresh: Boolean) {
        // Starts ReloadTask on the main scope, passing true and refresh on to the task.
        lifecycleScope.launch(block = ReloadTask(this, true, refresh, null))
    }

    /**
     * Delivered on the main thread while the view is registered, and refreshes the VIP bar when
     * the user changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipEvent(event: VipEvent) {
        updateVipVisibility()
    }


    /**
     * Receives the media resolved by source.mediaFlow, stores it on the fragment and starts
     * checking its sources.
     */
    class MediaCollector(private val ref: TvCatalogDetailFragment) :
        FlowCollector<Media> {
        override suspend fun emit(value: Media) {
            val playerMedia = value
            // 验证 id 是否匹配
            if (playerMedia.id != ref.mMediaNowId) {
                Timber.d("--- mMediaNow skip $playerMedia")
                return
            }

            // 检查 Activity 状态
            val activity = ref.activity
            if (activity == null || activity.isDestroyed) {
                Timber.d("--- mMediaNow destroyed $playerMedia")
                return
            }
            // The media being replaced is recorded before mCurrentMedia changes.
            ref.logMediaFinish()
            ref.mCurrentMedia = playerMedia


            // 更新分辨率列表
            ref.resolutionUrls.clear()
            ref.resolution = playerMedia.resolution
            ref.resolutionUrls[playerMedia.resolution] = playerMedia.url

            // 构建媒体列表（包括备用媒体）
            val mediaList = arrayListOf(playerMedia)
            playerMedia.backup?.let { mediaList.addAll(it) }

            if (mediaList.isEmpty()) {
                val episodes = ref.mVideo.medias
                val backup = episodes?.get(ref.mCurrentPlayUrlIndex)?.backup

                if (!backup.isNullOrEmpty()) {
                    ref.lifecycleScope.launch(block = CheckSourcesTask(ref, backup, null))
                }
            } else {
                ref.lifecycleScope.launch(block = CheckSourcesTask(ref, mediaList, null))
            }
            // SourceListTask refreshes the source rows after each collected media.
            ref.lifecycleScope.launch(block = SourceListTask(ref, null))

            Timber.d("--- mMediaNow collect ${playerMedia.type} $playerMedia")
        }
    }

    /**
     * Applies a typed speed. The text must parse as a Float, and the view update is posted to the
     * UI thread through SpeedViewUpdater.
     */
    class SpeedInputListener(
        private val ref: TvCatalogDetailFragment,
        private val text: String,
        private val view: View
    ) : SpeedCallback {
        override fun proceed() {
            ref.playbackSpeed = text.toFloat()
            ref.requireActivity().runOnUiThread(SpeedViewUpdater(view, ref, 1))
        }

    }


    /**
     * Switches to another title in the title list. Picking the title already playing does nothing.
     */
    class TitleSelectListener(
        private val position: Int,
        private val fragment: TvCatalogDetailFragment
    ) : SpeedCallback {
        override fun proceed() {
            val ref = fragment
            // Order matters here: the old media is logged under the old video first, then the
            // state is cleared and mVideo replaced. playEpisode runs with fromCache true, which
            // forces the title selection and source list to rebuild.
            if (position != ref.mTvTitleAdapter.currentIndex) {
                // The title being left is recorded under its own video and index before they change.
                ref.logMediaFinish()
                ref.mCurrentMedia = null
                ref.mVideo = ref.mTvTitleAdapter.getItem(position) as Video
                ref.playEpisode(position, startPlay = true, fromCache = true)
            }
        }
    }
}
