/*
 * Starts a coroutine on the search activity's lifecycle scope for clicks of kind 4, and ignores
 * all other kinds as well as the clicked view.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.search.DuoDuoVideoDialogCoroutine
import app.search.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A click on a view of the search screen, by [kind]: 4 = the card of the source-100 results
 * (VideoInfoBinder) opens the popup listing them (DuoDuoVideoDialogCoroutine).
 */
class ActivityClickListener(private val activity: SearchActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 4) {
            // lifecycleScope cancels the coroutine when the activity is destroyed. The object is
            // cast to the suspend block type that launch takes.
            activity.lifecycleScope.launch(block = DuoDuoVideoDialogCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
