/*
 * Converts a list item into a Media whose id joins site, item and episode ids, using the playable
 * URLs as the media and its backups.
 */
package unnamed

data class VNListItem(
    val episodeVodId: Int,
    val id: Int,
    val index: Int,
    val open: Boolean,
    val playUrls: List<PlayUrl>? = null,
    val siteId: String,
    val title: String
) {
    fun toMedia(): Media {
        val prefix = title
        // For example, siteId "s1", id 5 and episodeVodId 7 give "s1-5-7".
        val mediaId = "$siteId-$id-$episodeVodId"
        // Drops entries whose URL is null or empty; null playUrls stays null.
        val urls = playUrls?.filter { !it.url.isNullOrEmpty() }
        return if (urls.isNullOrEmpty()) {
            // With no usable URL, only the id and title are set.
            Media(mediaId, name = title)
        } else {
            // The first playable url becomes the media, the others are kept as its backups
            val all = urls.map { it.toMedia(prefix) }.toMutableList()
            all.removeAt(0).also { r ->
                if (all.isNotEmpty()) r.addBackup(all)
                // Replaces the id set by PlayUrl.toMedia with the composite id.
                r.id = mediaId
                r.permId()
            }
        }
    }
}
