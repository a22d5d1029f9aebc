/*
 * Routes player state changes to the page that owns the player. Errors trigger fallback playback
 * on the live and play pages, and a completed video moves a feed's pager forward.
 */
package unnamed

import ggg.dd.databinding.FragmentTiktokBinding
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * The player's state listener of the live page, the play-only page and the short-video feeds. A
 * playback error hands the failed address to the page's fallback (live: another decoder or the
 * next source; play page: the next source or the next video); once playing, the play page hides
 * its loading tips. In a feed (FragmentTiktokBinding pages), a finished video moves the pager to
 * the next one when there is one.
 */
class PlayerCallback(private val fragment: TimedPlayerFragment<*>) : BaseVideoView.SimpleOnStateChangeListener() {
    override fun onPlayStateChanged(playState: Int) {
        when (fragment) {
            is LiveDetailFragment -> if (playState == VideoView.STATE_ERROR) {
                fragment.fallbackPlay(fragment.binding.detailPlayer.currentUrl)
            }

            is MoviePlayFragment -> when (playState) {
                VideoView.STATE_ERROR -> fragment.playNextSourceOrVideo()
                // Only the play page hides its tips on playing; other states there are ignored.
                VideoView.STATE_PLAYING -> fragment.hideControllerTips()
            }

            else -> if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                // Pages whose binding is not a feed binding have no pager, so nothing happens.
                val pager = (fragment.binding as? FragmentTiktokBinding)?.vp ?: return
                val next = pager.currentItem + 1
                // There is no wrap-around: with currentItem 4 of 5 items, next is 5, which is not
                // below 5, so the pager stays.
                if (next < (pager.adapter?.itemCount ?: 0)) {
                    pager.currentItem = next
                }
            }
        }
    }
}
