/*
 * Decides once, at home-screen start, whether to show the daily sign-in popup, and launches it as
 * a child coroutine.
 */
package unnamed

import app.search.MainActivity
import app.search.TodaySignCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs on the main thread when the home screen is created: until the user has signed in today,
 * the daily sign-in popup (TodaySignCoroutine) opens over the home screen.
 */
class StartupCoroutine(private val activity: MainActivity) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // If the user has already signed in today, nothing is launched.
        if (AppConfigHelper.isSignToday()) return
        // launch returns at once, so invoke does not wait for the popup. The unchecked cast lets
        // the TodaySignCoroutine object serve as the launch block.
        coroutineScope.launch(block = TodaySignCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
