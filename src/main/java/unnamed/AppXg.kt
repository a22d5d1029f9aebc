/*
 * Holds a ua string together with one VideoInfoRes value.
 */
package unnamed

import unnamed.VideoInfoRes as VideoInfoResponse

data class AppXg(
    val ua:String,
    val videoInfoRes:VideoInfoResponse,
)
