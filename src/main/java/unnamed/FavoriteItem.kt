/*
 * fromVideo copies a Video's id, source, title and first cover. A null or empty cover list gives
 * an empty cover string, and exta is left null for the caller to fill.
 */
package unnamed

/**
 * A server-side favourite (same shape as History): the video's id, source, title and cover; exta
 * holds the app's pid (ApiRepository.addFavorite sets it).
 */
data class FavoriteItem(
    val id: String? = null,
    val objectid: String,
    val source: Int,
    val title: String,
    val cover: String,
    var exta: String? = null,
) {
    companion object {
        @JvmStatic
        fun fromVideo(video: Video): FavoriteItem =
            FavoriteItem(null, video.id, video.source.toInt(), video.title, video.cover?.firstOrNull() ?: "")
    }
}
