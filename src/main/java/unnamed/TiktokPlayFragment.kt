/*
 * Shows a vertical swipe feed of videos and images in a pager, and plays each selected video in
 * one shared player view. Pages of items come as flows from the source chosen by sourceId. They
 * run on the IO dispatcher and are appended to the adapter on the lifecycle scope. The page-change
 * callback then calls onPageSelected, which asks for the next page near the end of the list and
 * moves the player into the chosen item's frame. The type argument picks either a fresh load or a
 * restore from the cached feed. Teardown of the view cancels preloads, releases the player and
 * reports the minutes watched.
 */
package unnamed

import af.player.dk.TikTokController
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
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
import timber.log.Timber
import xyz.doikki.videoplayer.player.VideoView
import unnamed.TimedPlayerFragment as BaseBindingFragment
import unnamed.FeedVideoBinder as VideoProvider
import unnamed.FeedImageBinder as ImageProvider

class TiktokPlayFragment : BaseBindingFragment<FragmentTiktokBinding>() {
    private lateinit var mPreloadManager: PreloadManager
    private lateinit var mController: TikTokController
    private lateinit var mAdapter: ListTypeAdapter
    private lateinit var mVideoView: VideoView
    private var mTiktokCache: TikTokCache? = null
    /**
     * Position the player was last asked to show. A pending address lookup in onPageSelected
     * compares against it and drops itself when the user has moved on.
     */
    private var mPlayIndex: Int = 0
    /**
     * Set while a page request runs, so onPageSelected does not start a second one. The catch,
     * completion and give-up paths clear it.
     */
    private var loading: Boolean = false
    private lateinit var mTikTokPlayListener: TikTokPlayListener
    /**
     * Read from the "type" argument in onAttach: 1 loads afresh and 0 restores from the cached
     * feed.
     */
    private var type: Int = 0
    private var retryCount: Int = 0
    private val maxRetries = 3

    private var exposureHelper: StatusLayoutManager? = null

    private var pendingStart: Boolean = false
    private var sessionCounter: Int = 0

    /**
     * Page and source used by the next request. A restore from the cache overwrites both.
     */
    private var page = 1
    private var sourceId: Long = 15
    private val nativeUnitIndexes: ArrayList<Int> = ArrayList()

    companion object {
        /** The companion as FragmentHostActivity (Java) reads it. */
        @JvmField
        val companion: Companion = this

        // Appends on the lifecycle scope, so callers running on the IO dispatcher still change the
        // adapter on the main thread.
        private fun TiktokPlayFragment.addVideoToPager(
            video: Video,
            loadMore: Boolean,
        ) {
            lifecycleScope.launch {
                mAdapter.addData(video)
            }
        }
    }

    private fun retryVideoData(loadMore: Boolean) {
        // loadVideoData increments retryCount too, so the counter counts attempts as well as
        // retries. Past maxRetries it clears loading, so a later scroll can load again.
        if (retryCount <= maxRetries) {
            // Starting from 0, the first load leaves the counter at 1. A retry takes it to 2, then
            // 3, a second retry takes it to 4, then 5, and the next call gives up.
            retryCount++
            loadVideoData(loadMore)
        } else {
            lifecycleScope.launch {
                loading = false
            }
        }
    }

