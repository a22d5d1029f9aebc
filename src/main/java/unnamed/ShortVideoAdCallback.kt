/*
 * Continues episode playback after the pre-play ad step. Whether the ad closes, fails or shows,
 * cacheMediaUrl loads that episode, and a shown ad also resets the small-video count.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShortVideoAdCallback(
    private val fragment: DuanjuDetailFragment,
    private val holder: BaseViewHolder,
    private val media: Any,
    private val position: Int,
) : AdListener {

    override fun onAdClosed() {
        fragment.cacheMediaUrl(holder, media as Media, position)
    }

    override fun onAdFailed(info: String?) {
        fragment.cacheMediaUrl(holder, media as Media, position)
    }

    override fun onAdShown(ad: Any) {
        AppConfigHelper.resetSmallVideoNum()
        fragment.cacheMediaUrl(holder, media as Media, position)
    }
}
