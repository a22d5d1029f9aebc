/*
 * Each entry pairs a VideoView scale constant, which is what reaches the player, with a fixed
 * label; values() lists them in declared order, DEFAULT first.
 */
package unnamed

import xyz.doikki.videoplayer.player.VideoView

/** How the player fits the picture: value is the player's screen scale type, string its label. */
enum class ScreenScale(val value: Int, val string: String) {
    DEFAULT(VideoView.SCREEN_SCALE_DEFAULT, "Default"),
    SCALE_16_9(VideoView.SCREEN_SCALE_16_9, "16:9"),
    SCALE_4_3(VideoView.SCREEN_SCALE_4_3, "4:3"),
    MATCH_PARENT(VideoView.SCREEN_SCALE_MATCH_PARENT, "Fill"),
    ORIGINAL(VideoView.SCREEN_SCALE_ORIGINAL, "Original"),
    CENTER_CROP(VideoView.SCREEN_SCALE_CENTER_CROP, "Crop")
}