    fun loadVideoData(loadMore: Boolean) {
        Timber.d("loadVideoData")
        lifecycleScope.launch(Dispatchers.IO) {

            loading = true

            // A true loadMore restarts from the cached page, or from 1 with no cache, and resets
            // the play index. False moves on to the next page.
            if (loadMore) {
                page = mTiktokCache?.page ?: 1
                mPlayIndex = 0
            } else {
                page += 1
            }

            ++retryCount

            val cache = mTiktokCache
            // Only source 2 with a cache but no catalog uses the paged call. Each of its emissions
            // holds a list of videos, which are added one by one.
            if (cache != null && cache.catalog == null && sourceId == 2L) {
                AppConfigHelper.getSource(sourceId).loadVideoPages(page, null)
                    .catch {
                        Timber.d(it.toString())
                        it.printStackTrace()
                        loading = false
                        retryVideoData(loadMore)
                    }.onEach { videoPage ->
                        lifecycleScope.launch {
                            Timber.d(videoPage.toString())
                            for (i in 0 until videoPage.videos.size) {
                                addVideoToPager(videoPage.videos[i] as Video, loadMore = loadMore)
                            }
                        }
                    }.onCompletion {
                        Timber.d("onCompletion")
                        loading = false
                    }.flowOn(Dispatchers.IO)
                    .launchIn(lifecycleScope)
            } else {
                var catalog = mTiktokCache?.catalog
                val channel = mTiktokCache?.channel

                // Sources 14 and 15 prefer the channel and otherwise fall back to a catalog. Other
                // sources use the channel when there is one, else the catalog as it stands, which
                // may be null.
                val sa = if (sourceId == 14L || sourceId == 15L) {
                    if (channel != null) AppConfigHelper.getSource(sourceId).loadVideos(
                        page, channel, null
                    )
                    else {
                        // fall back to the default short video catalog
                        if (catalog == null) catalog = Catalog("1", "短视频")
                        AppConfigHelper.getSource(sourceId).loadVideos(
                            page, catalog, null
                        )
                    }
                } else if (channel != null) {
                    AppConfigHelper.getSource(sourceId).loadVideos(
                        page, channel, null
                    )
                } else {
                    AppConfigHelper.getSource(sourceId).loadVideos(
                        page, catalog, null
                    )
                }

                // Counts the items this request emits; onCompletion retries when it stays 0 and the
                // request did not fail (catch has retried then).
                var loadedCount = 0
                var failed = false
                // Errors emitted by the flow go to catch. This try only covers failures while the
                // chain is set up and launched.
                try {
                    // flowOn sits after catch, onEach and onCompletion, so those steps run on the
                    // IO dispatcher while launchIn collects on the lifecycle scope. That is why
                    // onEach launches again before it touches the adapter.
                    sa.catch {
                        Timber.d("$catalog $it")
                        failed = true
                        it.printStackTrace()
                        loading = false
                        retryVideoData(loadMore)
                    }.onEach {
                        loadedCount++
                        lifecycleScope.launch {
                            addVideoToPager(it, loadMore = loadMore)
                        }
                    }.onCompletion {
                        // A throw inside completion is only logged here instead of reaching the
                        // collector in the lifecycle scope.
                        try {
                            Timber.d("loaded $loadedCount")
                            loading = false
                            // nothing arrived, try again
                            if (loadedCount == 0 && !failed) {
                                retryVideoData(loadMore)
                            }
                        } catch (e: Exception) {
                            Timber.d("onCompletion")
                            e.printStackTrace()
                        }
                    }.flowOn(Dispatchers.IO)
                        .launchIn(lifecycleScope)
                } catch (e: Exception) {
                    Timber.d("$catalog $e")
                    e.printStackTrace()
                    loading = false
                    retryVideoData(loadMore)
                }
            }
        }
    }

