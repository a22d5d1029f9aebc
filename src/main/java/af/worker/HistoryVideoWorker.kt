/*
 * Reads the work type and JSON from inputData, sets the pid on the entry, encodes it into an
 * RsaRequest, and calls addHistory synchronously on the worker thread. A wrong type or unparsable
 * JSON fails at once without a network call. Any exception thrown while encoding or during the
 * call asks WorkManager for a retry.
 */
package af.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import timber.log.Timber
import unnamed.AnalyticsHub
import unnamed.ApiRepository
import unnamed.AppConfigHelper
import unnamed.History
import unnamed.RsaRequest

/**
 * Sends one watched video to the user's history on the app's server (MovieDetailFragment enqueues
 * it when the user is logged in). Input: work_type 0 = add, work_json = the History as JSON. The
 * entry carries the app's pid in exta, as favourites do. A failed request is retried with
 * WorkManager's backoff; an answer other than 200 or an unreadable entry ends the work as failed.
 */
class HistoryVideoWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // A missing work_type reads as 0 and so counts as an add; any other value fails.
        if (inputData.getInt("work_type", 0) != 0) return Result.failure()
        val history = try {
            // A missing or empty work_json makes Gson return null, and the elvis below turns that
            // into failure just like a parse error.
            Gson().fromJson(inputData.getString("work_json"), History::class.java)
        } catch (e: Exception) {
            null
        } ?: return Result.failure()
        // Overwrites whatever exta the JSON carried.
        history.exta = AppConfigHelper.mNewPid
        return try {
            val body = RsaRequest(AnalyticsHub.encodePayload(Gson().toJson(history)))
            // Blocking on the first emission is acceptable here because Worker.doWork runs on a
            // background thread.
            val response = ApiRepository.appRsaService.addHistory(body).blockingFirst()
            if (response.code == 200) Result.success() else Result.failure()
        } catch (e: Exception) {
            Timber.d(e, "addHistory failed")
            Result.retry()
        }
    }
}
