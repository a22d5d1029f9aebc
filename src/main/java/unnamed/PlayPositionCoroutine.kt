/*
 * Updates playPosition only while playing, so a paused player keeps the old value; the core switch
 * runs on Main.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存当前播放位置，并重置播放内核
 */
private suspend fun MoviePlayFragment.updatePlayPosition() {
    if (binding.detailPlayer.isPlaying) {
        playPosition = binding.detailPlayer.currentPosition
    }
    withContext(Dispatchers.Main) {
        switchPlayerCore(true)
    }
}
