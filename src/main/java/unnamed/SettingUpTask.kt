/*
 * Does the once-per-launch open-day bookkeeping off the main thread.
 */
package unnamed

import java.util.TimerTask
import timber.log.Timber

/**
 * Runs on its timer's thread 1.5 s after the home screen is created: records today's app open
 * (AppConfigHelper.setAppOpenDay counts the open day and reports it once a day).
 */
class SettingUpTask : TimerTask() {
    override fun run() {
        try {
            AppConfigHelper.setAppOpenDay()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
