/*
 * Passes the tapped episode's data position to SeriesSelectCallback, which decides whether it
 * plays.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** An episode of the detail page's row was tapped: it plays (through the VIP/coin check). */
class SeriesItemClick(private val fragment: MovieDetailFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position counts from the adapter's data.
        SeriesSelectCallback(position, fragment).proceed()
    }
}
