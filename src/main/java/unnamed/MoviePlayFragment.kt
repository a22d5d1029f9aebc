/*
 * Plays a list of web media items and their downloaded copies in one player screen. The series
 * list is loaded from AppConfigHelper.mWebMedias and grows on UpdateWebMediasEvent. A tap runs
 * checkVipAndPlay, then playSeriesItem, then parseMediaUrl, which fills the source adapter with
 * the item and its backups and calls playUrl. A failing source moves to the next one through
 * playNextSourceOrVideo. A repeating timer starts the next item near the end of the current one.
 * While selectedDownloadTask is set, a local file is playing, and retryPlay and switchPlayerCore
 * replay that file instead of the web source.
 */
package unnamed

import unnamed.SourceListAdapter as PlayerSourceAdapter
import unnamed.Media as MediaItem
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory as IjkCorePlayerFactory
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as ExoCorePlayerFactory
import unnamed.ContentType as MediaType
import af.db.tables.DownloadVideo as DownloadTask
import unnamed.EpisodeAdapter as DownloadAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

import af.player.dk.MetaStandardVideoController
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import anime.free.hd.R
import com.google.android.material.snackbar.Snackbar
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import ggg.dd.databinding.FragmentMoviePlayBinding
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popup.DownloadListPopup
import app.search.FragmentHostActivity2
import app.search.SearchActivity
import app.popup.DoubleClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MoviePlayFragment : TimedPlayerFragment<FragmentMoviePlayBinding>(), DoubleClickListener {

    /**
     * Last recorded player position in milliseconds. It is set from the intent extra, the saved
     * state, onPause, retryPlay and switchPlayerCore, and saved again in onSaveInstanceState.
     */
    @JvmField var playPosition: Long = 0L

    /**
     * Index into mSeriesAdapter.data of the chosen item. It starts from the intent extra
     * "playIndex" (default 0) and is replaced by the saved state when one exists.
     */
    private var playIndex = 0

    private lateinit var playerCallBack: PlayerCallback

    private var isPaused = false
    private var currentTitle: String? = null

    private lateinit var mPlayController: MetaStandardVideoController

    private lateinit var layoutManager1: LinearLayoutManagerWrapper
    private lateinit var sourceLayoutManager: LinearLayoutManagerWrapper
    private lateinit var mSeriesAdapter: SeriesAdapter
    private lateinit var mPlayerSourceAdapter: PlayerSourceAdapter
    private lateinit var mDownloadAdapter: DownloadAdapter
    /**
     * Non-null only while a downloaded file is playing. playDownloadTask sets it and parseMediaUrl
     * clears it, so retries and core switches know which of the two to replay.
     */
    private var selectedDownloadTask: DownloadTask? = null
    private var speed = 1f
    /**
     * Next-item indexes listed here are played only after runAfterUnlock(1, ...) in playNextVideo.
     */
    private var skippedIndexes = ArrayList<Int>()
    private var autoPlay = true
    /**
     * Latch for the end-of-video timer, so that each near-end window calls playNextVideo only
     * once. It is reset once more than 500 ms remain.
     */
    private var endHandled = false

    /**
     * 0 means the Exo core and 1 the Ijk core, matching the values written to
     * AppConfigHelper.mWebPlayCore.
     */
    private var playCoreType = 1

    private var urlPositions = HashMap<String, Long>()
    /**
     * This list and successUrls survive recreation through the saved-state keys "retryUrls" and
     * "successUrls".
     */
    private var retryUrls = ArrayList<String>()

    private var successUrls = ArrayList<String>()

    private var loadingDialog: LoadingDialog? = null

    fun hideControllerTips() {
        mPlayController.tipsView?.visibility = View.GONE
    }

    /**
     * Records the current position, then replays the given url with the headers of the selected
     * source. If no source is selected, the index throws and the url is played without headers. If
     * a download is active, it replays that file and ignores url.
     */
    fun retryPlay(url: String) {
        binding.playTips.text = FrameworkData.context.getString(R.string.retry_play_once)
        AnalyticsHub.showMessage(FrameworkData.context.getString(R.string.retry_play_once))
        setPlayPosition(binding.detailPlayer.currentPosition)
        Timber.d("retry play")
        val downloadTask = selectedDownloadTask
        if (downloadTask == null) {
            try {
                playUrl(null, url, mPlayerSourceAdapter.data[mPlayerSourceAdapter.selectedPosition].header, true)
            } catch (e: Exception) {
                Timber.e(e)
                playUrl(null, url, null, true)
            }
        } else {
            playDownloadTask(downloadTask)
        }
    }

    /**
     * Example: with 3 sources and position 1 selected, source 2 is chosen and played. With
     * position 2 selected, 3 is not below 3, so the next series item plays. The next source is
     * only tried when auto-switch is on.
     */
    fun playNextSourceOrVideo() {
        Timber.d("source count: ${mPlayerSourceAdapter.data.size}")
        val nextSourceIndex = mPlayerSourceAdapter.selectedPosition + 1
        if (AppConfigHelper.getSwitchPlayAuto() && nextSourceIndex < mPlayerSourceAdapter.data.size) {
            lifecycleScope.launch {
                mPlayerSourceAdapter.selectPosition(nextSourceIndex)
                mPlayerSourceAdapter.notifyDataSetChanged()
                val mediaItem = mPlayerSourceAdapter.data[nextSourceIndex]
                playUrl(null, mediaItem.url, mediaItem.header, true)
            }
            return
        }
        playNextVideo()
    }

    /**
     * Toggles to whichever core is not current. A factory that is not Ijk counts as Exo, so it
     * switches to Ijk. update decides whether the new choice is stored in playCoreType and the
     * config. The current url or download is then restarted, because a new factory only applies to
     * the next start. Any exception is logged and the old state remains.
     */
    fun switchPlayerCore(update: Boolean) {
        try {
            if (binding.detailPlayer.currentPlayerFactory is IjkCorePlayerFactory) {
                binding.detailPlayer.setPlayerFactory(ExoCorePlayerFactory())
                if (update) {
                    Timber.d("use Exo Player core")
                    playCoreType = 0
                    AppConfigHelper.mWebPlayCore = 0
                }
            } else {
                binding.detailPlayer.setPlayerFactory(IjkCorePlayerFactory())
                if (update) {
                    Timber.d("use Ikk Player core")
                    playCoreType = 1
                    AppConfigHelper.mWebPlayCore = 1
                }
            }
            setPlayPosition(binding.detailPlayer.currentPosition)
            Timber.d("switch player ${binding.detailPlayer.currentPlayerFactory}")
            val downloadTask = selectedDownloadTask
            if (downloadTask == null) {
                playUrl(null, binding.detailPlayer.currentUrl, getCurrentMediaItem()?.header, true)
            } else {
                playDownloadTask(downloadTask)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * lifecycleScope dispatches on Main.immediate, so when called on the main thread the block
     * runs at once. This means playIndex already equals index when the scroll check below reads
     * it.
     */
    private fun playSeriesItem(index: Int, fullScreen: Boolean, auto: Boolean) {
        val videoBean = mSeriesAdapter.data[index]
        Timber.d("播放新url: ${videoBean.url}")
        lifecycleScope.launch {
            playIndex = index
            parseMediaUrl(videoBean)
        }
        // The offset of 0 puts the playing item at the top of the list, not just somewhere in
        // view.
        if (playIndex != -1 && playIndex < mSeriesAdapter.data.size) {
            binding.recyclerView.scrollToPosition(playIndex)
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(playIndex, 0)
        }
    }

    /**
     * Returns null when the selection is past the end of the list. For example, after
     * clearSourceList the list is empty and the position is 0, and 0 < 0 is false.
     */
    private fun getCurrentMediaItem(): MediaItem? {
        try {
            val selectedPosition = mPlayerSourceAdapter.selectedPosition
            if (selectedPosition < mPlayerSourceAdapter.data.size) {
                return mPlayerSourceAdapter.data[selectedPosition]
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * 播放指定下载任务
     */
    private fun playDownloadTask(downloadTask: DownloadTask) {
        // Release comes before setUrl so that the previous stream stops. The file plays without
        // headers.
        Timber.d("play downloaded url:${downloadTask}")
        selectedDownloadTask = downloadTask
        binding.detailPlayer.release()
        binding.detailPlayer.setUrl(downloadTask.downloadUrl)
        binding.detailPlayer.start()
    }

    /**
     * An index at or past the end of the list shows the network-error message and plays nothing.
     */
    private fun checkVipAndPlay(index: Int, fullScreen: Boolean, auto: Boolean) {
        Timber.d("checkVipAndPlay:$index")
        if (mSeriesAdapter.data.isEmpty() || index >= mSeriesAdapter.data.size) {
            Timber.d("no series item at $index")
            AnalyticsHub.showMessage(FrameworkData.context.resources.getString(R.string.net_error))
            return
        }
        // Counts as expired when the VIP feature is on, this is not the SpVer build, and the
        // current time in ms is later than the expiry in seconds times 1000. For example, a
        // getVipTime of 1000 is compared as 1,000,000 ms. Forever-VIP replaces getVipTime with a
        // fixed constant.
        if ((FrameworkData.appBaseConfig.isVipFunction) && !AppConfigHelper.getIsSpVer()) {
            if (System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000) {
                // In the expired full-screen case with fewer than 10 coins, a message and the
                // share-for-coins dialog appear. Every branch below still ends in playSeriesItem.
                if (fullScreen) {
                    if (AppConfigHelper.coin < 10) {
                        if (FrameworkData.appBaseConfig.isVipFunction) {
                            AnalyticsHub.showMessage(FrameworkData.context.getString(R.string.less_coin_to_do))
                            val b = AlertDialog.Builder(requireContext())
                            b.setTitle(R.string.share_get_coin_title)
                            b.setMessage(R.string.share_get_coin_info)
                            b.setCancelable(true)
                            b.setPositiveButton(R.string.confirm) { _, _ ->
                            }
                            b.setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            b.show()
                        }
                    }
                    if (System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000) {
                        playSeriesItem(index, fullScreen, auto)
                    } else {
                        playSeriesItem(index, fullScreen, auto)
                    }
                } else {
                    playSeriesItem(index, fullScreen, auto)
                }
            } else {
                playSeriesItem(index, fullScreen, auto)
            }
        } else {
            playSeriesItem(index, fullScreen, auto)
        }
    }

    /**
     * Advances from the adapter's playingPosition. Example: with 5 items and item 2 playing, item
     * 3 plays in full screen with auto set. With item 4 playing, 4 < 4 is false, so the source
     * list is cleared and no_next_video is shown.
     */
    private fun playNextVideo() {
        var nextVideoChapterIndex = mSeriesAdapter.playingPosition
        Timber.d("当前播放：$nextVideoChapterIndex")
        if (nextVideoChapterIndex < mSeriesAdapter.data.size - 1) {
            AnalyticsHub.showMessage(FrameworkData.context.getString(R.string.next_video_play))
            nextVideoChapterIndex += 1
            if (skippedIndexes.contains(nextVideoChapterIndex)) {
                runAfterUnlock(1, object : SpeedCallback {
                    override fun proceed() {
                        checkVipAndPlay(nextVideoChapterIndex, true, true)
                    }
                })
            } else {
                checkVipAndPlay(nextVideoChapterIndex, true, true)
            }
        } else {
            lifecycleScope.launch {
                clearSourceList()
            }
            AnalyticsHub.showMessage(FrameworkData.context.getString(R.string.no_next_video))
        }
    }

    /**
     * Leaves an empty list with position 0, so getCurrentMediaItem returns null and the source row
     * shows nothing.
     */
    private fun clearSourceList() {
        Timber.d("clear source list")
        mPlayerSourceAdapter.setList(ArrayList())
        mPlayerSourceAdapter.selectPosition(0)
        mPlayerSourceAdapter.notifyDataSetChanged()
        Timber.d("source list cleared")
    }

    private fun setPlayPosition(position: Long) {
        Timber.d("setPlayPosition: $position")
        playPosition = position
    }

    /**
     * value goes to the player's scale type, and the readable string goes to resolutionTv.
     */
    private fun applyScreenScale(screenScale: ScreenScale) {
        binding.detailPlayer.setScreenScaleType(screenScale.value)
        binding.resolutionTv.text = screenScale.string
    }

    /**
     * A null item is ignored. The isAdded check stops work once the fragment is detached, because
     * the main-thread block touches binding.
     */
    private fun parseMediaUrl(mediaItem: MediaItem?) {
        if (mediaItem != null) {
            lifecycleScope.launch(Dispatchers.Default) {
                if (!isAdded) return@launch
                // The item's sources: its address, then its backups. The first plays; a failing one
                // moves to the next (playNextSourceOrVideo).
                val sources = arrayListOf(mediaItem).apply { addAll(mediaItem.backup.orEmpty()) }
                withContext(Dispatchers.Main) {
                    // Clearing the download task here makes later retries and core switches use
                    // the web sources again.
                    selectedDownloadTask = null
                    mSeriesAdapter.updatePlayingPosition(playIndex)
                    mPlayerSourceAdapter.setList(sources)
                    mPlayerSourceAdapter.selectPosition(0)
                    mPlayerSourceAdapter.notifyDataSetChanged()
                    binding.playTips.text = mediaItem.title
                    playUrl(null, mediaItem.url, mediaItem.header, true)
                }
            }
        }
    }

    /** This list's finished downloads: the web-media downloads (keyed by address) of its items. */
    private fun downloadedItems(): List<DownloadTask> {
        // Only finished downloads whose key matches the key of some url in the current list are
        // returned. Items that were never downloaded add nothing.
        val keys = mSeriesAdapter.data.map { StringCodec.keyOf(it.url) }
        return VideoDataRepository.getDownloadSuccessVideoList().filter { it.key in keys }
    }

    /** The download button: this list's items, those already queued marked; a tap queues that item. */
    private fun showDownloadListPopup() {
        // A snapshot of the list, so the indexes in stats and in the tap callback still point to
        // the same items if onUpdateWebMediasEvent appends more later.
        val medias = ArrayList(mSeriesAdapter.data)
        lifecycleScope.launch(Dispatchers.IO) {
            // Maps a list index to its download status. Items with no download record have no
            // entry.
            val stats = HashMap<Int, Int>()
            medias.forEachIndexed { index, media -> VideoDataRepository.getMetaDownloadVideoByKey(StringCodec.keyOf(media.url))?.let { stats[index] = it.status } }
            withContext(Dispatchers.Main) {
                val context = requireContext()
                val popup = DownloadListPopup(context, medias, stats,
                    { _, _, position -> lifecycleScope.launch(Dispatchers.IO) { VideoDataRepository.addWebMediaToDownload(context, medias[position]) } },
                    { FragmentHostActivity2.launcher.startDownloads(context) })
                // The popup is destroyed on dismiss, so each tap builds a new one with fresh
                // statuses.
                popup.popupInfo = PopupInfo().apply { isDestroyOnDismiss = true }
                popup.show()
            }
        }
    }

    /**
     * The adapters are swapped only when the other adapter is showing, so repeated taps on the
     * same tab do not reload it. The downloaded list is read off the main thread and attached on
     * the main thread.
     */
    private fun switchListTab(showDownloaded: Boolean) {
        Timber.d("switchListTab:$showDownloaded")
        if (showDownloaded) {
            binding.currentBtn.setTextColor(FrameworkData.context.getColor(R.color.c5))
            binding.downloadedBtn.setTextColor(FrameworkData.context.getColor(R.color.bx))
            if (binding.recyclerView.adapter == mSeriesAdapter) {
                lifecycleScope.launch(Dispatchers.Default) {
                    if (!isAdded) return@launch
                    val downloaded = downloadedItems()
                    withContext(Dispatchers.Main) {
                        mDownloadAdapter.setList(downloaded)
                        binding.recyclerView.adapter = mDownloadAdapter
                    }
                }
            }
        } else {
            if (binding.recyclerView.adapter == mDownloadAdapter) {
                binding.currentBtn.setTextColor(FrameworkData.context.getColor(R.color.bx))
                binding.downloadedBtn.setTextColor(FrameworkData.context.getColor(R.color.c5))
                binding.recyclerView.adapter = mSeriesAdapter
                // While a downloaded file is playing, returning to the series list clears its
                // playing highlight.
                if (selectedDownloadTask != null) {
                    mSeriesAdapter.updatePlayingPosition(-1)
                }
            }
        }
    }

    /**
     * Options come from R.array.z. Each pick creates a SpeedInputWithViewListener, whose check
     * decides whether the speed changes. contentGravity 17 equals Android's Gravity.CENTER.
     */
    fun showSpeedMenu(anchor: View) {
        val context = requireContext()
        val popupInfo = PopupInfo()
        popupInfo.hasShadowBg = false
        popupInfo.isViewMode = true
        popupInfo.isDarkTheme = true
        popupInfo.atView = anchor
        val speedItems = FrameworkData.context.resources.getStringArray(R.array.z)
        val selectListener = OnSelectListener { _, text ->
            SpeedInputWithViewListener(this, text, anchor).onSpeedConfirmed()
        }
        val popupView = AttachListPopupView(context)
        popupView.data = speedItems
        popupView.iconIds = null
        popupView.contentGravity = 17
        popupView.selectListener = selectListener
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    //设置播放速度
    private fun setSpeedText(text: String) {
        binding.speedTv.text = text
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                AppConfigHelper.setPlaySpeed(speed)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        Timber.d("speed text $text")
        // 设置倍速播放speed=2表示以2倍速度播放
        binding.detailPlayer.setSpeed(speed)
        mPlayController.setSpeedText(speed.toString())
    }

    private fun updateVipLayout() {
        // Shown under the same expiry condition that checkVipAndPlay uses, so the banner appears
        // exactly when playback counts as expired.
        binding.vipLy.root.visibility = if ((FrameworkData.appBaseConfig.isVipFunction) && !AppConfigHelper.getIsSpVer() && System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000) View.VISIBLE else View.GONE
    }


    /**
     * 切换倍速播放
     */
    private class SpeedInputListener(
        private val f: MoviePlayFragment,
        private val s: String
    ) : SpeedCallback {
        /**
         * A non-numeric s makes toFloat throw. The UI update goes through runOnUiThread because
         * proceed may be called off the main thread.
         */
        override fun proceed() {
            f.speed = s.toFloat()
            f.requireActivity().runOnUiThread { f.setSpeedText(f.speed.toString()) }
        }
    }

    private class SpeedInputWithViewListener(
        private val f: MoviePlayFragment,
        private val s: String, private val view: View
    ) : SpeedCallback {
        /** A speed was picked: it takes effect through the speed VIP check (TimedPlayerFragment, type 0). */
        fun onSpeedConfirmed() = f.checkVipAndPlay(0, this)

        /**
         * Same effect as SpeedInputListener.proceed. The stored view is not read here.
         */
        override fun proceed() {
            f.speed = s.toFloat()
            f.requireActivity().runOnUiThread { f.setSpeedText(f.speed.toString()) }
        }
    }

    override fun onDestroy() {
        // The player is released before super so that its decoder is freed while binding is still
        // reachable.
        binding.detailPlayer.release()
        // Fails early when the app config was never initialized
        FrameworkData.appBaseConfig
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated. Without it, events would reach a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Dispatches clicks for views that take this fragment as listener, by id.
     */
    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            R.id.tk -> {
                // The scale picker applies the scale at once. The switch stores the auto-switch
                // setting. The inner listener handles only R.id.fd.
                showPlaySetting({ applyScreenScale(it) }, { buttonView, isChecked ->
                    AppConfigHelper.setSwitchPlayAuto(isChecked)
                }, object : DoubleClickListener {
                    override fun onNoDoubleClick(view: View?) {
                        if (view != null && view.id == R.id.fd) {
                            lifecycleScope.launch {
                                if (!isAdded) return@launch
                                // Other sites' videos of this title: the app's search for its name.
                                val title = getCurrentMediaItem()?.title ?: return@launch
                                SearchActivity.start(requireContext(), AppUtils.getSearchName(title))
                            }
                        }
                    }
                })
            }

            R.id.i2 -> {
                // The download list is shown only after runAfterUnlock(2, ...) lets it through.
                runAfterUnlock(2, object : SpeedCallback {
                    override fun proceed() {
                        showDownloadListPopup()
                    }
                })
            }

            R.id.qj -> {
                lifecycleScope.launch {
                    if (!isAdded) return@launch
                    showSpeedMenu(binding.more)
                }
            }

            R.id.gv -> {
                switchListTab(false)
            }

            R.id.i6 -> {
                switchListTab(true)
            }
        }
    }

    override fun onPause() {
        // The position is taken before pausing so that the value stored is where playback stopped.
        setPlayPosition(binding.detailPlayer.currentPosition)
        binding.detailPlayer.pause()
        // A player whose currentPlayState is 1 is released instead of being kept paused.
        if (binding.detailPlayer.currentPlayState == 1) {
            binding.detailPlayer.release()
        }
        super.onPause()
        AdManager2.getAdIdProvider()?.load(binding.adView)
    }

    override fun onResume() {
        super.onResume()
        binding.detailPlayer.resume()

        // When the shown coin text differs from the current count, it counts from the old value to
        // the new one over 1000 ms. For example, "20" shown and 30 coins counts from 20 to 30.
        // Blank or equal text is set directly. A parse failure falls back to plain text.
        val currentCoinCount = AppConfigHelper.coin.toString()
        try {
            updateVipLayout()
            val lastCoinCount = binding.vipLy.coinTv.text.toString()
            if (lastCoinCount.isBlank() || lastCoinCount == currentCoinCount) {
                binding.vipLy.coinTv.text = "$currentCoinCount"
            } else {
                val coinTv = binding.vipLy.coinTv
                val fromValue = lastCoinCount.toFloat()
                val toValue = currentCoinCount.toFloat()
                coinTv.fromValue = fromValue
                coinTv.toValue = toValue
                coinTv.countDuration = 1000
                coinTv.setupAnimator()
                coinTv.startCount()
            }
        } catch (e: Exception) {
            binding.vipLy.coinTv.text = "$currentCoinCount"
        }
        AdManager2.getAdIdProvider()?.load(binding.adView)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read again here because playback may have moved since the last onPause.
        playPosition = binding.detailPlayer.currentPosition
        outState.putLong("playPosition", playPosition)
        outState.putInt("playIndex", playIndex)
        // Copies are put into fresh ArrayLists because the bundle needs ArrayList values.
        val s: ArrayList<String> = ArrayList<String>()
        val b: ArrayList<String> = ArrayList<String>()
        s.addAll(successUrls)
        b.addAll(retryUrls)
        outState.putStringArrayList("successUrls", s)
        outState.putStringArrayList("retryUrls", b)
        Timber.d("save playPosition: $playPosition,playIndex:$playIndex \n playList:${successUrls}")
    }

    /**
     * Order matters. The EventBus registration and the intent extras come first. The core factory
     * is set before the controller is attached. The adapters exist before the timer, and the list
     * is loaded last. Any mWebPlayCore value other than 0 or 1 leaves the player's default factory
     * in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        playIndex = requireActivity().intent.getIntExtra("playIndex", 0)
        playPosition = requireActivity().intent.getLongExtra("playPosition", 0L)


        Timber.d("onViewCreated:playIndex $playIndex")


        // A marquee only scrolls while the view is focusable, single-line and selected, so all
        // four are set together.
        binding.playTips.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.playTips.isFocusable = true
        binding.playTips.isFocusableInTouchMode = true
        binding.playTips.isSingleLine = true
        binding.playTips.isSelected = true

        Snackbar.make(binding.lyMediaPlayChoose, R.string.video_detail_error_tips, Snackbar.LENGTH_INDEFINITE)

        binding.vipLy.buyVip.setOnClickListener {
            showSpeedMenu(it)
        }
        binding.vipLy.getCoin.setOnClickListener {
            showSpeedMenu(it)
        }
        binding.vipLy.coinTv.setOnClickListener {
            showSpeedMenu(it)
        }
        binding.vipLy.iconIv.setOnClickListener {
            showSpeedMenu(it)
        }

        binding.vipLy.coinTv.text = "${AppConfigHelper.coin}"
        binding.lySpeed.setOnClickListener {
            showSpeedMenu(it)
        }

        // Receives the player's state changes once it is added as a listener below.
        playerCallBack = PlayerCallback(this)

        when (AppConfigHelper.mWebPlayCore) {
            0 -> {
                playCoreType = 0
                binding.detailPlayer.setPlayerFactory(ExoCorePlayerFactory())
            }

            1 -> {
                playCoreType = 1
                binding.detailPlayer.setPlayerFactory(IjkCorePlayerFactory())
            }
        }



        mPlayController = MetaStandardVideoController(requireContext())
        mPlayController.setEnableOrientation(true)
        mPlayController.setupControls(
            title = "",
            thumbnailUrl = "",
            mediaType = MediaType.MOVIE
        ) {
        }
        binding.detailPlayer.setVideoController(mPlayController)
        binding.detailPlayer.addOnStateChangeListener(playerCallBack)

        // The speed panel is tied to the bottom-progress setting, and orientation to the sensor
        // setting. This line overrides the setEnableOrientation(true) call above.
        mPlayController.setSpeedPanelEnabled(AppConfigHelper.getShowBottomProgress())
        mPlayController.setEnableOrientation(AppConfigHelper.getSensorProgress())


        // The adapter's own callback only records playIndex. The item-click listener below is what
        // starts playback.
        mSeriesAdapter = SeriesAdapter(ArrayList()) { adapter, view, position ->
            playIndex = position
        }
        mSeriesAdapter.addChildClickViewIds(R.id.m1)
        mSeriesAdapter.setOnItemClickListener { adapter, view, position ->
            checkVipAndPlay(position, true, false)
        }

        layoutManager1 = LinearLayoutManagerWrapper(requireContext())

        loadingDialog = LoadingDialog(requireContext())
        binding.recyclerView.layoutManager = layoutManager1
        binding.recyclerView.adapter = mSeriesAdapter




        mDownloadAdapter = DownloadAdapter(ArrayList())
        // This adapter holds DownloadTask rows, so the cast matches what switchListTab puts in it.
        mDownloadAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            playDownloadTask(adapter.data[position] as DownloadTask)
        }

        mPlayerSourceAdapter = PlayerSourceAdapter(ArrayList())
        mPlayerSourceAdapter.addChildClickViewIds(R.id.m1)
        mPlayerSourceAdapter.setOnItemClickListener { adapter, view, position ->
            Timber.d("点击选择切换源: $position")
            // The selection is updated before playing so that later retries and core switches read
            // this source's headers.
            mPlayerSourceAdapter.selectPosition(position)
            mPlayerSourceAdapter.notifyDataSetChanged()
            playUrl(null, mPlayerSourceAdapter.data[position].url, mPlayerSourceAdapter.data[position].header, true)
        }
        sourceLayoutManager = LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvMediaUrl.layoutManager = sourceLayoutManager
        binding.rvMediaUrl.adapter = mPlayerSourceAdapter


        applyScreenScale(ScreenScale.DEFAULT)
        // Starts with an empty source row until parseMediaUrl fills it.
        clearSourceList()
        speed = AppConfigHelper.getPlaySpeed()
        setSpeedText(speed.toString())

        lifecycleScope.launch {
            updateVipLayout()
        }

        binding.switchBtn.isChecked = AppConfigHelper.getSwitchPlayAuto()
        binding.more.setOnClickListener(this)
        binding.download.setOnClickListener(this)
        binding.playSetting.setOnClickListener(this)
        binding.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            AppConfigHelper.setSwitchPlayAuto(isChecked)
        }
        binding.currentBtn.setOnClickListener(this)
        binding.downloadedBtn.setOnClickListener(this)
        // Skips the check when auto-play is off or the total or shown time is not yet positive.
        // Example: a total of 120000 and a shown time of 119600 leave 400 ≤ 500, so the next item
        // plays once. A later tick with more than 500 ms left re-arms endHandled.
        scheduleTimer({
            if (!autoPlay || binding.detailPlayer.getCurrentAllTime() <= 0 || binding.detailPlayer.getCurrentShowTime() <= 0) {
                return@scheduleTimer
            }
            if (binding.detailPlayer.getCurrentAllTime() - binding.detailPlayer.getCurrentShowTime() <= 500) {
                if (AppConfigHelper.getSwitchPlayAuto() && !endHandled) {
                    endHandled = true
                    playNextVideo()
                }
            } else {
                endHandled = false
            }
        })
        lifecycleScope.launch(Dispatchers.Default) {
            if (!isAdded) return@launch
            // The list the caller left (SeriesClickListener), played from its playIndex.
            withContext(Dispatchers.Main) { mSeriesAdapter.setList(ArrayList(AppConfigHelper.mWebMedias)) }
            // Starts playback of the restored or intent index through savePlayerPosition.
            savePlayerPosition(playIndex)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateWebMediasEvent(event: UpdateWebMediasEvent) {
        lifecycleScope.launch {
            try {
                val mWebMedias = AppConfigHelper.mWebMedias
                if (mWebMedias.size > mSeriesAdapter.data.size) {
                    Timber.d("update web medias: ${mWebMedias.size}")
                    for (i in mSeriesAdapter.data.size until mWebMedias.size) {
                        mSeriesAdapter.addData(mWebMedias[i])
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Keys that are absent keep the values from the intent. The URL lists are appended to, not
     * replaced.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) return
        if (savedInstanceState.containsKey("playPosition")) {
            playPosition = savedInstanceState.getLong("playPosition")
            Timber.d("restore playPosition: $playPosition")
        }
        if (savedInstanceState.containsKey("playIndex")) {
            playIndex = savedInstanceState.getInt("playIndex")
            Timber.d("restore playIndex: $playIndex")
        }
        if (savedInstanceState.containsKey("successUrls")) {
            successUrls.addAll(savedInstanceState.getStringArrayList("successUrls")?:ArrayList<String>())
            Timber.d("restore successUrls $successUrls")
        }
        if (savedInstanceState.containsKey("retryUrls")) {
            retryUrls.addAll(savedInstanceState.getStringArrayList("retryUrls")?:ArrayList<String>())
            Timber.d("restore retryUrls $retryUrls")
        }
    }

    /** launchCheckAndPlay under the name savePlayerPosition calls it by. */
    fun playSeriesFromIndex(index: Int, fullScreen: Boolean) = launchCheckAndPlay(index, fullScreen)

    /**
     * The check runs inside lifecycleScope, so it is dropped once the fragment's lifecycle is
     * destroyed. auto is always false here.
     */
    fun launchCheckAndPlay(index: Int, fullScreen: Boolean) {
        lifecycleScope.launch {
            checkVipAndPlay(index, fullScreen, false)
        }
    }

    fun releasePlayer() {
        binding.detailPlayer.release()
    }

    /**
     * Runs on the main thread in lifecycleScope. The previous stream is released before the new
     * url and headers are set, so the player always starts fresh from the beginning.
     */
    fun playUrl(tmdbIdOrigin: String?, url: String, header: HashMap<String, String>?, isEmbedUrl: Boolean) {
        lifecycleScope.launch {
            binding.detailPlayer.release()
            binding.detailPlayer.setUrl(url, header)
            binding.detailPlayer.start()
        }
    }

}
