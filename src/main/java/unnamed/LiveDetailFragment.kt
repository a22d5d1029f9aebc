/*
 * Runs the live sports detail player. onViewCreated reads a JSON video list from the activity
 * intent, builds the controller, the source list and the coin and VIP widgets, then resolves a
 * starting source index with postUrlResult and hands it to playSource. playSource either resolves
 * a source through playSourceTask or plays its url through playUrl, which releases the player,
 * sets the url and starts playback. fallbackPlay is the recovery path, and playUrl enters it when
 * the url is blank. sourcePosition and the adapter's selectedPosition are shared state kept in
 * step by these methods, and EventBus registration in onViewCreated is paired with unregistration
 * in onDestroyView.
 */
package unnamed

import unnamed.FrameworkData.appBaseConfig as appConfig
import unnamed.FrameworkData.context as appContext
import unnamed.AnalyticsHub.showMessage
import unnamed.AnalyticsHub.showToast as showError
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as ExoPlayerFactory
import unnamed.ContentType as PlayType
import af.player.dk.MetaStandardVideoController
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.popup.DoubleClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ggg.dd.databinding.FragmentLiveDetailBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 赛事详情播放页
 */
class LiveDetailFragment : TimedPlayerFragment<FragmentLiveDetailBinding>(), DoubleClickListener {
    /**
     * Parsed from the "videos" intent extra and reparsed from saved state; the first element
     * supplies the title, the cover and the source reported in onDestroy.
     */
    lateinit var videos: MutableList<Video>
    lateinit var playerCallBack: PlayerCallback
    lateinit var playController: MetaStandardVideoController
    lateinit var sourceLayoutManager: LinearLayoutManagerWrapper
    lateinit var playerSourceAdapter: SourceListAdapter
    /**
     * Index of the current source in playerSourceAdapter; fallbackPlay increments it,
     * playSource(…, false) overwrites it, and it is saved under "mSourcePosition".
     */
    var sourcePosition = 0
    lateinit var snackbar: Snackbar
    var ready = true
    /**
     * Reset to null whenever playUrl accepts a non-blank url.
     */
    var pendingUrl: String? = null
    var urlTimes = HashMap<String, Long>()
    /**
     * Both URL lists are copied into the saved-state bundle and appended back in
     * onViewStateRestored.
     */
    var retryUrls = ArrayList<String>()
    var successUrls = ArrayList<String>()
    /**
     * Emptied together with the adapter list in resetSources.
     */
    val pendingSources = ArrayList<Media>()

    // 在 IjkPlayerFactory 与 ExoPlayerFactory 之间切换
    private fun switchPlayer() {
        // Any factory other than ExoPlayerFactory, not only IJK, is replaced by ExoPlayerFactory;
        // the next playUrl call labels its tip from whichever factory is now current.
        if (binding.detailPlayer.currentPlayerFactory is ExoPlayerFactory) {
            binding.detailPlayer.setPlayerFactory(IjkPlayerFactory())
        } else {
            binding.detailPlayer.setPlayerFactory(ExoPlayerFactory())
        }
    }

    /**
     * 播放异常时的兜底流程：
     * 1. 若处于 IJK 解码器且 url 不为空，则切换解码器重试；
     * 2. 切换源开关开启且还有下一个源，自动播放下一个源；
     * 3. 否则显示错误提示并切回 IJK 解码器。
     */
    fun fallbackPlay(url: String?) {
        // Captured on entry so the next index is computed from the position before any branch
        // runs.
        val currentPosition = sourcePosition
        // First stage: a non-blank url failing on IJK is retried once on Exo. If fallbackPlay runs
        // again while on Exo, this branch is skipped and the flow moves to source switching. A
        // blank url, as passed from playUrl, also skips this stage.
        if (binding.detailPlayer.currentPlayerFactory is IjkPlayerFactory && !url.isNullOrBlank()) {
            switchPlayer()
            playUrl(url, 0, true, false)
            return
        }
        // Second stage needs the auto-switch preference and a source after the selected one; with
        // 3 sources and selectedPosition 1, 1 < 2 allows moving to source 2, while at 2 the chain
        // falls through to the error stage.
        if (AppConfigHelper.getSwitchPlayAuto() && playerSourceAdapter.selectedPosition < playerSourceAdapter.data.size - 1) {
            // Marks the failing source in the adapter before moving on.
            playerSourceAdapter.addSelected(sourcePosition)
            // 1. Change the playSource value.
            sourcePosition = currentPosition + 1
            playerSourceAdapter.selectedPosition = sourcePosition
            // 2. Show the change toast.
            showMessage("${appContext.getString(anime.free.hd.R.string.switching_source)}${playerSourceAdapter.getTextAt(sourcePosition)}")
            // 3. Start the new play task.
            playSource(sourcePosition, true)
            return
        }
        // Final stage shows the error UI, then resets the factory to IJK so the next failure again
        // starts with the decoder swap.
        playController.showError()
        showError(appContext.getString(anime.free.hd.R.string.play_error))
        binding.detailPlayer.setPlayerFactory(IjkPlayerFactory())
    }

