/*
 * Runs when search-all ends: logs, then launches SearchRetryCoroutine on the fragment's lifecycle
 * scope to hide the loading dialog, whatever the error.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchErrorCollector(
    private val fragment: MovieDetailFragment,
) {

    suspend fun handle(collector: FlowCollector<Video>, error: Throwable?) {
        Timber.d("search all finished")
        fragment.lifecycleScope.launch {
            SearchRetryCoroutine(fragment).run()
        }
    }
}
