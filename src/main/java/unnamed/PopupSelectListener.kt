/*
 * Sends a source-chooser choice to the owning screen by kind. The position indexes that screen's
 * source list, so the popup's items must follow that list's order.
 */
package unnamed

import app.search.MovieAllActivity
import app.search.MovieTopActivity
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * Choice in a source chooser popup. Kind 3: MovieAllActivity shows the chosen source's list.
 * Kind 8: MovieTopActivity remembers the chosen source for its top lists and shows them.
 */
class PopupSelectListener(private val owner: Any, private val kind: Int) : OnSelectListener {
    override fun onSelect(position: Int, text: String?) {
        // The casts throw when the owner is not the screen this kind expects; kinds other than 3
        // and 8 do nothing.
        when (kind) {
            3 -> {
                val activity = owner as MovieAllActivity
                activity.loadSourceData(activity.sourceIds[position], false)
            }
            8 -> {
                val activity = owner as MovieTopActivity
                val source = activity.sourceFragments[position]
                AppConfigHelper.setMovieTopSource(source)
                activity.selectSource(source)
            }
        }
    }
}
