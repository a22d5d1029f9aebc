/*
 * Reacts to state changes of the video player in a `MovieDetailFragment` by reading and updating
 * that fragment's public state. In states 2 and 3 it seeks once to a saved position, depending on
 * which player factory is active. In state 3 it also records the start of playback, applies the
 * speed and a tip, and triggers the ads and the hiding of the loading view. States -1, 6 and 7
 * hand off to coroutines on the fragment's lifecycle scope, and state 5 calls `maybeShowAd`. Any
 * other state is ignored.
 */
package unnamed

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory as PreparedSeekPlayerFactory
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as PlayingSeekPlayerFactory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import xyz.doikki.videoplayer.player.BaseVideoView

class PlayerStateListener(val fragment: MovieDetailFragment) : BaseVideoView.SimpleOnStateChangeListener() {

    override fun onPlayStateChanged(playerState: Int) {
        Timber.d("Player state changed: currentPosition=${fragment.binding.detailPlayer.currentPosition}, i=$playerState")
        when (playerState) {
            2 -> {
                // The seek happens once: with `isInitialized` true and `playPosition` 90000, an
                // Ijk player seeks to 90000 here. Clearing the flag stops the branch for state 3
                // from seeking again.
                if (fragment.isInitialized && fragment.playPosition > 0 && fragment.binding.detailPlayer.currentPlayerFactory is PreparedSeekPlayerFactory) {
                    fragment.binding.detailPlayer.seekTo(fragment.playPosition)
                    fragment.isInitialized = false
                }
            }

            3 -> {
                // The same one-time seek, done in this state only for the Exo player factory.
                if (fragment.isInitialized && fragment.playPosition > 0 && fragment.binding.detailPlayer.currentPlayerFactory is PlayingSeekPlayerFactory) {
                    fragment.binding.detailPlayer.seekTo(fragment.playPosition)
                    fragment.isInitialized = false
                }
                val url = fragment.binding.detailPlayer.currentUrl

                // The duration is read from `mPlayController`, not from `detailPlayer`.
                val duration = fragment.mPlayController.duration
                if (url.isNullOrBlank().not()) {
                    try {
                        // The `catch` below swallows any failure in this block, so the speed, tip,
                        // ads and loading-view steps after it still run.
                        val index = fragment.mPlayerSourceAdapter.selectedPosition
                        if (index < fragment.mPlayerSourceAdapter.data.size) {
                            val item = fragment.mVideo
                            val copyItem = item.copy()

                            // The index comes from the source adapter, but with reversed order it
                            // is mirrored against the series adapter's size: 10 episodes and index
                            // 2 gives episode 7.
                            val episodeIndex = if (fragment.isReversedOrder)
                                fragment.mSeriesAdapter.data.size - 1 - index
                            else
                                index
                            Timber.d("Playing: ${fragment.mPlayerSourceAdapter.data[index].header}")
                            val media = fragment.mPlayerSourceAdapter.data[index].copy()
                            Timber.d("Playing: ${media.header}")
                            media.episode = episodeIndex

                            // Called on every entry into state 3 that passes the index check, even
                            // when nothing is logged.
                            MovieDetailFragment.showShareWebTip(fragment)
                            // only for videos longer than two minutes
                            if (fragment.isAdPlayed.not() && fragment.isSwitching.not() && duration > 120000) {
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    fragment.logStartPlayingTask(url, copyItem, episodeIndex)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                fragment.binding.detailPlayer.setSpeed(fragment.playSpeed)
                fragment.binding.playTips.text = fragment.randomPlayTip()
                fragment.refreshPlayInfo()
                MovieDetailFragment.loadAds(fragment)
                MovieDetailFragment.hideLoadingView(fragment)
            }

            -1 -> {
                // The URL is captured first, and `lastSourceName` is cleared before the error
                // coroutine starts.
                val url = fragment.binding.detailPlayer.currentUrl
                fragment.lastSourceName = null
                fragment.lifecycleScope.launch { playerErrorCoroutine(fragment, url) }
            }

            6 -> {
                fragment.lifecycleScope.launch { bufferingTip(fragment) }
            }

            5 -> {
                MovieDetailFragment.maybeShowAd(fragment)
            }

            7 -> {
                fragment.lifecycleScope.launch { stateChangeTask(fragment) }
            }
        }
    }

    fun onPlayerReleased() {
    }
}
