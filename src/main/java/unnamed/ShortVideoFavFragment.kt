/*
 * Shows a stored list of short videos in a vertical pager and moves one shared VideoView into
 * whichever page is current. onResume loads the list once, inserts native ad views at configured
 * indexes and schedules playback of the first page; later resumes return the pager to
 * pendingIndex. playAtPosition finds the page's holder and may show a reward ad first. It then
 * either plays a Video through playByMedia, which fetches the video and possibly its first media
 * on IO, or shows an ImageItem. The playRequest counter rises on each switch so that late fetch
 * results for an earlier page are dropped.
 */
package unnamed

import af.player.dk.TikTokController
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import ggg.dd.databinding.FragmentTiktokBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as AppPlayerFactory
import xyz.doikki.videoplayer.render.TextureRenderViewFactory as AppRenderViewFactory
import com.google.android.gms.ads.nativead.NativeAdView as DislikeNativeAdView
import unnamed.FeedVideoBinder as VideoItemProvider
import unnamed.FeedImageBinder as ImageItemProvider
import unnamed.PlayerCallback as PlayerCallBack
import unnamed.AdType as AdPosition

class ShortVideoFavFragment : TimedPlayerFragment<FragmentTiktokBinding>() {

    companion object {
        /**
         * Used both as the first pager page and as the index of the first media in a fetched
         * video.
         */
        const val FIRST_POSITION = 0
    }

    lateinit var viewPagerHelper: StatusLayoutManager
    /**
     * Set once a non-empty list has been placed in the adapter; while true, onResume does not
     * reload from the repository.
     */
    var isLoading = false

    /**
     * Page restored on resume and clamped to the last item: pendingIndex 7 with 5 items first sets
     * currentItem to 7, then to 4.
     */
    var pendingIndex = FIRST_POSITION
    var playingPosition = 0
    /**
     * Incremented by playAtPosition and by each playByMedia launch; playIfCurrent compares it with
     * the value captured at launch.
     */
    private var playRequest = 0

    /**
     * A single player instance shared across pages; it is released and detached before it is
     * attached to another page.
     */
    lateinit var mVideoView: VideoView
    lateinit var mController: TikTokController

    lateinit var mAdapter: ListTypeAdapter

    lateinit var playerCallBack: PlayerCallBack
    lateinit var mTikTokPlayListener: TikTokPlayListener

    /**
     * Pager positions for native ads, read from config when the adapter is empty; each inserted ad
     * consumes the first entry.
     */
    val nativeAdIndexes = ArrayList<Int>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps four pages on each side bound, so findViewHolderForAdapterPosition in
        // playAtPosition has more holders to find.
        binding.vp.offscreenPageLimit = 4
        val list: MutableList<Any> = mutableListOf()
        mAdapter = ListTypeAdapter(list).apply {
            addItemProvider(Video::class.java, VideoItemProvider(), null)
            addItemProvider(ImageItem::class.java, ImageItemProvider(), null)
        }
        binding.vp.adapter = mAdapter
        binding.vp.overScrollMode = View.OVER_SCROLL_NEVER
        binding.vp.registerOnPageChangeCallback(FavPageChangeCallback(this))
        mTikTokPlayListener = TikTokPlayListener(this)
        playerCallBack = PlayerCallBack(this)
        // Looping is off, and every player state change is reported to playerCallBack.
        mVideoView = VideoView(requireContext()).apply {
            addOnStateChangeListener(playerCallBack)
            setLooping(false)
            setPlayerFactory(AppPlayerFactory())
            setRenderViewFactory(AppRenderViewFactory())
        }
        mController = TikTokController(requireContext())
        mController.setTikTokListener(mTikTokPlayListener)
        mVideoView.setVideoController(mController)

