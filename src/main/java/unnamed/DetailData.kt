/*
 * Holds one video's detail record as an immutable data class and maps its play sources to
 * per-source values for a given vid.
 */
package unnamed

import unnamed.Year as VideoYear

data class DetailData (
    val bottomLabel: String,
    val channelId: Int,
    val channelName: String,
    val commentCount: Int,
    val favorCount: Int,
    val id: Int,
    val imageGroup: String,
    val imagePath: String,
    val isSelf: Boolean,
    val playSources: List<PlaySource>,
    val premiereDate: String,
    val score: String,
    val scoreText: String,
    val shareCount: Int,
    val shareText: String,
    val summary: String,
    val title: String,
    val topLeftLabel: String,
    val topRightLabel: String,
    val url: String,
    val year: VideoYear,
) {
    /**
     * Returns one element per play source, in list order, so an empty playSources gives an empty
     * list.
     */
    fun vnodes(vid: String) = playSources.map { it.vnode(vid) }
}
