/*
 * Uses one stored flag as a run-once guard: any non-null value stored under KEY means the first
 * run is done. The flag is written before the event is posted, so a later start never posts
 * first_open again, even if the first run stopped right after marking.
 */
package unnamed

import app.search.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread when the home screen is created. The first time the home screen ever
 * runs on this install it is marked done and reported to the analytics sinks as "first_open"
 * (with the channel); later starts do nothing.
 */
class FirstRunCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (AppConfigHelper.getActionFirstDone(KEY) != null) return
        AppConfigHelper.setActionFirstDone(KEY)
        AnalyticsHub.postTo("first_open", mapOf("channel" to ChannelUtils.getChannel(activity)))
    }

    private companion object {
        const val KEY = "home_first_run"
    }
}
