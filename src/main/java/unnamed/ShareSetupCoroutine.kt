/*
 * Clears the shared-link text once the home screen has handled it, doing the clearing on the main
 * thread.
 */
package unnamed

import app.search.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Started on IO when the home screen is created. The shared text that opened the app is handled
 * once by onCreate; once that ran (the main-thread hop comes after onCreate), the text is dropped,
 * so a recreated home screen does not offer the same link again. Text shared later arrives with a
 * new MainRefreshEvent.
 */
class ShareSetupCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val handled = AppConfigHelper.mShareUrlText ?: return
        withContext(Dispatchers.Main) {
            // Compare before clearing, so newer text stays. Example: read "A"; a new share sets
            // "B" before the hop; the check fails and "B" remains.
            if (AppConfigHelper.mShareUrlText == handled) {
                AppConfigHelper.mShareUrlText = null
            }
        }
    }
}
