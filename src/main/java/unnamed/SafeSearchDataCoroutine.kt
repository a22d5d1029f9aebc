package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SafeSearchDataCoroutine(
    private val query: String?,
    private val fragment: DoubanDetailFragment
) {
    // On a search error, stop loading and show the empty view if nothing is listed
    suspend operator fun invoke(collector: FlowCollector<*>, exception: Throwable) {
        // View changes are made on Main, inside the fragment's lifecycle scope.
        AppUtils2.getLifecycleScope(fragment).launch {
            withContext(Dispatchers.Main) {
                fragment.finishLoading()
                // The empty view is set only when nothing is listed, so earlier results stay
                // visible.
                if (fragment.mCommonAdapter.data.isEmpty())
                    fragment.mCommonAdapter.setEmptyView(fragment.emptyView)
            }
        }
    }
}
