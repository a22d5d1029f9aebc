/*
 * Wires the download episode popup. showDownloadListPopup reads the video's download stats on the
 * IO dispatcher, then builds and shows the popup on the main thread. Each episode tap queues that
 * one episode in the background. DownloadItemClickListener forwards cell taps to the popup's
 * listener and then marks the cell.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.popup.DownloadListPopup
import app.search.FragmentHostActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.PopupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A tap on an episode of the download popup: the popup's listener is told, and the cell shows it queued. */
class DownloadItemClickListener(private val popup: DownloadListPopup, private val which: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The popup's listener runs first; the cell is then marked only when the adapter is an
        // EpisodeDownloadAdapter.
        popup.itemClickListener?.onItemClick(adapter, view, position)
        (adapter as? EpisodeDownloadAdapter)?.markQueued(position)
    }
}

/**
 * A detail screen's download button: shows the episodes of [video] (DownloadListPopup) with those
 * already in the downloads marked; a tap queues that episode (addVideoToDownload), the popup's
 * button opens the download manager.
 */
fun showDownloadListPopup(fragment: Fragment, video: Video) {
    // A video with no medias gives an empty popup list rather than failing.
    val medias = video.medias.orEmpty()
    fragment.lifecycleScope.launch(Dispatchers.IO) {
        // The stats are read before any view work and off the main thread.
        val stats = VideoDataRepository.getDownloadIndexListByVideo(video)
        withContext(Dispatchers.Main) {
            val context = fragment.requireContext()
            val popup = DownloadListPopup(context, medias, stats,
                { _, _, position ->
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        // The queued copy holds only the tapped media, and its position is passed
                        // along. For example, tapping the third episode queues a copy whose medias
                        // are [medias[2]], with index 2.
                        VideoDataRepository.addVideoToDownload(context, video.copy(medias = listOf(medias[position])), position)
                    }
                },
                { FragmentHostActivity2.launcher.startDownloads(context) })
            // The popup is destroyed on dismiss, so each press of the download button builds a
            // fresh popup with fresh stats.
            popup.popupInfo = PopupInfo().apply { isDestroyOnDismiss = true }
            popup.show()
        }
    }
}
