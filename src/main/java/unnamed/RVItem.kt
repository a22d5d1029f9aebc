/*
 * Holds one raw feed entry and converts it into a Video. The quality tag, the channel and the
 * media list are each derived from an optional part of the entry.
 */
package unnamed

import unnamed.RVUserInfo as UserInfo

data class RVItem(
    val group_id: String,
    val image_url: String,
    val preloadVideoResource: PreloadVideoResource? = null,
    val title: String,
    val user_info: UserInfo
) {
    fun toShortVideo(): Video? {
        // If safeBase64 returns null, the whole conversion returns null.
        val quality = title.safeBase64(true) ?: return null
        // A channel is built only when user_id is present; a missing avatar or name becomes empty.
        val channel = if (this.user_info.user_id != null) {
            Channel(
                cover = this.user_info.avatar_url ?: StringUtils.EMPTY,
                channelId = this.user_info.user_id,
                title = this.user_info.name ?: StringUtils.EMPTY
            )
        } else null
        // media stays null when there is no preload resource or no video_list; otherwise each
        // entry's value is converted in order.
        var media: MutableList<Media>? = null
        val resource = preloadVideoResource
        if (resource != null) {
            val videoList = resource.video_list
            if (videoList != null) {
                media = ArrayList(videoList.size)
                for (videoSource in videoList) {
                    media.add(videoSource.value.toMedia())
                }
            }
        }
        return Video(
            id = group_id,
            tags = listOf(quality),
            title = title,
            cover = listOf(image_url),
            channel = channel,
            medias = media,
            source = 15L,
            type = 6
        )
    }
}
