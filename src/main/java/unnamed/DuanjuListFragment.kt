/*
 * A vertically paged short-drama feed. onViewCreated builds a typed adapter for video and image
 * items, one shared VideoView with its controller, and a status layout around the pager. onResume
 * starts the first load through InitDataFromDbCoroutine when the list is empty. getVideoData
 * fetches items on a background dispatcher and hands them to addVideo on the lifecycle scope. On
 * each page selection, onPageSelected detaches the player, may prefetch more items, then shows a
 * rewarded ad or calls playByMedia; playRequest lets late results for an abandoned page be
 * dropped.
 */
package unnamed

import androidx.core.content.ContextCompat
import af.player.dk.TikTokController
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.FragmentTiktokBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as PlayerFactory
import xyz.doikki.videoplayer.render.TextureRenderViewFactory as RenderViewFactory
import unnamed.FeedVideoBinder as VideoItemBinder
import unnamed.FeedImageBinder as ImageItemBinder
import unnamed.AdType as AdPosition
import unnamed.ActivityUtils as Gd_UI
import kotlinx.coroutines.flow.cancellable as asSafeFlow

/**
 * startTime and reportWatchTime used in onDestroyView come from TimedPlayerFragment.
 */
class DuanjuListFragment : TimedPlayerFragment<FragmentTiktokBinding>() {

    lateinit var mAdapter: ListTypeAdapter
    /**
     * A single player shared by all pages: it is released and removed from its old FrameLayout
     * before being added to the selected page, since a view with a parent cannot be added
     * elsewhere.
     */
    lateinit var mVideoView: VideoView
    lateinit var mController: TikTokController
    lateinit var mTikTokPlayListener: TikTokPlayListener
    lateinit var playerCallBack: PlayerCallback
    var pagerHelper: StatusLayoutManager? = null
    var currentPosition: Int = 0
    /**
     * Bumped on every page selection and again in playByMedia. Each async play captures the value
     * and plays only if it is still current. For example, if page 5 is selected and then page 6
     * before page 5's detail arrives, page 5's captured value is stale and its media is skipped.
     */
    private var playRequest = 0
    /**
     * True while a request is in flight, so onPageSelected does not start another.
     */
    var loading = false
    var retryCount = 0
    val maxRetries = 3
    var pendingIndex: Int = 0
    /**
     * Filled once from config on the first resume with an empty list.
     */
    val nativeAdIndexes = ArrayList<Int>()
    var paused = false

    companion object {

        const val initialIndex = 0

        /** The same start index under the name InitDataFromDbCoroutine reads. */
        const val DEFAULT_INDEX = initialIndex

        fun trackVisit(fragment: DuanjuListFragment) {
            if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) {
                AdManager2.recordVisit()
            }
        }

