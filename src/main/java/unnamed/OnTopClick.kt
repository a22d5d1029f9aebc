/*
 * Reuses the fragment's loadingDialog as the smooth scroller and aims it at position 0 before each
 * scroll.
 */
package unnamed

import android.view.View

/** The type-23 grid's "to top" button: scrolls smoothly back to the first row. */
class OnTopClick(private val fragment: SmallMovieListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without one, the tap does nothing.
        val scroller = fragment.loadingDialog ?: return
        scroller.targetPosition = 0
        fragment.layoutManager?.startSmoothScroll(scroller)
    }
}
