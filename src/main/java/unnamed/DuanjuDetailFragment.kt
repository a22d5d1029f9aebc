/*
 * Plays the episodes of one short drama as full-screen pages in a ViewPager2, moving one shared
 * VideoView between pages. loadMedias hands off to VideoDataCoroutine, and episode lists reach
 * onEpisodesLoaded through the companion function, which fills the adapter and picks the starting
 * page. When a page of a series is selected, VideoPlayAdHelper runs first. ShortVideoAdCallback
 * then calls cacheMediaUrl, which resolves the episode URL through source and passes it to
 * VideoPlayHelper.play. lastPlayedIndex stops a page from being started twice, and switchToEpisode
 * clears it to force a replay. The video, episode index and position survive recreation through
 * the saved instance state.
 */
package unnamed

import unnamed.DataSource3 as VideoSource
import af.player.dk.view.duanju.DuanjuController
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import anime.free.hd.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import ggg.dd.databinding.FragmentDuanjuBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popup.DoubleClickListener
import app.popup.DrawerListPopup
import app.popup.SelectionDrawerPopup
import app.popup.SpeedPopup
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as VideoPlayerFactory
import xyz.doikki.videoplayer.render.TextureRenderViewFactory as VideoRenderViewFactory
import unnamed.DuanjuAdRefresher as AdFactory

/**
 * 短剧详情播放页面
 */
class DuanjuDetailFragment : TimedPlayerFragment<FragmentDuanjuBinding>(), DoubleClickListener {
    /**
     * Index of the chosen line in mVideo.nodes. It is the preselected entry in showChangeLineList
     * and is replaced, then persisted, when the user picks another.
     */
    @JvmField
    var nodeIndex = 0
    lateinit var mVideoView: VideoView
    lateinit var mController: DuanjuController
    lateinit var mAdapter: ListTypeAdapter
    lateinit var mVideo: Video
    lateinit var mTikTokPlayListener: DuanjuDetailActions
    /**
     * Receives the VideoView's state changes. It is created and attached in onViewCreated.
     */
    var playerListener: PlayStateListener? = null
    /**
     * Playback position taken from the intent or from saved state, and written back in
     * onSaveInstanceState.
     */
    var playPosition: Long = 0
    /**
     * Seeded from the intent, then replaced by the stored record in onViewCreated and by saved
     * state in onViewStateRestored.
     */
    var episodeIndex: Int = 0 // 当前播放的Media index
    var isLiked = false
    /**
     * True between onPause and onResume.
     */
    var isPaused = false
    /**
     * Episodes from the last load. The episode drawer lists them.
     */
    var episodes: List<Media> = ArrayList()
    /**
     * Lateinit, so it must be assigned before cacheMediaUrl runs, or the first episode load
     * throws.
     */
    lateinit var source: VideoSource
    var sourceJob: Job? = null
    /**
     * The running URL load. cacheMediaUrl cancels it before starting another, so only the latest
     * load plays.
     */
    var mediaUrlJob: Job? = null
    /**
     * Adapter position whose playback was last started. -1 means none, so any page qualifies.
     */
    @JvmField
    var lastPlayedIndex = -1
    /**
     * Only a hasEpisode value of 2 counts as a series. For anything else, selecting a page starts
     * nothing.
     */
    private val isSeriesVideo: Boolean
        get() = mVideo.hasEpisode == 2

    /** When the screen started playing. */
    var playStartTime = 0L

    /** No timed drama ad while the user's ad-free time (a remove-ad reward) lasts. */
    val isAdFree: Boolean
        get() = AppConfigHelper.checkIsNoAdTime()

