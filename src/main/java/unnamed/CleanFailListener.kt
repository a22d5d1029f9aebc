/*
 * Follows the same order as CleanAllListener: the failed sites are deleted on the IO dispatcher,
 * then initData reloads on the main thread.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Confirms removing the sites whose check failed (quality 0); the list then shows the rest. */
class CleanFailListener(private val fragment: AllMovieSiteFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch {
            // initData waits for the delete, so it never reads the list before the failed rows are
            // gone.
            withContext(Dispatchers.IO) { VideoDataRepository.cleanAllFailedMovieSites() }
            fragment.initData()
        }
    }
}
