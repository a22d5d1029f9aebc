/*
 * Saves the current position and duration as history on IO, but only while the player is playing,
 * then always switches the player factory on the Main dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun playerProgressCoroutine(fragment: MovieDetailFragment) {
    if (fragment.getBinding().detailPlayer.isPlaying()) {
        val currentPosition = fragment.getBinding().detailPlayer.getCurrentPosition()
        val duration = fragment.getBinding().detailPlayer.getDuration().toString()
        withContext(Dispatchers.IO) {
            fragment.saveHistoryRecord(currentPosition, duration, false)
        }
    }
    withContext(Dispatchers.Main) {
        fragment.switchPlayerFactory(true)
    }
}
