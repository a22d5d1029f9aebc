/*
 * On a node tap, the video read at tap time gets the tapped position saved as its node. Then
 * cacheVideoNodeCoroutine runs, and both steps share one coroutine in the fragment's
 * lifecycleScope.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.launch

/**
 * A node (play line) of the detail page was tapped: it is stored as the video's node and loaded
 * from the source (cacheVideoNodeCoroutine reads the stored node back).
 */
class NodeItemClick(private val fragment: MovieDetailFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val video = fragment.mVideo
        fragment.lifecycleScope.launch {
            VideoDataRepository.updateOrSaveVNode(video.id, video.source, position)
            // Starts only after updateOrSaveVNode has returned.
            cacheVideoNodeCoroutine(fragment, AppConfigHelper.getSwitchPlayAuto(), false)
        }
    }
}