        // Wraps the pager so that onResume can show an empty state when the stored list has
        // nothing.
        viewPagerHelper = StatusLayoutManager(StatusLayoutManager.Builder(binding.vp).apply {
            statusColor = ContextCompat.getColor(requireContext(), R.color.sa)
            onRetry = RetryClickListener(this@ShortVideoFavFragment)
        })

    }

    fun playByMedia(holder: BaseViewHolder, video: Video, position: Int) {
        Timber.i("播放位置 $position")
        // The player is released and detached first, then added at index 0 of the holder's
        // container, below that container's other children.
        lifecycleScope.launch {
            mVideoView.release()
            mVideoView.removeFromParent()
            val reWardView = holder.getView<FrameLayout>(R.id.ge)
            Timber.i("添加播放器")
            mController.setVideoData(video, viewLifecycleOwner)
            reWardView.addView(mVideoView, 0)
            playingPosition = position
            // Captured here; if the user moves to another page before the fetch finishes,
            // playRequest moves on and playIfCurrent ignores this result.
            val request = ++playRequest
            var videoResult: Video? = null
            Timber.i("开始获取 ${video.title}")
            // The upstream fetch runs on IO through flowOn. catch swallows errors, so onCompletion
            // still runs, and with no emission videoResult stays null and nothing plays.
            AppConfigHelper.getSource(video.source).fetchVideo(video, null)
                .catch { e ->
                    e.printStackTrace()
                    Timber.i("x-_-x $e")
                }
                // the fetched video decides whether its first media needs a second request
                .onCompletion {
                    videoResult?.let { v ->
                        v.medias?.let {
                            // A non-blank first URL plays directly; a blank one is resolved by
                            // fetchMedia first; an empty media list plays nothing.
                            if (it.isNotEmpty() && it[0].url.isNotBlank()) {
                                Timber.i("获取播放地址非空")
                                playIfCurrent(it[FIRST_POSITION], request)
                            } else if (it.isNotEmpty()) {
                                Timber.i("获取播放地址 ${video.title}")
                                AppConfigHelper.getSource(v.source).fetchMedia(it[0], null)
                                    .catch { e ->
                                        e.printStackTrace()
                                        Timber.i("!_! $e")
                                    }
                                    .collect { media ->
                                        Timber.i("图片 $media")
                                        playIfCurrent(media, request)
                                    }
                            }
                        }
                    }
                }
                .onEach {
                    // Only the last emitted Video is kept for onCompletion.
                    videoResult = it
                    Timber.i("图片 $it")
                }
                .flowOn(Dispatchers.IO)
                .launchIn(lifecycleScope)
            // Tracking runs right after the fetch is launched, without waiting for it to succeed.
            AnalyticsEvents.trackPlaySmallVideo(video)
        }
    }

    private fun playMediaItem(media: Media) {
        lifecycleScope.launch {
            mVideoView.setUrl(media.url, media.headers)
            mVideoView.start()
        }
    }

    private fun playIfCurrent(media: Media, request: Int) {
        lifecycleScope.launch {
            // lifecycleScope runs on the main dispatcher, so this check and the increments of
            // playRequest happen on one thread.
            if (request == playRequest) playMediaItem(media)
        }
    }


    override fun onDestroyView() {
        mVideoView.release()
        mVideoView.removeFromParent()
        // Whole minutes by integer division: 150000 ms gives 2 and is reported as 3 because of the
        // +1; 30 seconds gives 0 and is reported as 1.
        val reportTime = (ActivityUtils.currentTimeMillis() - startTime) / (1000 * 60)
        Timber.i("短视频滞留时间 $reportTime")
        reportWatchTime(22, reportTime + 1)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // The first-load path runs only while visible and the adapter holds nothing; otherwise the
        // player resumes and the page is restored.
        if (isVisible && mAdapter.dataList.isEmpty()) {
            if (nativeAdIndexes.isEmpty()) {
                nativeAdIndexes.addAll(AppConfigHelper.getNativeUnitShowIndex())
            }
            Timber.i("原生广告位置数量 ${nativeAdIndexes.size}")
            lifecycleScope.launch {
                // An ad is requested only when config supplied at least one index.
                if (nativeAdIndexes.isNotEmpty()) preloadAd(AppConfigHelper.isShowAdOnSmallVideo())
                if (!isLoading) {
                    // Each stored entity's jsonString is parsed by Gson into a Video off the main
                    // thread.
                    val favList: MutableList<Video> = withContext(Dispatchers.IO) {
                        VideoDataRepository.getSmallVideoList()
                            .map { entity -> Gson().fromJson(entity.jsonString, Video::class.java) }
                            .toMutableList()
                    }
                    if (favList.isEmpty()) {
                        viewPagerHelper.showEmpty(R.drawable.ic_bff, R.string.f38)
                    } else {
                        mAdapter.setDiffNewData(favList.toMutableList<Any>())
                        // The 100 ms delay gives the pager time to bind the first page, so
                        // playAtPosition can find its holder.
                        binding.vp.postDelayed({ playAtPosition(FIRST_POSITION) }, 100)
                        isLoading = true
                    }
                }
            }
        } else {
            mVideoView.resume()
            lifecycleScope.launch(Dispatchers.Main) {
                if (mAdapter.dataList.isNotEmpty()) {
                    binding.vp.currentItem = pendingIndex
                    // 防止索引越界
                    if (pendingIndex > mAdapter.dataList.size - 1) {
                        binding.vp.currentItem = mAdapter.dataList.size - 1
                    }
                }
            }
        }
    }

    /**
     * Only a result that is a NativeAdView is inserted. An index beyond the list is coerced to its
     * size: index 10 with 6 items inserts at 6, the end. With no indexes left, the ad is appended.
     */
    fun preloadAd(playAd: Boolean) {
        Timber.i("预加载广告 $playAd")
        if (playAd) {
            lifecycleScope.launch(Dispatchers.Main) {
                val nativeView = AdManager2.getAdIdProvider()?.nativeView(requireActivity(),
                    playAd,
                    AdPosition.SHORT_VIDEO,
                    4)
                if (nativeView is DislikeNativeAdView) {
                    Timber.i("原生广告加载完成")
                    if (nativeAdIndexes.isEmpty()) {
                        mAdapter.addData(nativeView)
                    } else {
                        val index = nativeAdIndexes.removeAt(0).coerceAtMost(mAdapter.dataList.size)
                        mAdapter.dataList.add(index, nativeView)
                        mAdapter.notifyItemInserted(index)
                    }
                }
            }
        }
    }

    /**
     * Starts the ad manager's preload only when the YS feature flag is enabled.
     */
    fun preloadAds() {
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) {
            Timber.i("预加载广告")
            AdManager2.preload()
        }
    }

    fun playAtPosition(pos: Int) {
        Timber.i("切换到 $pos 列表数量 ${mAdapter.dataList.size} vp数量 ${mAdapter.recyclerView.childCount}")
        var position = pos
        // Requests past the end play the last item.
        if (position > mAdapter.dataList.size - 1) position = mAdapter.dataList.size - 1
        // Raising playRequest here cancels the effect of any pending video fetch, even when the
        // new page is an image.
        playRequest++
        mVideoView.release()
        mVideoView.removeFromParent()
        // If the page's holder is not bound yet, nothing is played.
        mAdapter.recyclerView.findViewHolderForAdapterPosition(position)?.let {
            (it as? BaseViewHolder)?.let { h ->
                val item = mAdapter.getItem(position)
                if (item is Video) {
                    Timber.i("切换到 Video $item")
                    // When config enables ads on short videos, a reward ad is shown first and
                    // playback starts only in onAdClosed; onAdReward does nothing.
                    if (AppConfigHelper.isShowAdOnSmallVideo()) {
                        AdManager2.getAdIdProvider()?.showRewardAd(requireActivity(),
                            object : AdManager2.AdRewardCallback {
                                override fun onAdClosed() {
                                    playByMedia(h, item, position)
                                }

                                override fun onAdReward() {}
                            }, AdPosition.NEW_REWORD)
                    } else {
                        playByMedia(h, item, position)
                    }
                } else if (item is ImageItem) {
                    Timber.i("切换到 Ad $item")
                    playImageAd(h, position, item)
                } else {
                    Timber.i("切换到 未知 $item")
                }
            }
        }
    }

    private fun playImageAd(holder: BaseViewHolder, position: Int, data: ImageItem) {
        lifecycleScope.launch {
            playingPosition = position
            val url = data.videoUrl
            // Only a URL ending in mp4 with bannerType 2 plays in the shared player; any other
            // item loads its image with Glide, and a click is forwarded to clickImage.
            if (url.endsWith("mp4") && data.bannerType == 2) {
                val videoHolder = holder.getView<FrameLayout>(R.id.ge)
                mVideoView.setUrl(url)
                videoHolder.addView(mVideoView, 0)
                mVideoView.start()
            } else {
                val imageView = holder.getView<ImageView>(R.id.g5)
                Glide.with(imageView).load(data.imageUrl).into(imageView)
                imageView.setOnClickListener { AppConfigHelper.clickImage(it.context, data) }
            }
        }
    }

}
