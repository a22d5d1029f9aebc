package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows YouGuoVideoListFragment's "to top" button once its first rows have scrolled out of sight. */
class ScrollListener(private val fragment: YouGuoVideoListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        fragment.binding.btnTop.visibility = if (first >= 10) View.VISIBLE else View.GONE
    }
}
