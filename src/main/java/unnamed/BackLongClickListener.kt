/*
 * On a long press it finishes the fragment's host activity; returning true consumes the event, so
 * no normal click follows.
 */
package unnamed

import android.view.View

/** A long press on the browser's back button closes the screen at once. */
class BackLongClickListener(private val fragment: WebBrowserFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        fragment.requireActivity().finish()
        return true
    }
}
