/*
 * Runs a vertically paged feed of short videos and image ads that shares a single VideoView,
 * moving it into whichever page is selected. onResume on an empty feed starts loadInitialVideos,
 * and loadVideos collects videos from KekeSource. loadVideoPlayback appends each one, and the
 * first video of a refresh posts a page selection. handlePageSelected detaches the player and
 * either shows a reward ad through ShowAdListener or calls playMedia; image items go to
 * loadImageAd. Failed loads retry, then show an error page whose tap reloads through
 * PageStatusListener. The lateinit fields are set in onViewCreated, which must run before
 * onResume.
 */
package unnamed

import af.player.dk.TikTokController
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import anime.free.hd.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.FragmentTiktokBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import xyz.doikki.videoplayer.player.VideoView
import android.widget.ImageView
import com.bumptech.glide.Glide
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as PlayerFactoryImpl
import xyz.doikki.videoplayer.render.TextureRenderViewFactory as RenderViewFactoryImpl
import unnamed.FeedVideoBinder as VideoBinder
import unnamed.FeedImageBinder as ImageBinder

class SmallVideoListFragment : TimedPlayerFragment<FragmentTiktokBinding>() {

    companion object {
        private const val INITIAL_INDEX = 0

        /** Plays a short video's resolved media in the feed's shared player. */
        fun playMediaSource(media: Media, fragment: SmallVideoListFragment) {
            fragment.videoView.setUrl(media.url, media.headers)
            fragment.videoView.start()
        }
    }

    private lateinit var controller: TikTokController
    private lateinit var adapter: ListTypeAdapter
    private lateinit var videoView: VideoView
    /**
     * Page passed to handlePageSelected when the first video of a refresh arrives.
     */
    private var pendingIndex = INITIAL_INDEX
    /**
     * Set by loadVideos and cleared on failure or completion, so page changes do not start a
     * second load while one is running.
     */
    private var isLoading = false
    /**
     * Job resolving the current page's media, kept so the next page selection can cancel it before
     * it starts playback.
     */
    private var playJob: Job? = null
    private lateinit var tikTokListener: TikTokPlayListener
    private val maxRetryCount: Int = 3
    /**
     * With maxRetryCount 3, failures at counts 0, 1, 2 and 3 each retry, so the fifth failed
     * attempt resets the count and shows the error state.
     */
    private var retryCount: Int = 0

    private lateinit var preloadManager: StatusLayoutManager
    /**
     * Filled once on a resume with an empty feed; the isEmpty check stops later resumes from
     * appending the same indexes again.
     */
    private val nativeUnitShowIndexes = mutableListOf<Int>()


    private var isVisibleToUser = false
    private lateinit var playerCallBack: PlayerCallback
    /**
     * Page whose container currently holds videoView, set by playMedia and loadImageAd.
     */
    private var currentIndex = 0


