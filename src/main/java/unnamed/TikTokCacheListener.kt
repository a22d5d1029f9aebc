package unnamed

import kotlin.math.max
import app.search.FragmentHostActivity
import unnamed.YouguoVideoFragment as VideoFeedFragment
import unnamed.ChannelVideoAdapter as VideoListAdapter
import unnamed.AppConfigHelper as AppCache

class TikTokCacheListener(val fragment: VideoFeedFragment) : VideoCallback {
    /** The list's adapter, as the listener reads it (a member extension, so it hides no other file's mAdapter). */
    private val VideoFeedFragment.mAdapter: Any?
        get() = adapter

    override fun onVideoSelected(video: Video) {
        val tiktok = ArrayList<Video>()
        val adapter = fragment.mAdapter as VideoListAdapter
        val videos = adapter.items
        // The cached list starts two items before the selected video
        val position: Int = max(videos.indexOf(video) - 2, 0)
        for (i in position until videos.size) {
            // Entries that are not Video are skipped.
            if (videos[i] is Video) tiktok.add(videos[i] as Video)
        }
        val tiktokCache = TikTokCache(
            tiktok, channel = video.channel, id = video.id, page = fragment.page, source = video.source
        )
        AppCache.setTiktokCache(tiktokCache)
        FragmentHostActivity.launch(fragment.requireContext())
    }
}
