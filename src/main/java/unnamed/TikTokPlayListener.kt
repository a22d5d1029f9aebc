/*
 * Routes the feed controller's callbacks to the page. Each event is first checked for a video and
 * logged, then handled by its code, and only codes 1, 5 and 7 act. Storage work runs on the IO
 * dispatcher in the fragment's lifecycle scope, so it ends with the page. The player is searched
 * for in the pager's view tree on every use, and popups open from the right and are destroyed on
 * close.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import app.popup.DrawerListPopup
import app.popup.SpeedPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import ggg.dd.databinding.FragmentTiktokBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import xyz.doikki.videoplayer.player.VideoView

/**
 * What a vertical short-video feed (TiktokPlayFragment and the short-video lists, all on
 * FragmentTiktokBinding) does for the taps its TikTokController reports: "like" (event 1) stores
 * or removes the video as a favourite (ShortVideoFavFragment lists them), "next" pages on; the
 * download (5), play-list (7) and speed taps do what the drama page's (DuanjuDetailFragment):
 * the video joins the download list behind the same VIP gate, the episode drawer plays the picked
 * episode, the speed popup sets the player's speed. With no video loaded a network-error toast is shown.
 */
class TikTokPlayListener(private val fragment: TimedPlayerFragment<FragmentTiktokBinding>) : PlayerListener {

    /** The feed's one player, in the page that plays. */
    private val player: VideoView?
        get() = fragment.binding.vp.findPlayer()

    /**
     * Depth-first search: returns the view itself if it is a VideoView, otherwise the first match
     * among its children in order, or null if the tree holds none.
     */
    private fun View.findPlayer(): VideoView? =
        this as? VideoView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findPlayer() }

    override fun onEvent(event: Int, video: Video?) {
        if (video == null) {
            AnalyticsHub.showMessage(fragment.getString(R.string.net_error))
            return
        }
        Timber.d("feed event $event ${video.title}")
        when (event) {
            // The like is tracked with true whether the repository then adds or removes the
            // favourite.
            1 -> fragment.lifecycleScope.launch(Dispatchers.IO) {
                AnalyticsEvents.trackLikeSmallVideo(video, true)
                VideoDataRepository.favOrDeleteSmallVideo(video)
            }
            // The download is queued only if checkVipAndPlay calls proceed back.
            5 -> fragment.checkVipAndPlay(2, object : SpeedCallback {
                override fun proceed() {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        VideoDataRepository.addVideoToDownload(fragment.requireContext(), video, 0)
                    }
                }
            })
            7 -> {
                val episodes = video.medias.orEmpty()
                // The drawer lists every media of the video with index 0 marked. A pick resolves
                // only that media through feedMedia, by passing a copy of the video that holds
                // just episodes[position].
                show(DrawerListPopup(fragment.requireContext(), episodes, 0) { position, _ ->
                    fragment.lifecycleScope.launch {
                        val media = feedMedia(video.copy(medias = listOf(episodes[position]))) ?: return@launch
                        // If no media comes back or no player is found, nothing changes. Otherwise
                        // the old stream is released before the new address and headers are set
                        // and playback starts.
                        player?.run { release(); setUrl(media.url, media.header); start() }
                    }
                })
            }
        }
    }

    override fun onAdAction(item: ImageItem?) {
        Timber.d("feed ad action $item")
    }

    override fun onSpeedClick() {
        // The popup opens only when a player exists. The chosen speed goes both to that player and
        // to the saved setting, so later plays start at it.
        val player = player ?: return
        show(SpeedPopup(fragment.requireContext(), player.speed, object : SpeedListener {
            override fun onSpeedSelected(speed: Float) {
                player.speed = speed
                AppConfigHelper.setPlaySpeed(speed)
            }
        }))
    }

    /** Opens [view] from the right, as the drama page opens its drawers. */
    private fun show(view: BasePopupView) {
        view.popupInfo = PopupInfo().apply {
            popupPosition = PopupPosition.Right
            hasStatusBarShadow = true
            isDestroyOnDismiss = true
        }
        view.show()
    }

    override fun next() {
        val pager = fragment.binding.vp
        // Moves one page forward with a smooth scroll. On the last page ViewPager2 clamps the
        // index, so the page stays.
        pager.setCurrentItem(pager.currentItem + 1, true)
    }
}
