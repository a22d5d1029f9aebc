package unnamed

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
    var z: String? = null
)
