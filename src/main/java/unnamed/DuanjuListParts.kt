/*
 * Holds the pieces of the short-drama feed. DuanjuRepository supplies a page of videos, and
 * addVideo or loadingFinished shows it or the error page. A drama plays either through the reward
 * ad (ShowAdCallback, then playByMedia) or straight through playMedia, and trackPlayAdVideo
 * handles the feed's own ad pages. All of them act on the fragment's shared mAdapter, mVideoView,
 * pagerHelper and currentPosition.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList

/**
 * The short-drama feed's list (DuanjuListFragment): one page of the short-video source 22 (the
 * source whose presence turns the home screen's short-drama tab on) per call.
 */
object DuanjuRepository {
    fun getVideoList(page: Int): Flow<List<Video>> = flow {
        // The source's results are collected in full and emitted as one list, so a collector gets
        // exactly one emission per call.
        emit(KekeSource.instance.loadNewShort().toList())
    }
}

/** The reward ad before a drama plays: once it closes (or none can be shown) the drama plays. */
class ShowAdCallback(
    private val fragment: DuanjuListFragment,
    private val holder: BaseViewHolder,
    private val video: Video,
    private val index: Int,
) : AdManager2.AdRewardCallback {
    /**
     * Playback starts only when the ad closes; the reward event does nothing here.
     */
    override fun onAdClosed() = fragment.playByMedia(holder, video, index)

    override fun onAdReward() {}
}

/** A tap on the feed's empty or error page loads it again. */
class PagerOnSwipe(private val fragment: DuanjuListFragment) : OnRetryClickListener {
    override fun onRetryClick() = fragment.getVideoData(true)
}

/** An own-ad page of the feed: an mp4 with bannerType 2 plays in the player, anything else shows as a clickable image. */
fun trackPlayAdVideo(fragment: DuanjuListFragment, holder: BaseViewHolder, index: Int, item: ImageItem) {
    // currentPosition is set before either branch, so the ad page counts as current even when it
    // shows an image.
    fragment.currentPosition = index
    // Both conditions must hold: a url ending in mp4 with any other bannerType falls through to
    // the image branch.
    if (item.videoUrl.endsWith("mp4") && item.bannerType == 2) {
        fragment.mVideoView.setUrl(item.videoUrl)
        // Index 0 adds the player as the container's first child, beneath the other children.
        holder.getView<FrameLayout>(R.id.ge).addView(fragment.mVideoView, 0)
        fragment.mVideoView.start()
    } else {
        val imageView = holder.getView<ImageView>(R.id.g5)
        Glide.with(imageView).load(item.imageUrl).into(imageView)
        imageView.setOnClickListener { AppConfigHelper.clickImage(it.context, item) }
    }
}

/** Shows a loaded page: a refresh replaces the list and plays its first drama, a next page is appended. */
fun DuanjuListFragment.addVideo(videos: List<Video>, isRefresh: Boolean) {
    pagerHelper?.showSuccessLayout()
    if (isRefresh) {
        mAdapter.setList(videos)
        // Posted to the pager's queue, so page 0 is selected after this call has handed the new
        // list over, not during it.
        binding.vp.post { DuanjuListFragment.onPageSelected(this, 0) }
    } else {
        mAdapter.addData(videos)
    }
}

/** After the retries failed: an empty feed shows the error page (a tap retries). */
fun DuanjuListFragment.loadingFinished(isRefresh: Boolean) {
    hideLoadingDialog()
    // A failed refresh always shows the error page. A failed next page shows it only when nothing
    // is listed, so dramas already shown stay.
    if (isRefresh || mAdapter.data.isEmpty()) pagerHelper?.showErrorLayout()
}

/** Plays a drama's resolved media in the feed's player. */
fun DuanjuListFragment.playMedia(media: Media) {
    mVideoView.setUrl(media.url, media.headers)
    mVideoView.start()
}
