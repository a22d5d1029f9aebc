// Ad stand-in: the native ads the search list would show between results. No ad network is
// reached and no ad is ever filled, so the list shows results only.
package unnamed

import android.view.View
import app.search.SearchActivity
import kotlinx.coroutines.CoroutineScope

/**
 * show has an empty body. It reads none of its arguments, launches nothing in scope and never
 * calls onLoaded or onPlaced, so any number of calls leave the list unchanged.
 */
object NativeAdHelper {
    /** Would load a native ad into the list; the stand-in has none to show. */
    fun show(scope: CoroutineScope, root: View, onLoaded: NativeAdCallback, onPlaced: NativeAdIndexCallback) {}
}

/** Would receive a loaded ad for [activity]. */
class NativeAdCallback(val activity: SearchActivity)

/** Would place a loaded ad after result [index] of [activity]'s list. */
class NativeAdIndexCallback(val activity: SearchActivity, val index: Int)
