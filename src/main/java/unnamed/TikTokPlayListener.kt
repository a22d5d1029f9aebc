package unnamed

import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import ggg.dd.databinding.FragmentTiktokBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * What a vertical short-video feed (TiktokPlayFragment and the short-video lists, all on
 * FragmentTiktokBinding) does for the taps its TikTokController reports: "like" (event 1) stores
 * or removes the video as a favourite (ShortVideoFavFragment lists them), "next" pages on; the
 * other taps are only logged. With no video loaded a network-error toast is shown.
 */
class TikTokPlayListener(private val fragment: BaseFragment<FragmentTiktokBinding>) : PlayerListener {

    override fun onEvent(event: Int, video: Video?) {
        if (video == null) {
            AnalyticsHub.showMessage(fragment.getString(R.string.net_error))
            return
        }
        Timber.d("feed event $event ${video.title}")
        if (event == 1) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                AnalyticsEvents.trackLikeSmallVideo(video, true)
                VideoDataRepository.favOrDeleteSmallVideo(video)
            }
        }
    }

    override fun onAdAction(item: ImageItem?) {
        Timber.d("feed ad action $item")
    }

    override fun onSpeedClick() {
        Timber.d("feed speed")
    }

    override fun next() {
        val pager = fragment.binding.vp
        pager.setCurrentItem(pager.currentItem + 1, true)
    }
}
