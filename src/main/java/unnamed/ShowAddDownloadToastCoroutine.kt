package unnamed

import anime.free.hd.R

/**
 * Long toast in which indexName fills the placeholder of add_download_task.
 */
fun showAddDownloadToast(dVideo: DownloadTask) {
    AnalyticsHub.showToastLong(
        String.format(
            FrameworkData.context.getString(R.string.add_download_task),
            dVideo.indexName
        )
    )
}
