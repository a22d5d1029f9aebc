/*
 * Pairs a Video with an optional id. Equality compares both fields.
 */
package unnamed

data class HistoryVideoEntity(
    val id: String?,
    val video: Video
)
