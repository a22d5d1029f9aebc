/*
 * Shows the add-download-task toast with the task's indexName or, when that is null, the media
 * title.
 */
package unnamed

import af.db.tables.DownloadVideo as DownloadTask
import anime.free.hd.R
import unnamed.Media as MediaItem

fun showAddWebMediaToast(
    dVideo: DownloadTask,
    media: MediaItem
) {
    AnalyticsHub.showToastLong(
        String.format(
            FrameworkData.context.getString(R.string.add_download_task),
            dVideo.indexName ?: media.title
        )
    )
}
