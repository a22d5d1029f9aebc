/*
 * Only a WebViewActivity2 target does anything: it enqueues a one-time SourceGetWorker with the
 * activity's siteUrl under the key "work_json". For any other target the button does nothing here.
 */
package unnamed

import android.content.DialogInterface
import af.worker.SourceGetWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.search.WebViewActivity2

/** The confirm button of a dialog that [target] opened; [id] names the dialog. */
class ConfirmClickListener(private val target: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // WorkManager runs the download as background work, so it continues after the dialog and
        // the activity close; id is not read.
        when (target) {
            // Import: the site list at the configured address is downloaded and stored.
            is WebViewActivity2 -> WorkManager.getInstance(target).enqueue(
                OneTimeWorkRequest.Builder(SourceGetWorker::class.java)
                    .setInputData(workDataOf("work_json" to target.siteUrl)).build()
            )
        }
    }
}
