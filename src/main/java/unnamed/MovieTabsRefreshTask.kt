/*
 * A suspend block with the same body as MovieTabsCreateTask: a fresh DefaultThemeDataLoader per
 * run, which finishes when its load returns.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MovieTabsFragment's reload when it shows only the recommend tab (onResume) or comes back from
 * saved state: with the default theme the tabs are loaded again (DefaultThemeDataLoader).
 */
class MovieTabsRefreshTask(private val fragment: MovieTabsFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: MovieTabsFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // Outside the default theme nothing is reloaded, and the tabs stay as they are.
        if (fragment.isDefaultTheme) {
            DefaultThemeDataLoader(fragment).load()
        }
    }
}
