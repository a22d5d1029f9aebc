/*
 * Helpers for MovieAllFeatureFragment's load. They stop the spinner, reload the rows on resume
 * once they are older than the cache time, reload after ads are removed, and insert native ad
 * views into the row list.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The steps MovieAllFeatureFragment's load runs (its rows are in FeatureRowBinders.kt). */

/** Ends a load of [fragment]: the refresh spinner stops and paging stays off (one page holds all rows). */
fun refreshState(fragment: MovieAllFeatureFragment) {
    fragment.binding.refreshLayout.isRefreshing = false
    // Load more is switched off on every call, so the list never asks for a second page.
    fragment.adapter.loadMoreModule.isEnableLoadMore = false
}

/** The time of [MovieAllFeatureFragment]'s last load, by fragment. */
private val loadTimes = java.util.WeakHashMap<MovieAllFeatureFragment, Long>()

/**
 * On resume: rows older than the settings' feature cache time (minutes) are loaded again; the
 * first call only notes the time.
 */
suspend fun loadCache(fragment: MovieAllFeatureFragment) {
    val now = System.currentTimeMillis()
    // put returns the previous time and stores it back unchanged, so the first call stores now and
    // returns; later calls leave the time as it was and get it back.
    val last = synchronized(loadTimes) { loadTimes.put(fragment, loadTimes[fragment] ?: now) } ?: return
    // Example: a 5 minute cache gives 300000 ms. With a load noted at 0, a resume at 400000
    // reloads and notes 400000, and a resume at 200000 does nothing.
    if (now - last > AppConfigHelper.getFeatureCacheMin() * 60_000L) {
        synchronized(loadTimes) { loadTimes[fragment] = now }
        withContext(Dispatchers.Main) { fragment.loadVideos(true) }
    }
}

/** After the user removed ads, the list is loaded again without its ad units. */
class ResetAdapterAction(private val fragment: MovieAllFeatureFragment) : () -> Unit {
    override fun invoke() = fragment.loadVideos(true)
}

/** Asks the ad provider for a native unit at each of [positions]; each one it fills joins the list there. */
suspend fun insertNativeUnits(positions: List<Int>, fragment: MovieAllFeatureFragment) {
    val activity = fragment.activity ?: return
    val provider = AdManager2.getAdIdProvider() ?: return
    // Inserting from the highest position down keeps the lower targets valid: with [3, 7], adding
    // at 3 first would push the unit meant for 7 to 8.
    for (position in positions.sortedDescending()) {
        val view = provider.nativeView(activity, null, position, positions.size) as? View ?: continue
        withContext(Dispatchers.Main) {
            // A position past the end appends the unit instead of failing.
            val at = position.coerceAtMost(fragment.adapter.data.size)
            fragment.adapter.addData(at, ItemListWrapper(listOf(view)))
        }
    }
}