    /**
     * Starts playback for the page the pager lands on. It holds no state of its own, so
     * switchToEpisode can call a fresh instance directly.
     */
    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Skips the page already playing, so repeated selection or idle callbacks do not
            // restart it.
            if (isSeriesVideo && position != lastPlayedIndex) {
                val itemData: Any? = mAdapter.data[position]
                if (itemData is Media) {
                    // A page that isn't bound to a view yet has no holder, and then it is played
                    // once the pager settles (onPageScrollStateChanged).
                    val holder = mAdapter.recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder is BaseViewHolder) {
                        // Set before the ad step, so a settle callback that arrives while the ad
                        // is open does not start the same page again.
                        lastPlayedIndex = position
                        //视频播放前，先判断是否需要看广告
                        VideoPlayAdHelper(requireActivity()).playWithAd(
                            ShortVideoAdCallback(this@DuanjuDetailFragment, holder, itemData, position)
                        )
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // A jump to a page that was not bound yet found no holder in onPageSelected; once the
            // pager settles the page is bound, so it is played now.
            val current = binding.vp.currentItem
            // The size check keeps an empty or shrunk list from being indexed. With zero items,
            // nothing is played.
            if (state == ViewPager2.SCROLL_STATE_IDLE && current != lastPlayedIndex && current < mAdapter.data.size) {
                onPageSelected(current)
            }
        }
    }


    /**
     * Releases the player and detaches it from its page container before the view goes away.
     */
    override fun onDestroyView() {
        mVideoView.release()
        if (mVideoView.parent is FrameLayout) {
            val parent = mVideoView.parent as FrameLayout
            parent.removeView(mVideoView)
        }
        val duration = (ActivityUtils.now() - startTime) / 1000 / 60
        super.onDestroyView()
    }

    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            R.id.d_ -> {
                activity?.finish()
            }

            R.id.nn -> showChangeLineList()
            // Shows the opposite heart of the current isLiked value right away. isLiked itself is
            // not changed here, and the repository call does the toggle off the main thread.
            R.id.nl -> {
                if (isLiked) {
                    binding.like.setImageResource(R.drawable.hy)
                } else {
                    binding.like.setImageResource(R.drawable.hz)
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    VideoDataRepository.likeOrUnlike(this@DuanjuDetailFragment)
                }
            }

            // Download sits behind the same VIP or coin gate as executeAction. The loading
            // indicator shows before the IO work starts.
            R.id.i2 -> checkVipAndPlay(
                2,
                object : SpeedCallback {
                    override fun proceed() {
                        showLoading()
                        lifecycleScope.launch(Dispatchers.IO) {
                            VideoDataRepository.download(this@DuanjuDetailFragment)
                        }
                    }
                }
            )

            // The drawer highlights the current pager item, and picking an entry goes through
            // switchToEpisode.
            R.id.to -> {//剧集
                val view: BasePopupView = DrawerListPopup(
                    requireContext(),
                    episodes,
                    binding.vp.currentItem
                ) { position, _ ->
                    switchToEpisode(position)
                }
                view.popupInfo = PopupInfo().apply {
                    this.popupPosition = PopupPosition.Right //右边
                    this.hasStatusBarShadow = true
                    this.isDestroyOnDismiss = true
                }
                view.show()
            }

