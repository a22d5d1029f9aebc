/*
 * Pops at most one queued dialog per call and shows it on the given home screen.
 */
package unnamed

import app.search.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread on MetaDialogShowEvent: the dialog queued last with
 * AppConfigHelper.addMetaDialogEntity is taken off the stack and shown on the home screen. Nothing
 * happens when none is queued or the screen is closing.
 */
class MetaDialogCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The finishing check comes before the pop, so a closing screen leaves the queued dialog
        // on the stack.
        if (activity.isFinishing) return
        AppConfigHelper.getMetaDialogEntity()?.show(activity)
    }
}
