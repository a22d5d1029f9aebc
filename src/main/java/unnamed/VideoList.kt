/*
 * Immutable holder for a list of videos; equality compares the lists.
 */
package unnamed

data class VideoList(
    val list: List<Video>
)
