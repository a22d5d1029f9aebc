package unnamed

import unnamed.Media as MediaItem

/**
 * Every field has a default. Only id and x are fixed after construction.
 */
data class SpdAction(
    val id: Int = 0,
    val x: List<String>? = null,
    var u: List<String>? = null,
    var v: Video? = null,
    var m: MediaItem? = null,
    var h: String? = null,
    var k: String? = null,
    var z: String? = null,
    /** The media's ext the site server resolves (MovieSite.fullMedia). */
    var ext: String? = null,
)