        @SuppressLint("CheckResult")
        fun onPageSelected(fragment: DuanjuListFragment, index1: Int) {
            var index = index1
            // load the next page when close to the end of the list
            if (!fragment.loading) {
                // With 10 items, any index above 7 triggers a load, so the next items arrive
                // before the user reaches the end.
                if (index > fragment.mAdapter.data.size - 3)
                    fragment.getVideoData(false)
            }
            // Clamps an index past the end to the last item.
            if (index > fragment.mAdapter.data.size - 1)
                index = fragment.mAdapter.data.size - 1
            // Invalidates any play still waiting on a detail or media lookup.
            fragment.playRequest++
            fragment.mVideoView.release()
            fragment.mVideoView.parent.let {
                if (it is FrameLayout)
                    it.removeView(fragment.mVideoView)
            }
            // Null when the page's view is not laid out, and then nothing plays for this
            // selection.
            val itemHolder = fragment.mAdapter.recyclerView.findViewHolderForAdapterPosition(index) as? BaseViewHolder
            itemHolder?.let { holder ->
                when (val item = fragment.mAdapter.getItem(index)) {
                    is Video -> {
                        // When ads on small videos are enabled, ShowAdCallback receives the
                        // holder, item and index. If getAdIdProvider returns null, nothing is
                        // shown or played here.
                        if (AppConfigHelper.isShowAdOnSmallVideo()) {
                            AdManager2.getAdIdProvider()?.show(fragment.requireActivity(), ShowAdCallback(fragment, holder, item, index), AdPosition.NEW_REWORD)
                        } else {
                            fragment.playByMedia(holder, item, index)
                        }
                    }
                    is ImageItem -> {
                        // 处理图片项
                        fragment.lifecycleScope.launch {
                            trackPlayAdVideo(fragment, holder, index, item)
                        }
                    }
                }
            }
        }
    }

    fun getVideoData(isRefresh: Boolean) {
            loading = true
            // Always requests page 1. isRefresh is only passed on to addVideo and loadingFinished.
            DuanjuRepository.getVideoList(1)
                .catch { e ->
                    e.printStackTrace()
                    loading = false
                    // retryCount is 0 to 3 when checked, so a failing request is repeated up to
                    // four times. After that the counter resets and loadingFinished runs.
                    if (retryCount <= maxRetries) {
                        retryCount++
                        getVideoData(isRefresh)
                    } else {
                        retryCount = 0
                        // catch sits upstream of flowOn and runs on Dispatchers.Default, so
                        // loadingFinished is launched on lifecycleScope's main dispatcher.
                        lifecycleScope.launch {
                            loadingFinished(isRefresh)
                        }
                    }
                }
                .onEach { videos ->
                    lifecycleScope.launch {
                        // onEach also runs on Dispatchers.Default, so addVideo is moved onto
                        // lifecycleScope before it touches the adapter.
                        lifecycleScope.launch {
                            addVideo(videos, isRefresh)
                        }
                    }
                }
                .onCompletion {
                    // Clears the flag after success or failure. A retry started from catch sets it
                    // again.
                    loading = false
                }
                .flowOn(Dispatchers.Default)
                .launchIn(lifecycleScope)
    }

    /**
     * Attaches the shared player to the holder's container and binds the controller to the video.
     * It then loads the detail and plays its first media.
     */
    fun playByMedia(holder: BaseViewHolder, video: Video, i: Int) {
        lifecycleScope.launch {
            val view = holder.getView<FrameLayout>(R.id.ge)
            mController.bind(video, viewLifecycleOwner)
            view.addView(mVideoView, 0)
            currentPosition = i
            // Captured after its own increment, so only a newer selection or play makes it stale.
            val request = ++playRequest

            // Holds the last value emitted by the detail flow. onCompletion reads it once the flow
            // ends.
            var detail: Video? = null
            AppConfigHelper.getSource(video.source).getVideoDetail(
                    video,
                    null
            )
                    .catch { e ->
                        e.printStackTrace()
                    }
                    .asSafeFlow()
                    .onCompletion {
                        // First media with a non-blank url plays directly. First media with a
                        // blank url is resolved first. A null detail, null medias or an empty list
                        // plays nothing.
                        val result = detail
                        if (result != null) {
                            val medias = result.medias
                            if (medias != null) {
                                if (medias.isNotEmpty() && !medias[0].url.isBlank()) {
                                    val media = medias[0]
                                    lifecycleScope.launch {
                                        if (request == playRequest) playMedia(media)
                                    }
                                } else if (medias.isNotEmpty()) {
                                    // the media has no playable url yet, resolve it first
                                    AppConfigHelper.getSource(result.source).resolveMedia(medias[0], null)
                                            .catch { e ->
                                                e.printStackTrace()
                                            }
                                            .asSafeFlow()
                                            .collect { media ->
                                                lifecycleScope.launch {
                                                    if (request == playRequest) playMedia(media)
                                                }
                                            }
                                }
                            }
                        }
                    }
                    .onEach { ok ->
                        detail = ok
                    }
                    .flowOn(Dispatchers.Default)
                    .launchIn(lifecycleScope)
            // Tracked as soon as the detail load starts, whether or not playback follows.
            AnalyticsEvents.trackPlaySmallVideo(video)
        }
    }

    override fun onDestroyView() {
        mVideoView.release()
        mVideoView.parent?.let {
            if (it is FrameLayout)
                it.removeView(mVideoView)
        }
        // Integer minutes: 150000 ms gives 2, reported as 3. Less than a minute still reports 1.
        val minute = (Gd_UI.currentTimeMillis() - startTime).div(1000 * 60)
        reportWatchTime(22L, minute + 1)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Hidden fragments neither load nor resume the player.
        if (isVisible) {
            // First visit with no data: loads instead of resuming, since nothing has been played
            // yet.
            if (mAdapter.data.isEmpty()) {
                if (nativeAdIndexes.isEmpty())
                    // Loaded only once, even if the list is empty again later.
                    nativeAdIndexes.addAll(AppConfigHelper.getNativeUnitShowIndex())
                lifecycleScope.launch {
                    requestNotificationPermission()
                }
                // The first page of dramas (the loading dialog, then getVideoData(true)).
                lifecycleScope.launch(block = InitDataFromDbCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
                return
            }
        }
        // Resumes the playback paused in onPause.
        mVideoView.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps up to four pages on each side bound, so neighbouring holders can be found by
        // adapter position.
        binding.vp.offscreenPageLimit = 4
        mAdapter = ListTypeAdapter(mutableListOf())
        // Each item class is mapped to its binder, and the adapter picks the binder by the item's
        // class.
        mAdapter.register(Video::class.java, VideoItemBinder())
        mAdapter.register(ImageItem::class.java, ImageItemBinder())
        binding.vp.adapter = mAdapter
        binding.vp.overScrollMode = View.OVER_SCROLL_NEVER
        binding.vp.registerOnPageChangeCallback(PageChangeCallback(this))
        mTikTokPlayListener = TikTokPlayListener(this)
        playerCallBack = PlayerCallback(this)
        // The controller is created here and wired to mTikTokPlayListener, so it exists before any
        // page is played.
        mVideoView = VideoView(requireContext()).apply {
            addOnStateChangeListener(playerCallBack)
            setLooping(false)
            setPlayerFactory(PlayerFactory())
            setRenderViewFactory(RenderViewFactory())
            mController = TikTokController(requireContext())
            mController.setTikTokListener(mTikTokPlayListener)
            setVideoController(mController)
        }
        // Wraps the pager in a status layout with a background colour and a PagerOnSwipe listener
        // bound to this fragment.
        pagerHelper = binding.vp.let {
            StatusLayoutManager.Builder(it)
                .apply {
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.e2)
                    listener = PagerOnSwipe(this@DuanjuListFragment)
                }
                .build()
        }
    }

}
