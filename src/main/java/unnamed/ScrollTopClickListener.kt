/*
 * The list is looked up by id in the fragment's view at click time; before the view exists, or
 * without that list, the click does nothing.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R

/**
 * "Back to top" button of the list fragments (recommend, all-feature, movie home, video list): the
 * fragment's list (ul) scrolls smoothly to its first item.
 */
class ScrollTopClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.view?.findViewById<RecyclerView>(R.id.ul)?.smoothScrollToPosition(0)
    }
}
