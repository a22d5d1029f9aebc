/*
 * Turns an episode's play address into a Media; a null address becomes empty.
 */
package unnamed

/**
 * One play address of an episode ([VNListItem.playUrls]); its media is named after the episode.
 */
data class PlayUrl(val url: String? = null) {
    fun toMedia(prefix: String): Media = Media(name = prefix, url = url.orEmpty())
}
