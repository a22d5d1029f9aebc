/*
 * Hands the three ints of an access change to UpdateInfoWorker through WorkManager, which runs the
 * work in the background.
 */
package unnamed

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import af.worker.UpdateInfoWorker

/**
 * A language-access grant (AppConfigHelper.setMetaAuthAccess) starts UpdateInfoWorker with what it reads: the new
 * level (work_lh_auth), the level before (work_type) and the kind of access (work_json); the worker fetches the IP
 * config, stores it for the level and reports the change (AnalyticsEvents.trackLanguageChange: old, current, type).
 */
object MetaAccessHelper {
    @JvmStatic
    fun recordAccess(context: Context, languageCode: Int, authStatus: Int, accessType: Int) {
        // The parameters map to keys in order: languageCode to work_lh_auth, authStatus to
        // work_type, accessType to work_json.
        val request = OneTimeWorkRequest.Builder(UpdateInfoWorker::class.java)
            .setInputData(workDataOf("work_lh_auth" to languageCode, "work_type" to authStatus, "work_json" to accessType))
            .build()
        // Each call enqueues a new one-time request with no unique name, so two calls run the
        // worker twice.
        WorkManager.getInstance(context).enqueue(request)
    }
}
