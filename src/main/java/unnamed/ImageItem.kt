package unnamed

/**
 * An own-ad banner that the short-video feeds show between videos: a picture, or a video when
 * [bannerType] is 2 and [videoUrl] is an mp4.
 */
data class ImageItem(
    var videoUrl: String = "",
    var bannerType: Int = 0,
    var imageUrl: String? = null,
)