    /**
     * 重置源信息
     */
    fun resetSources() {
        // Position, selection marks, list and pending media are cleared together so none of them
        // refers to a stale source.
        sourcePosition = 0
        playerSourceAdapter.selectedPosition = 0
        playerSourceAdapter.clearSelections()
        playerSourceAdapter.setList(ArrayList())
        pendingSources.clear()
    }

    fun setScreenScale(scale: ScreenScale) {
        // onViewCreated applies ScreenScale.DEFAULT through this method.
        binding.detailPlayer.setScreenScaleType(scale.value)
    }

    fun playSource(position: Int, preLoad: Boolean) {
        // Indices past the end return silently; with an empty list, size - 1 is -1, so positions 0
        // and above are all rejected.
        if (position > playerSourceAdapter.data.size - 1) return
        // preLoad true hands the item to playSourceTask in a coroutine and updates only the
        // adapter selection, leaving sourcePosition to the caller; preLoad false plays the item's
        // url at once and updates both indices.
        if (preLoad) {
            val m = playerSourceAdapter.getItem(position)
            // Load the play url.
            lifecycleScope.launch {
                playSourceTask(m, true)
            }
            playerSourceAdapter.selectedPosition = position
        } else {
            sourcePosition = position
            playerSourceAdapter.selectedPosition = position
            playUrl(playerSourceAdapter.getItem(position).url, 0, true, false)
        }
    }

    /**
     * 开始以 url 为参数播放，url 为空时进入兜底流程
     *
     * @param url     视频地址
     * @param autoSwitchDefault 为 true 时立即开始播放
     */
    fun playUrl(
        url: String,
        timeout: Int,
        autoSwitchDefault: Boolean,
        end: Boolean,
    ) {
        // Empty and whitespace-only urls both go straight to fallbackPlay.
        if (url.isBlank()) {
            fallbackPlay(url)
        } else {
            // The label is read before release, so right after fallbackPlay switches factories the
            // tip shows "EXO".
            val states =
                if (binding.detailPlayer.currentPlayerFactory is ExoPlayerFactory) "EXO" else "IJK"
            // Releasing first drops the previous stream before the new url is set.
            binding.detailPlayer.release()
            binding.detailPlayer.setUrl(url)
            binding.playTips.text = String.format(appContext.getString(anime.free.hd.R.string.start_play_url), states)
            // With autoSwitchDefault false the url is only set, and playback waits for a later
            // start call.
            if (autoSwitchDefault) {
                binding.detailPlayer.start()
            }
            pendingUrl = null
        }
    }

