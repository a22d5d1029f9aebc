/*
 * Turns a tap on a source row into MovieDetailFragment.playSource. The row's position alone picks
 * the source, so the list order must match the fragment's sources.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A source ("line") of the current episode was tapped: it becomes the selected one and plays. */
class PlayerSourceItemClick(private val fragment: MovieDetailFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        MovieDetailFragment.playSource(fragment, position)
    }
}
