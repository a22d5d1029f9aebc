/*
 * A suspend block that runs with a coroutine scope. Each run builds a fresh DefaultThemeDataLoader
 * and returns once its load returns.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MovieTabsFragment's first load (launched from onCreate): with the default theme the recommend
 * tab and every source's categories are loaded (DefaultThemeDataLoader).
 */
class MovieTabsCreateTask(private val fragment: MovieTabsFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: MovieTabsFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // For any other theme the task ends without loading anything.
        if (fragment.isDefaultTheme) {
            DefaultThemeDataLoader(fragment).load()
        }
    }
}
