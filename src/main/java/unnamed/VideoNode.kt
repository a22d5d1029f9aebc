/*
 * A season or play line of a video and its media: Gson fills the primary fields (permId from
 * "_id"), the secondary constructor adds the search address, and linkVideo later rewrites permId.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One node of a video: a season or a play line, with its own list of media.
 */
data class VideoNode(
    var id: String = "",
    @SerializedName("_id") var permId: String? = null,
    var title: String = "",
    var medias: List<Media>? = null,
) {
    /** The address a source search finds this node's media by (set by PlaySource.vnode). */
    var searchEnableMediaUrl: String? = null

    /** A node by play-line name and media, as PlaySource.vnode builds them. */
    constructor(id: String, name: String, mediaList: List<Media>?, searchEnableMediaUrl: String) :
        this(id = id, title = name, medias = mediaList) {
        this.searchEnableMediaUrl = searchEnableMediaUrl
    }

    /**
     * Ties this node to its video: its permId becomes the video's permId and the node's title,
     * and is returned as the key its media are stored under.
     */
    fun linkVideo(videoPermId: String, nodeTitle: String): String {
        // For videoPermId "v9" and nodeTitle "S2" the key is "v9-S2"; the same pair always gives
        // the same key, and each call overwrites permId.
        val key = "$videoPermId-$nodeTitle"
        permId = key
        return key
    }
}
