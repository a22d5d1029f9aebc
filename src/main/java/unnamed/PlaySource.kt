/*
 * One play source of a video, which can be turned into a VideoNode that carries its media list.
 */
package unnamed

import unnamed.VNListItem as VodListItem

data class PlaySource(
    val canDownload: Int,
    val episodeVodId: Int,
    val isSelf: Boolean,
    val list: List<VodListItem>? = null,
    val name: String,
    val needLogin: Int,
    val redirect: Boolean,
    val selected: Boolean,
    val siteId: String,
    val sort: Int,
    val tag: String,
    val tips: String,
    val total: Int
) {
    /**
     * Example: vid "12", siteId "s" and episodeVodId 5 give key "12@s@5", used as both key and
     * searchEnableMediaUrl. A null list gives a null mediaList.
     */
    fun vnode(vid: String): VideoNode {
        return list?.map { it.toMedia() }.let {
                m -> "${vid}@${siteId}@${episodeVodId}".let { key -> VideoNode(key, name = name, mediaList = m, searchEnableMediaUrl = key) }
        }
    }
}
