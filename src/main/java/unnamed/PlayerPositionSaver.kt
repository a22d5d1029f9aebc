/*
 * If the player is playing, this records its position and then calls playSeriesFromIndex on the
 * main dispatcher. Otherwise it calls it on the caller's context.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun MoviePlayFragment.savePlayerPosition(index:Int) {
    if (binding.detailPlayer.isPlaying) {
        playPosition = binding.detailPlayer.currentPosition.toLong()
        withContext(Dispatchers.Main) {
            playSeriesFromIndex(index,true)
        }
    }else{
        playSeriesFromIndex(index,true)
    }
    Timber.e("Paused & Not Playing SaveIndex Run")
}
