package unnamed

import xyz.doikki.videoplayer.player.VideoView

/** How the player fits the picture: value is the player's screen scale type. */
enum class ScreenScale(val value: Int) {
    DEFAULT(VideoView.SCREEN_SCALE_DEFAULT),
    SCALE_16_9(VideoView.SCREEN_SCALE_16_9),
    SCALE_4_3(VideoView.SCREEN_SCALE_4_3),
    MATCH_PARENT(VideoView.SCREEN_SCALE_MATCH_PARENT),
    ORIGINAL(VideoView.SCREEN_SCALE_ORIGINAL),
    CENTER_CROP(VideoView.SCREEN_SCALE_CENTER_CROP)
}
