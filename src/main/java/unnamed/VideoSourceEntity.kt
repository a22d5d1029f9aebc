package unnamed

/**
 * Pairs a video with its series string; both fields are mutable.
 */
data class VideoSourceEntity(
  var video: Video,
  var series: String
) {

  override fun toString(): String {
    return "VideoSourceEntity(video=$video, series=$series)"
  }
}
