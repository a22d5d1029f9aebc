/*
 * Collects the offline player's small callbacks, each a thin bridge to DownloadPlayActivity. They
 * cover resuming at the saved position once a file is prepared, playing the next file at the end,
 * opening the speed menu, saving the position on a timer, switching files from the list, and
 * switching the player core after confirmation. PositionTimerTask runs on the timer's thread and
 * only posts PositionTimerAction to the main thread, where the player and the adapter are read.
 */
package unnamed

import android.view.View
import app.search.DownloadPlayActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import java.util.TimerTask
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * The offline player's state changes: once a file is prepared it goes on from the position saved
 * for it; at its end the next download plays.
 */
class PlayerEventListener(private val activity: DownloadPlayActivity) : BaseVideoView.OnStateChangeListener {
    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // Seeks only after the saved position has loaded and only when it is above 0, so a
            // file with no saved position starts at its beginning.
            BaseVideoView.STATE_PREPARED -> if (activity.durationLoaded && activity.playDuration > 0) {
                activity.binding.detailPlayer.seekTo(activity.playDuration)
            }
            BaseVideoView.STATE_PLAYBACK_COMPLETED -> DownloadPlayActivity.playNext(activity)
        }
    }
}

/** The player's own buttons: the bottom bar's speed button opens the speed menu. */
class PlayControllerCallback(private val activity: DownloadPlayActivity) : PlayerMetaListener {
    override fun onMetaClick(view: View) {
        activity.showSpeedMenu(view)
    }
}

/** Saves the playing download's position (the minute timer's work, on the main thread). */
class PositionTimerAction(private val activity: DownloadPlayActivity) : Runnable {
    override fun run() {
        val player = activity.binding.detailPlayer
        // Without an adapter there is nothing to save.
        val items = activity.adapter?.data ?: return
        val index = activity.adapter.selectedIndex
        // Saves only while playing and only when the selected index lies inside the list; an index
        // of -1, or one past the end, saves nothing.
        if (player.isPlaying && index in items.indices) {
            activity.savePlayPosition(items[index], player.currentPosition)
        }
    }
}

/** The minute timer: hands its action to the activity's main thread. */
class PositionTimerTask(private val activity: DownloadPlayActivity, private val action: Runnable) : TimerTask() {
    override fun run() {
        // The timer runs on its own thread, so the work is handed to the main thread, where the
        // views may be touched.
        activity.runOnUiThread(action)
    }
}

/** A tap on another download in the list plays it and marks it. */
class DownloadEpisodeClickHandler(private val activity: DownloadPlayActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The new download starts playing before its row is marked.
        activity.playAt(position)
        activity.adapter.setSelectedIndex(position)
    }
}

/** "Change player core" confirmed: the other core plays the current download again. */
class ConfirmListener(private val activity: DownloadPlayActivity, private val which: Int) : OnConfirmListener {
    override fun onConfirm() {
        // The switch itself (Exo -> Ijk, else Exo; then the current url again) is ChangePlayCoreRetryCoroutine.
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(block = ChangePlayCoreRetryCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
