/*
 * Pairs a download record with its display strings for speed, percent and size, plus its URL.
 */
package unnamed

import af.db.tables.DownloadVideo as DownloadTask

data class DownloadEntity(
    var video: DownloadTask,
    var speedString: String,
    var percent: Int,
    var percentString: String,
    var downloadSizeString: String,
    var downloadUrl: String
) {

    /**
     * Two entries are equal whenever their video keys match, whatever their progress fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DownloadEntity

        if (video.key != other.video.key) return false

        return true
    }

    /**
     * Hashes the key alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return video.key.hashCode()
    }

    override fun toString(): String {
        return "DownloadEntity(video=$video, speedString='$speedString', percent=$percent, percentString='$percentString', downloadSizeString='$downloadSizeString', downloadUrl='$downloadUrl')"
    }
}