    override fun onDestroy() {
        binding.detailPlayer.release()
        HistoryCounter.addHistoryIntValue()
        if (playSuccess) {
            // Whole minutes by integer division, e.g. 150000 ms gives 2; the source comes from the
            // first video, or 101L when the list is empty.
            val minutes = (endTime - startTime) / 60000
            if (videos.size > 0) reportWatchTime(videos[0].source, minutes)
            else reportWatchTime(101L, minutes)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Paired with the register call in onViewCreated, so onVipEvent stops arriving once the
        // view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // 会员功能开启且会员已过期时才显示开通入口
    fun refreshVipVisibility() {
        // Visible only when the VIP feature is on, getIsSpVer() is false and the current time in
        // ms is past the expiry in seconds × 1000; forever-VIP users are compared against a fixed
        // constant instead of getVipTime().
        binding.vipLy.visibility =
            if (appConfig.isVipFunction && !AppConfigHelper.getIsSpVer() && System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L) View.VISIBLE
            else View.GONE
    }

    override fun onNoDoubleClick(v: View?) {
        // Only the view with id ww reacts, by launching retryPlayTask; other ids are ignored.
        when (v?.id) {
            anime.free.hd.R.id.ww -> {
                lifecycleScope.launch {
                    retryPlayTask()
                }
            }
        }
    }

    override fun onPause() {
        binding.detailPlayer.pause()
        // After pausing, a player whose state is 1 is released outright instead of being kept
        // paused.
        if (binding.detailPlayer.currentPlayState == 1) {
            binding.detailPlayer.release()
        }
        super.onPause()
    }

    override fun onResume() {
        binding.detailPlayer.resume()
        super.onResume()
        // 时刻更新金币
        val coin = AppConfigHelper.coin
        // The catch covers current text that toFloat cannot parse, falling back to plain text.
        try {
            refreshVipVisibility()
            val currentCoin = binding.coinTv.text.toString()
            if (currentCoin.isNotBlank()) {
                // Equal values are rewritten without animation; a changed value, e.g. 120 to 150,
                // animates as integers over 1000 ms.
                if (currentCoin == coin.toString()) {
                    binding.coinTv.text = coin.toString()
                } else {
                    // 设置动画
                    with(binding.coinTv) {
                        startValue = currentCoin.toFloat()
                        endValue = coin.toFloat()
                        duration = 1000
                        enableIntegerMode()
                        startAnimation()
                    }
                }
            } else {
                binding.coinTv.text = coin.toString()
            }
        } catch (e: Exception) {
            binding.coinTv.text = coin.toString()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val gson = Gson()
        // Stored as JSON under the key that onViewStateRestored reads back.
        outState.putString("videos", gson.toJson(videos))
        val us = ArrayList<String>()
        val rs = ArrayList<String>()
        // Copies go into the bundle rather than the live lists.
        us.addAll(successUrls)
        rs.addAll(retryUrls)
        outState.putStringArrayList("successUrls", us)
        outState.putStringArrayList("retryUrls", rs)
        outState.putInt("mSourcePosition", sourcePosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered first so VIP events are delivered from view creation until onDestroyView.
        EventBus.getDefault().register(this)
        // 获取视频
        val gson = Gson()
        videos = gson.fromJson(
            requireActivity().intent.getStringExtra("videos").toString(),
            object : TypeToken<MutableList<Video?>?>() {}.type
        )
        ready = true
        // A marquee TextView only scrolls when it is single-line and selected or focused, so these
        // settings go together.
        binding.playTips.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.playTips.isFocusable = true
        binding.playTips.isFocusableInTouchMode = true
        binding.playTips.isSingleLine = true
        binding.playTips.isSelected = true
        // Created with empty text and indefinite duration on lyMediaPlayChoose.
        snackbar = Snackbar.make(binding.lyMediaPlayChoose, "", Snackbar.LENGTH_INDEFINITE)
        // This first visibility ignores expiry; refreshVipVisibility in onResume adds the time
        // check.
        binding.vipLy.visibility =
            if (appConfig.isVipFunction && !AppConfigHelper.getIsSpVer()) View.VISIBLE else View.GONE
        binding.buyVip.setOnClickListener {
            BuyVipClickListener(this, 1).onClick(it)
        }
        // The coin text and the icon share the same click action.
        binding.coinTv.setOnClickListener {
            CoinClickListener(this, 1).onClick(it)
        }
        binding.iconIv.setOnClickListener {
            CoinClickListener(this, 1).onClick(it)
        }
        binding.coinTv.text = AppConfigHelper.coin.toString()
        // 自定义配置
        playerCallBack = PlayerCallback(this)
        val controller = MetaStandardVideoController(requireContext())
        playController = controller
        controller.setEnableOrientation(true)
        // 设置视频标题、封面
        var title: String?
        var cover: String
        // The cover is the first entry of the first video's cover list, or an empty string when
        // that list is null or empty or when there are no videos.
        if (videos.size > 0) {
            title = videos[0].title
            if (videos[0].cover?.isEmpty() == false) {
                cover = videos[0].cover!![0]
            } else {
                cover = ""
            }
        } else {
            title = ""
            cover = ""
        }
        playController.setupControls(title, cover, PlayType.LIVE_SPORT, ControllerCallback(this))
        binding.detailPlayer.setVideoController(playController)
        binding.detailPlayer.addOnStateChangeListener(playerCallBack)
        // 播放源
        playerSourceAdapter = SourceListAdapter(ArrayList())
        playerSourceAdapter.setEmptyViewId(anime.free.hd.R.id.m1)
        // A tapped source is played through playSource(position, false) only when
        // playSourceTask(item, false) returns true.
        playerSourceAdapter.selectListener = object : SelectListener {
            override fun onItemClick(position: Int) {
                lifecycleScope.launch {
                    playerSourceAdapter.getItem(position).run {
                        if (playSourceTask(this, false)) {
                            playSource(position, false)
                        }
                    }
                }
            }
        }
        // 播放源列表
        sourceLayoutManager = LinearLayoutManagerWrapper(
            this@LiveDetailFragment.requireContext(), RecyclerView.HORIZONTAL, false
        )
        binding.rvMediaUrl.layoutManager = sourceLayoutManager
        binding.rvMediaUrl.adapter = playerSourceAdapter
        setScreenScale(ScreenScale.DEFAULT)
        // Clears the adapter before the asynchronous lookup below fills it.
        resetSources()

        lifecycleScope.launch {
            // 获取播放源信息
            try {
                val origin = videos
                // postUrlResult's returned index becomes sourcePosition, and the progress bars are
                // hidden before that source is loaded; any exception shows get_play_url_error and
                // plays nothing.
                sourcePosition = postUrlResult(origin).apply {
                    binding.playerPb.hide()
                    playController.hidePb()
                }
                playSource(sourcePosition, true)
            } catch (e: Exception) {
                showError(appContext.getString(anime.free.hd.R.string.get_play_url_error))
            }
        }

        // 切换源
        binding.switchBtn.isChecked = AppConfigHelper.getSwitchPlayAuto()
        binding.share.setOnClickListener(this)
        // Persists the preference that fallbackPlay checks before switching sources.
        binding.switchBtn.setOnCheckedChangeListener { _, isChecked ->
            AppConfigHelper.setSwitchPlayAuto(isChecked)
        }
        openChild(15L, "1")
        // The positive action releases the player before showing removeAdFragment; the negative
        // action triggers back navigation.
        AdSnackbar.showRemoveAdSnackbar(
            lifecycleScope,
            binding.root,
            positive = {
                binding.detailPlayer.release()
                removeAdFragment.show(
                    this@LiveDetailFragment.childFragmentManager,
                    RemoveAdFragment::class.java.simpleName
                )
            },
            negative = {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            },
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Each key is restored only when present; the URL lists are appended to their current
        // contents, not replaced.
        savedInstanceState?.let {
            if (it.containsKey("videos")) {
                videos = Gson().fromJson(
                    it.getString("videos"),
                    object : TypeToken<MutableList<Video?>?>() {}.type
                )
            }
            if (it.containsKey("successUrls")) {
                it.getStringArrayList("successUrls")?.let { successUrls.addAll(it) }
            }
            if (it.containsKey("retryUrls")) {
                it.getStringArrayList("retryUrls")?.let { retryUrls.addAll(it) }
            }
            if (it.containsKey("mSourcePosition")) {
                sourcePosition = it.getInt("mSourcePosition")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    /**
     * Delivered on the main thread; any UserChangedEvent re-evaluates the VIP entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipEvent(event: UserChangedEvent) {
        refreshVipVisibility()
    }

    companion object {
        const val startIndex = 0

        @JvmStatic
        fun showRetryAndPlay(fragment: LiveDetailFragment, sourceUrl: String) {
            fragment.binding.playTips.text = appContext.getString(anime.free.hd.R.string.retry_play_once)
            showMessage(appContext.getString(anime.free.hd.R.string.retry_play_once))
            fragment.playUrl(sourceUrl, 0, true, false)
        }
    }
}