    /**
     * Shows the ad only when the YS flag is on; otherwise it does nothing.
     */
    fun trackStartup() {
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) {
            Timber.d("trackStartup")
            AdManager2.show()
        }
    }

    /**
     * 滚动切换到一个新的视频时，需要进行的一些初始化操作
     */
    fun onPageSelected(position: Int) {
        Timber.d("onPageSelected ${mAdapter.data.size} ${mAdapter.recyclerView.childCount}")
        var position = position
        // Near the end of the list, asks for the next page. With 10 items, positions 8 and 9 pass
        // the test 8 > 7, while position 7 does not.
        if (!loading && position > mAdapter.data.size - 3) loadVideoData(false)
        // Clamped to the last item. With an empty list it becomes -1, and no holder below matches.
        if (position > mAdapter.data.size - 1) position = mAdapter.data.size - 1
        val childCount = mAdapter.recyclerView.childCount
        // Only attached children are searched, so a position whose view is not bound is skipped
        // without playing.
        for (i in 0 until childCount) {
            val itemView = mAdapter.recyclerView.getChildAt(i)
            val helper =
                mAdapter.recyclerView.findContainingViewHolder(itemView) as BaseViewHolder
            if (helper.adapterPosition == position) {
                val video = mAdapter.getItem(position)
                when (video) {
                    is Video -> {
                        Timber.d(video.toString())
                        // The shared player leaves its old page at once, so it is not left on
                        // screen in the previous item while the address is fetched.
                        if (mVideoView.parent is FrameLayout) (mVideoView.parent as FrameLayout).removeView(
                            mVideoView
                        )

                        lifecycleScope.launch {
                            mPlayIndex = position
                            // The player leaves the last video, shows this one's info and plays
                            // its address.
                            mVideoView.release()
                            mController.setVideoData(video, viewLifecycleOwner)
                            val media = feedMedia(video)
                            // A later swipe has taken over while the address was found.
                            if (mPlayIndex != position) return@launch
                            media?.let { mVideoView.setUrl(it.url, it.header) }
                            // Removed again because another selection may have placed it during
                            // the wait, and addView fails on a view that still has a parent. Index
                            // 0 puts the video beneath the item's other children.
                            mVideoView.removeFromParent()
                            (helper.itemView as? FrameLayout)?.addView(mVideoView, 0)
                            mVideoView.start()
                        }
                    }

                    is ImageItem -> {
                        Timber.d(video.toString())
                        if (mVideoView.parent is FrameLayout) (mVideoView.parent as FrameLayout).removeView(
                            mVideoView
                        )

                        lifecycleScope.launch {
                            // Taking the index makes any pending video lookup fail its check, so
                            // it does not start playing behind the image.
                            mPlayIndex = position
                        }
                    }
                }
                break
            }
        }
    }

    fun startVideoPlayByIndex(index: Int) {
        Timber.d("startVideoPlayByIndex")
        lifecycleScope.launch {
            binding.vp.post {
                // The pager is moved to the chosen video, which selects and plays it.
                if (binding.vp.currentItem != index) binding.vp.setCurrentItem(index, false) else onPageSelected(index)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Without the argument, type stays 0, which is the cached-feed restore.
        if (arguments != null && requireArguments().containsKey("type")) {
            type = requireArguments().getInt("type")
        }
    }

    override fun onDestroyView() {
        // Each preload task is cancelled and removed through the iterator, which allows removal
        // from the map during iteration.
        mPreloadManager.preloadTasks.run {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val (_, preloadTask) = iterator.next()
                preloadTask.cancel()
                iterator.remove()
            }
        }
        mVideoView.release()

        if (mVideoView.parent is FrameLayout) {
            val frameLayout = mVideoView.parent as FrameLayout
            frameLayout.removeView(mVideoView)
        }
        // Whole minutes since startTime, rounded down, then reported with one added: 30 seconds
        // reports 1 and 90 seconds reports 2.
        val watchedMinutes: Long = (TimeUtils.now() - startTime) / 60000

        Timber.d("onDestroyView")

        reportWatchTime(
            videoId = sourceId,
            duration = watchedMinutes + 1
        )

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The one shared player follows the fragment's pause and resume.
        mVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mVideoView.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupStatusBar()

        (activity as? BaseActivity)?.dismissAdSession()

        // Keeps four pages on each side bound, so neighbouring items stay attached for the child
        // search in onPageSelected.
        binding.vp.offscreenPageLimit = 4

        val data: MutableList<Any> = mutableListOf()
        mAdapter = ListTypeAdapter(data)
        // Items are matched to a binder by class, so the list is expected to hold only Video and
        // ImageItem entries.
        mAdapter.addItemType(Video::class.java, VideoProvider())
        mAdapter.addItemType(ImageItem::class.java, ImageProvider())

        binding.vp.adapter = mAdapter
        binding.vp.overScrollMode = View.OVER_SCROLL_NEVER
        binding.vp.registerOnPageChangeCallback(PageChangeCallback(this@TiktokPlayFragment))
        mTikTokPlayListener = TikTokPlayListener(this)

        // One looping player view serves the whole pager, and onPageSelected moves it between
        // pages.
        mVideoView = VideoView(requireContext())
        mVideoView.setLooping(true)
        mVideoView.setScreenScaleType(0)

        mController =
            TikTokController(requireContext())
        mController.setTikTokListener(mTikTokPlayListener)

        mVideoView.setVideoController(mController)

        mPreloadManager =
            PreloadManager.getInstance(requireContext(), hashMapOf<String, String>())

        exposureHelper = StatusLayoutManager(
            StatusLayoutManager.Builder(binding.vp)
                .apply {
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.sa)
                    listener = StatusListener(this@TiktokPlayFragment)
                }
        )

        // Filled only once, since the list lives with the fragment and would otherwise grow each
        // time the view is recreated.
        if (nativeUnitIndexes.isEmpty()) {
            nativeUnitIndexes.addAll(AppConfigHelper.getNativeUnitShowIndex())
        }

        Timber.d("nativeUnitIndexes ${nativeUnitIndexes.size}")

        when (type) {
            // Type 1 starts with no cache, so loadVideoData(true) begins at page 1 from source 15.
            // With neither channel nor catalog, it takes the default catalog.
            1 -> {
                lifecycleScope.launch {
                    loadVideoData(true)
                }
            }

            0 -> {
                mTiktokCache = AppConfigHelper.getTiktokCache()
                mTiktokCache?.run {
                    this@TiktokPlayFragment.sourceId = sourceId
                    this@TiktokPlayFragment.page = page
                    // Starts at the cached video's position, or at 0 when its id is not in the
                    // list.
                    var index = 0
                    for (i in 0 until videos.size) {
                        if (videoId == (videos[i] as Video).id) {
                            index = i
                            break
                        }
                    }
                    Timber.d("videos ${videos.size}")
                    for (i in 0 until videos.size) {
                        addVideoToPager(videos[i] as Video, loadMore = true)
                    }
                    // Any type other than 0 or 1 leaves the pager empty.
                    startVideoPlayByIndex(index)
                }
            }
        }
    }

    /**
     * Same append as addVideoToPager, open to callers outside the fragment.
     */
    fun addVideo(video: Video, loadMore: Boolean) {
        lifecycleScope.launch {
            mAdapter.addData(video)
        }
    }
}