            // The chosen speed is applied to the player and stored, so it carries over to later
            // playback.
            R.id.xy -> {
                val v = SpeedPopup(
                    requireContext(),
                    mVideoView.getSpeed(),
                    object : SpeedListener {
                        override fun onSpeedSelected(speed: Float) {
                            mVideoView.setSpeed(speed)
                            //记录一下速度
                            AppConfigHelper.setPlaySpeed(speed)
                        }
                    }
                )
                v.popupInfo = PopupInfo().apply {
                    this.popupPosition = PopupPosition.Right
                    this.hasStatusBarShadow = true
                    this.isDestroyOnDismiss = true
                }
                v.show()

            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("playPosition", playPosition)
        outState.putInt("playIndex", episodeIndex)
        val gson = Gson()
        // The video is saved without its media list, so the episodes have to be loaded again after
        // recreation.
        outState.putString("video", gson.toJson(mVideo.copy(medias = null)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBar()
        (activity as? BaseActivity)?.initAdSession()
        mVideo = Gson().fromJson<Video>(
            requireActivity().intent.getStringExtra("video").toString(), object : TypeToken<Video>() {}.type
        )
        episodeIndex = requireActivity().intent.getIntExtra("playIndex", DEFAULT_EPISODE_INDEX)
        playPosition = requireActivity().intent.getLongExtra("playPosition", 0)
        // A stored record with a non-blank vid overrides the episode index passed in the intent.
        val record = VideoDataRepository.getLastIndexTbVideo(mVideo)
        record?.let { tbVideo ->
            if (!tbVideo.vid.isBlank()) {
                episodeIndex = tbVideo.videoIndex
            }
        }

        binding.back.setOnClickListener(this)
        binding.line.setOnClickListener(this)
        binding.download.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.playList.setOnClickListener(this)
        binding.speed.setOnClickListener(this)
        // Keeps four pages bound on each side, so findViewHolderForAdapterPosition usually finds a
        // holder for nearby jumps.
        binding.vp.offscreenPageLimit = 4

        mAdapter = ListTypeAdapter(ArrayList<Any?>())
        mAdapter.addItemType(Media::class.java, ShortVideoItemBinder(), null)
        binding.vp.adapter = mAdapter

        //设置 ViewPager 滑动监听
        binding.vp.overScrollMode = View.OVER_SCROLL_NEVER
        binding.vp.registerOnPageChangeCallback(PageChangeCallback())

        //初始化抖音点击监听类，具体逻辑封装到此类中
        mTikTokPlayListener = DuanjuDetailActions(
            this
        )

        //视频播放器
        mVideoView = VideoView(requireContext())
        mVideoView.setLooping(false)
        mVideoView.setRenderViewFactory(VideoRenderViewFactory())
        mVideoView.setPlayerFactory(VideoPlayerFactory())
        playerListener = PlayStateListener(this)
        mVideoView.addOnStateChangeListener(playerListener!!)

        //初始化抖音控制器
        mController = DuanjuController(requireContext())
        //把修改的监听类传入控制器
        mController.setTikTokListener(mTikTokPlayListener)
        mVideoView.setVideoController(mController)

        //播放开始时间
        playStartTime = System.currentTimeMillis()
        // When the access check fails for a video whose source is not 9000, MetaAuthHelper takes
        // over and no episodes are loaded.
        when {
            (AppConfigHelper.isMetaAuthNoAccesss() && mVideo.source != 9000L) -> {
                MetaAuthHelper.onNoAccess(mVideo)
            }
            else -> {
                lifecycleScope.launch {
                    loadMedias(true, false)
                }
            }
        }
        // The favourite lookup runs on IO, and bindCacheFlow switches to Main for the icon.
        lifecycleScope.launch(Dispatchers.IO) {
            bindCacheFlow()
        }
        binding.close.setOnClickListener(GiftClickListener(this@DuanjuDetailFragment))
        // 启动定时任务
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) {
            scheduleTimer(
                AdFactory(this),
                delay = AppConfigHelper.getYsDuanJuStartTime()
            )
        }
    }


    /**
     * 视图状态恢复
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // This runs after onViewCreated, so saved values replace the ones read from the intent and
        // the stored record.
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("video")) {
                mVideo = Gson().fromJson<Video>(
                    savedInstanceState.getString("video"),
                    object : TypeToken<Video>() {
                    }.type
                )
            }
            if (savedInstanceState.containsKey("playPosition")) {
                playPosition = savedInstanceState.getLong("playPosition")
            }
            if (savedInstanceState.containsKey("playIndex")) {
                episodeIndex = savedInstanceState.getInt("playIndex")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    /**
     * Cancels any earlier URL load, shows the title and a loader, then collects source.load in
     * lifecycleScope. catch and onEach sit upstream of flowOn(Default), so they run on Default.
     * That is why the toast and VideoPlayHelper.play are each relaunched on lifecycleScope.
     */
    fun cacheMediaUrl(
        holder: BaseViewHolder,
        media: Media,
        position: Int
    ) {
        try {
            mediaUrlJob?.cancel()
        } catch (e: Exception) {
        }
        lifecycleScope.launch {
            showLoading()
            binding.mediaName.setText(media.title)
            try {
                mediaUrlJob = source.load(media, null)
                    .catch {
                        it.printStackTrace()
                        lifecycleScope.launch {
                            AnalyticsHub.showToast(R.string.net_error)
                        }
                    }
                    .onCompletion { hideLoadingDialog() }
                    .onEach { resolved ->
                        lifecycleScope.launch {
                            VideoPlayHelper.play(this@DuanjuDetailFragment, resolved, holder, position)
                        }
                    }
                    .flowOn(Dispatchers.Default)
                    .launchIn(lifecycleScope)
            } catch (e: Exception) {
                AnalyticsHub.showToast(R.string.net_error)
            }
        }
    }

    /**
     * With fromStart, the player is detached and the pager jumps to page 0. Otherwise it jumps
     * only when episodeIndex lies in 1 until size. For example, with 10 episodes an index of 12 or
     * 0 leaves the pager where it is. The jumps are posted, so they run after the adapter has
     * taken the new list.
     */
    private fun onEpisodesLoaded(fromStart: Boolean, data: List<Media>) {
        episodes = data
        mAdapter.setList(data)

        if (fromStart) {
            mVideoView.release()
            if (mVideoView.parent is FrameLayout) {
                val parent = mVideoView.parent as FrameLayout
                parent.removeView(mVideoView)
            }
            binding.vp.post {
                binding.vp.setCurrentItem(DEFAULT_EPISODE_INDEX, false)
            }
        } else if (episodeIndex in 1 until data.size) {
            binding.vp.post {
                binding.vp.setCurrentItem(episodeIndex, false)
            }
        }
    }

    /**
     * Nothing is shown when the video has no nodes.
     */
    private fun showChangeLineList() {
        mVideo.nodes?.let { list ->
            val nodeList: MutableList<String> = mutableListOf()
            list.forEach { nodeList.add(it.title) }
            val view: BasePopupView = SelectionDrawerPopup(
                requireContext(),
                getString(R.string.vnode_title),
                nodeList,
                nodeIndex
            ) { index ->
                nodeIndex = index
                lifecycleScope.launch(Dispatchers.IO) {
                    VideoDataRepository.updateOrSaveVNode(mVideo.id, mVideo.source, index)
                }
            }
            view.popupInfo = PopupInfo().apply {
                this.popupPosition = PopupPosition.Right //右边
                this.hasStatusBarShadow = true
                this.isDestroyOnDismiss = true
            }
            view.show()
        }
    }

    //将视频切换到对应的位置上去播放
    fun switchToEpisode(index: Int) {
        episodeIndex = index
        // Clamps to the last page. With 5 items, index 7 gives 4. An empty list gives -1.
        val target = index.coerceAtMost(mAdapter.data.size - 1)

        mVideoView.release()
        if (mVideoView.parent is FrameLayout) {
            val parent = mVideoView.parent as FrameLayout
            parent.removeView(mVideoView)
        }

        // Cleared so that onPageSelected does not skip the target as already played.
        lastPlayedIndex = -1
        binding.vp.post {
            // setCurrentItem to the page already shown would not fire onPageSelected, so the
            // callback is called directly.
            if (binding.vp.currentItem == target) {
                PageChangeCallback().onPageSelected(target)
            } else {
                binding.vp.setCurrentItem(target, false)
            }
        }
    }

    /** Loads the drama from its source and shows its episodes (VideoDataCoroutine). */
    fun loadMedias(reload: Boolean, showToast: Boolean) {
        // Each call starts a new coroutine. Overlapping calls are not cancelled.
        lifecycleScope.launch { VideoDataCoroutine(this@DuanjuDetailFragment, reload, showToast).invokeSuspend() }
    }

    /** The episode list drawer, as the info view's "next" opens it (DuanjuDetailActions). */
    fun showNodeList() = onNoDoubleClick(binding.playList)

    /** Runs an action that needs VIP or coins (a download from the info view), behind the same gate as the download button. */
    fun executeAction(action: () -> Unit) = checkVipAndPlay(2, object : SpeedCallback {
        override fun proceed() = action()
    })

    /** Shows whether the drama is among the favourites. */
    suspend fun bindCacheFlow() {
        // The lookup runs on the caller's dispatcher, which is IO from onViewCreated. Only the
        // state and icon update move to Main.
        val liked = VideoDataRepository.getSmallVideoFavVideoByKey(mVideo) != null
        withContext(Dispatchers.Main) {
            isLiked = liked
            binding.like.setImageResource(if (liked) R.drawable.hz else R.drawable.hy)
        }
    }

    companion object {
        /**
         * First page, used when loading from the start.
         */
        const val DEFAULT_EPISODE_INDEX = 0

        /** The episodes DuanjuCacheNodeCoroutine loaded, handed to the screen. */
        @JvmStatic
        fun onEpisodesLoaded(fragment: DuanjuDetailFragment, fromStart: Boolean, data: List<Media>) =
            fragment.onEpisodesLoaded(fromStart, data)
    }
}
