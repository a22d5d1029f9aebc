/*
 * Reacts to play state changes of the fragment's video view. One state applies the saved playback
 * speed. Another records the play URL on an IO coroutine and hides the loading dialog. A third
 * advances the fragment's pager to the next episode or shows a toast at the end of the list.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import ggg.dd.databinding.FragmentDuanjuBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PlayStateListener(val fragment: DuanjuDetailFragment) : xyz.doikki.videoplayer.player.BaseVideoView.SimpleOnStateChangeListener(){
    /**
     * 播放状态改变
     */
    override fun onPlayStateChanged(playState: Int) {
        Timber.e(" onPlayStateChanged $playState ${fragment.mVideoView.currentPosition}")
        when (playState) {
            2 -> fragment.mVideoView.setSpeed(AppConfigHelper.getPlaySpeed())
            3 ->{
                // The repository update runs without being awaited, so the loading dialog below is
                // hidden before it finishes.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val video = fragment.mVideo
                    VideoDataRepository.updateVideoPlayUrl(video, fragment.episodeIndex, null)
                }
                fragment.hideLoadingDialog()
            }
            5 -> {
                // 自动播放下一集
                val nextPosition = (fragment.binding as FragmentDuanjuBinding).vp.currentItem + 1
                // For example, with 5 items and the pager on index 4, nextPosition is 5, which is
                // not less than 5, so the toast appears instead.
                if (nextPosition < fragment.mAdapter.data.size) {
                    (fragment.binding as FragmentDuanjuBinding).vp.setCurrentItem(nextPosition, true)
                } else {
                    AnalyticsHub.showToast(R.string.no_data)
                }
            }
        }
    }

    fun e() {

    }

}
