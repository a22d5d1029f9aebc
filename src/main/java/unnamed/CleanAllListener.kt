/*
 * The delete runs on the IO dispatcher inside the fragment's lifecycleScope, and initData then
 * runs back on the main thread. The tapped button and id are not read.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Confirms removing every user-added site; the list then shows what is left. [id] names the call site. */
class CleanAllListener(private val fragment: AllMovieSiteFragment, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // If the fragment's lifecycle ends first, the scope is cancelled and initData does not
        // run.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) { VideoDataRepository.cleanAllMovieSites() }
            fragment.initData()
        }
    }
}