    fun loadAdIfEnabled() {
        // Ads are preloaded only when the YS feature flag is on.
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) {
            Timber.d("loadAdIfEnabled")
            AdManager2.preload()
        }
    }

    override fun onDestroyView() {
        // The shared player is released and detached while the binding still exists, before the
        // base class tears the view down.
        videoView.release()
        (videoView.parent as? FrameLayout)?.removeView(videoView)
        // Whole minutes by integer division: 150000 ms since startTime gives 2, reported as 3, and
        // any stay under a minute reports 1.
        val watchTime = (ActivityUtils.now() - startTime) / (60 * 1000);
        Timber.d("watchTime: $watchTime")
        reportWatchTime(22, watchTime + 1)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // A visible but empty feed triggers the first load; any other case, hidden fragments
        // included, resumes the player paused in onPause.
        if (isVisible && adapter.data.isEmpty()) {
            if (nativeUnitShowIndexes.isEmpty()) {
                nativeUnitShowIndexes.addAll(AppConfigHelper.getNativeUnitShowIndex())
            }
            Timber.d("nativeUnitShowIndexes => size=${nativeUnitShowIndexes.size}")
            lifecycleScope.launch {
                loadInitialVideos()
            }
        } else
            videoView.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps up to four pages on each side laid out, so findViewHolderForAdapterPosition can
        // find the holder of a nearby page.
        binding.vp.offscreenPageLimit = 4
        adapter = ListTypeAdapter(ArrayList<Any>())
        // Each item class maps to its own binder; Video and ImageItem are the two types
        // handlePageSelected tells apart.
        adapter.register(Video::class.java, VideoBinder(), null)
        adapter.register(ImageItem::class.java, ImageBinder(), null)
        binding.vp.adapter = adapter
        binding.vp.overScrollMode = View.OVER_SCROLL_NEVER
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                handlePageSelected(position)
            }
        })
        tikTokListener = TikTokPlayListener(this)

        playerCallBack = PlayerCallback(this)
        // A single VideoView is created for the whole feed and moved between page containers,
        // rather than one per page.
        videoView = VideoView(requireContext())
        videoView.addOnStateChangeListener(playerCallBack)

        videoView.setLooping(false)
        videoView.setPlayerFactory(PlayerFactoryImpl())
        videoView.setRenderViewFactory(RenderViewFactoryImpl())
        controller = TikTokController(requireContext())
        controller.setTikTokListener(tikTokListener)
        videoView.setVideoController(controller)
        // Wraps the pager with loading, error and success states; PageStatusListener handles retry
        // taps on them.
        preloadManager = StatusLayoutManager(
            StatusLayoutManager.Builder(binding.vp)
                .apply {
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.e2)
                    listener = PageStatusListener(this@SmallVideoListFragment)
                }
        )
    }

    private fun loadVideos(refresh: Boolean = false) {
        Timber.d("loadVideos: refresh=$refresh")
        isLoading = true
        // The source runs on Dispatchers.IO because of flowOn, while catch, onEach and
        // onCompletion run in lifecycleScope.
        KekeSource.instance.loadNewShort()
            .catch { exception ->
                Timber.d("loadVideos->: $exception")
                exception.printStackTrace()
                isLoading = false
                // Each retry calls loadVideos again, which builds and launches a fresh flow.
                if (retryCount <= maxRetryCount) {
                    retryCount++
                    loadVideos(refresh)
                } else {
                    retryCount = 0
                    lifecycleScope.launch {
                        retryLoadVideos(refresh)
                    }
                }
            }
            .onEach { video ->
                lifecycleScope.launch {
                    Timber.d("onEach: ===> $video")
                    lifecycleScope.launch {
                        loadVideoPlayback(video, refresh)
                    }
                }

            }
            .onCompletion {
                Timber.d("onCompletion: smallVideo 请求完成")
                // onCompletion also runs after catch has handled an error, so isLoading is cleared
                // on both paths.
                isLoading = false
            }
            .flowOn(Dispatchers.IO)
            .launchIn(lifecycleScope)
    }

    private fun handlePageSelected(index: Int) {
        Timber.d("handlePageSelected: $index, isLoading=$isLoading, size=${adapter.data.size}, child=${adapter.rv.childCount}")
        if (!isLoading) {
            // Prefetches near the end: with 10 items, selecting index 8 loads more, while indexes
            // 0 to 7 do not.
            if (index > adapter.data.size - 3) {
                loadVideos(false)
            }
        }

        var pos = index
        // Clamps to the last item; on an empty feed pos becomes -1, no holder is found and nothing
        // plays.
        if (pos > adapter.data.size - 1) {
            pos = adapter.data.size - 1
        }
        // 移除 videoView
        playJob?.cancel()
        // The player is released and removed from its old parent first, because Android will not
        // add a view that still has a parent to another container.
        videoView.release()
        (videoView.parent as? FrameLayout)?.let { parent ->
            parent.removeView(videoView)
        }

        // The holder is null if the page is not laid out yet, and then nothing plays;
        // loadVideoPlayback posts its call so the holder exists.
        val holder = adapter.rv.findViewHolderForAdapterPosition(pos)
        if (holder is BaseViewHolder) {
            val dat= adapter.getItem(pos)
            if (dat is Video) {
                Timber.d(" handlePageSelected->为 video : $dat")
                // With ads on, playback waits for the reward ad to close through ShowAdListener.
                if (AppConfigHelper.isShowAdOnSmallVideo()) {
                    AdManager2.getAdIdProvider()?.showRewardAd(
                        requireActivity(),
                        ShowAdListener(
                            this,
                            holder,
                            currentNode = dat,
                            pos
                        ),
                        AdType.NEW_REWORD
                    )
                } else {
                    playMedia(holder, dat, pos)
                }
            } else if (dat is ImageItem) {
                Timber.d("为 imageAd : $dat")
                lifecycleScope.launch {
                    loadImageAd(holder, pos, dat)
                }
            } else {
                Timber.d("else : $dat")
            }
        }
    }


    private fun playMedia(holder: BaseViewHolder, item: Video, index: Int) {
        Timber.d("开始播放完整媒体内容: ${item.title}, index:$index")
        lifecycleScope.launch {

            val videoContainer = holder.getView<FrameLayout>(R.id.ge)
            Timber.d("bindVideo: ")
            controller.bindVideo(item, viewLifecycleOwner)
            // Index 0 puts the player beneath the container's other children, so they draw on top
            // of the video.
            videoContainer.addView(videoView, 0)
            currentIndex = index

            // Holds the last item emitted by loadVideo; onCompletion reads it once the flow ends.
            var sourceMedia: Video? = null
            Timber.d("puffPlay: item.source=${item.source} , item.title=${item.title} ")
            val source = AppConfigHelper.getSource(item.source)
            playJob = (
                source.loadVideo(item, null)
                    .catch {
                        it.printStackTrace()
                        Timber.d("playMedia=>: err=>$it")
                    }
            ).onCompletion { cause ->
                if (cause != null) return@onCompletion
                val media = sourceMedia
                if (media != null) {
                    val medias = media.medias
                    if (medias != null) {
                        // A first media with a URL plays directly; if its URL is blank, it is
                        // resolved through its source's getMediaFlow, and each emitted media
                        // restarts playback.
                        if (medias.isNotEmpty() && !medias[0].url.isBlank()) {
                            Timber.d("完整媒体内容")
                            // onCompletion and onEach are upstream of flowOn and run on IO, so
                            // player calls switch to the main thread.
                            withContext(Dispatchers.Main) {
                                playMediaSource(medias[0], this@SmallVideoListFragment)
                            }
                        } else if (medias.isNotEmpty()) {
                            Timber.d("loop: ${item.title}")
                            (
                                AppConfigHelper.getSource(media.source).getMediaFlow(medias[0], null)
                                    .catch {
                                        it.printStackTrace()
                                        Timber.d(it.toString())
                                    }
                            ).collect {
                                Timber.d("collect: $it")
                                withContext(Dispatchers.Main) {
                                    playMediaSource(it, this@SmallVideoListFragment)
                                }
                            }
                        }
                    }
                }
            }.onEach {
                sourceMedia = it
                Timber.d("onEach: $it")
            }.flowOn(Dispatchers.IO)
                .launchIn(lifecycleScope)


            // Tracked as soon as playback is set up, before the media has resolved.
            AnalyticsEvents.trackPlaySmallVideo(item)
        }
    }
    /** The first page: the loading dialog, then a refreshing load of the feed. */
    private fun loadInitialVideos() {
        showLoading()
        loadVideos(true)
    }

    /** After the retries failed: an empty feed (or a failed refresh) shows the error page, whose tap loads again. */
    private fun retryLoadVideos(refresh: Boolean) {
        hideLoadingDialog()
        // A failed load-more on a non-empty feed leaves the existing pages shown; only a refresh
        // or an empty feed shows the error page.
        if (refresh || adapter.data.isEmpty()) preloadManager.showErrorLayout()
    }

    /** One loaded short video joins the pages; the first one of a refresh starts playing. */
    private fun loadVideoPlayback(video: Video, refresh: Boolean) {
        hideLoadingDialog()
        preloadManager.showSuccessLayout()
        // Checked before addData, so only the video that fills an empty list counts as the first.
        val first = adapter.data.isEmpty()
        adapter.addData(video)
        if (refresh && first) {
            // Posted so the pager can lay out the new page before its holder is looked up.
            binding.vp.post { handlePageSelected(pendingIndex) }
        }
    }

    /** An own-ad page: an mp4 with bannerType 2 plays in the player, anything else shows as a clickable image. */
    private fun loadImageAd(holder: BaseViewHolder, index: Int, item: ImageItem) {
        currentIndex = index
        // For example, a URL ending in "mp4" with bannerType 2 plays in the shared player, while
        // any other combination loads imageUrl with Glide.
        if (item.videoUrl.endsWith("mp4") && item.bannerType == 2) {
            videoView.setUrl(item.videoUrl)
            holder.getView<FrameLayout>(R.id.ge).addView(videoView, 0)
            videoView.start()
        } else {
            val imageView = holder.getView<ImageView>(R.id.g5)
            Glide.with(imageView).load(item.imageUrl).into(imageView)
            imageView.setOnClickListener { AppConfigHelper.clickImage(it.context, item) }
        }
    }

    /** The reward ad before a short video: once it closes (or none can be shown) the video plays. */
    class ShowAdListener(
        private val fragment: SmallVideoListFragment,
        private val holder: BaseViewHolder,
        private val currentNode: Video,
        private val index: Int,
    ) : AdManager2.AdRewardCallback {
        /**
         * Playback starts only when the ad closes; onAdReward does nothing, so playback does not
         * depend on a reward being earned.
         */
        override fun onAdClosed() = fragment.playMedia(holder, currentNode, index)

        override fun onAdReward() {}
    }

    /** A tap on the feed's empty or error page loads it again. */
    class PageStatusListener(private val fragment: SmallVideoListFragment) : OnRetryClickListener {
        override fun onRetryClick() {
            fragment.preloadManager.showLoadingLayout()
            // Reloads as a refresh, so the first video that arrives is selected and plays.
            fragment.loadVideos(true)
        }
    }
}
