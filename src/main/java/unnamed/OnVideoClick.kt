/*
 * Stores the feed in AppConfigHelper's tiktok cache before starting FragmentHostActivity.
 */
package unnamed

import app.search.FragmentHostActivity
import kotlin.math.max

/**
 * A tap on a short video of the type-23 grid (SmallMovieListFragment): the grid's videos from two
 * before the chosen one on, with the grid's catalog and page, open in the vertical feed.
 */
class OnVideoClick(private val fragment: SmallMovieListFragment) : VideoCallback {
    override fun onVideoSelected(video: Video) {
        val videos = fragment.adapter?.data ?: return
        // With ten videos and a tap at index 5, the feed is indices 3 to 9. A tap at index 1, or a
        // video that is not found (indexOf -1), clamps to 0 and keeps the whole list.
        val feed = videos.subList(max(videos.indexOf(video) - 2, 0), videos.size).toList()
        AppConfigHelper.setTiktokCache(
            TikTokCache(feed, id = video.id, page = fragment.page, source = video.source, catalog = fragment.category)
        )
        FragmentHostActivity.launch(fragment.requireContext())
    }
}
