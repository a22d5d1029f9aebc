/*
 * Trims the fragment's tab titles to at most 20 on the main dispatcher. It then passes them to the
 * pager adapter, sets the offscreen page limit to the title count and refreshes the navigator.
 * ThemeChangeCoroutine wraps that call as a suspend function type so a scope can launch it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.MovieTabsFragment2 as ImdbHomeFragment

/**
 * 标签超过 20 个时只保留前 20 个, 然后刷新适配器和指示器
 */
suspend fun ImdbHomeFragment.updateThemeChange() {
    if (titles.size > 20) {
        withContext(Dispatchers.Main) {
            try {
                // The first 20 are copied before clearing because subList is a view of titles, and
                // clearing first would lose them.
                val firstNChar = ArrayList(titles.subList(0, 20))
                titles.clear()
                titles.addAll(firstNChar)
            } catch (e: Exception) {
                Timber.e("ThemeTabs Adapter Exception: $e")
            }
        }
    }
    Timber.e("ThemeTabs Adapter Size: ${titles.size}")
    themePagerAdapter.setTitles(titles)
    if (titles.isNotEmpty()){
        binding.viewPager.offscreenPageLimit = titles.size
    }
    // The !! throws if the navigator has no adapter yet.
    commonNavigator.adapter!!.notifyDataSetChanged()
}

/**
 * MovieTabsFragment2's launch of updateThemeChange once its tab titles are set (the Java host
 * hands it to BuildersKt.launch).
 */
class ThemeChangeCoroutine(private val fragment: ImdbHomeFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored.
     */
    constructor(fragment: ImdbHomeFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.updateThemeChange()
}
