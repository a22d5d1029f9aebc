package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One video (film, series or short) as the sources list it and the screens show it. Sources fill
 * it from their site's data; it is stored and handed between screens as Gson JSON.
 */
data class Video(
    var id: String = "",
    @SerializedName("_id") var permId: String? = null,
    var title: String = "",
    var cover: List<String>? = null,
    var artists: String = "",
    var summary: String = "",
    var tags: List<String> = emptyList(),
    var medias: List<Media>? = null,
    var nodes: List<VideoNode>? = null,
    var channel: Channel? = null,
    var rate: String = "",
    var season: String = "",
    var url: String? = null,
    var duration: String? = null,
    var ext: String? = null,
    var source: Long = 0,
    var vip: Int = 0,
    /** 0 unknown, 1 a single film, 2 a series with episodes. */
    var hasEpisode: Int = 0,
    var type: Int = 0,
    var createAt: Long = 0,
) {
    /** Whether the video's media come in nodes (seasons/lines) that are loaded on their own. */
    var hasNode: Boolean = false

    /** The name of the source it came from, shown beside its title in mixed lists. */
    var sourceName: String = ""

    /** The match a live-sport video shows (the sport list's day headers and teams); null for others. */
    var sport: Sport? = null

    fun hasEpisode(episodes: Boolean) {
        hasEpisode = if (episodes) 2 else 1
    }

    /** The id that stays the same for this video on its source: source and id, kept in [permId]. */
    fun initPermId(): String {
        val current = permId
        if (!current.isNullOrEmpty()) return current
        return "$source-$id".also { permId = it }
    }
}
