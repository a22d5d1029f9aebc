/*
 * Shows a long toast that formats the add-download-task string with the task's indexName.
 */
package unnamed

import af.db.tables.DownloadVideo as DownloadTask
import anime.free.hd.R

fun showAddDownloadToast(dVideo: DownloadTask) {
    AnalyticsHub.showToastLong(
        String.format(
            FrameworkData.context.getString(R.string.add_download_task),
            dVideo.indexName
        )
    )
}
