/*
 * Tap handler for MovieTabsFragment: it opens MovieAllActivity and passes the fragment's typeId as
 * the "sourceId" extra.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.search.MovieAllActivity

/**
 * Clicks in MovieTabsFragment. Kind 0 is the category menu beside the tabs: it opens the list of
 * all movies by source (MovieAllActivity) for the fragment's source, -1 meaning none chosen.
 */
class MovieTabClickListener(private val fragment: MovieTabsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A fragment that is no longer attached has no context, so the tap is dropped.
        val context = fragment.context ?: return
        context.startActivity(Intent(context, MovieAllActivity::class.java).putExtra("sourceId", fragment.typeId))
    }
}
