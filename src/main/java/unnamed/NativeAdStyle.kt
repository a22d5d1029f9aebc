/*
 * Four layouts. The alias AdStyle is the same type, so both names take the same values.
 */
package unnamed

/** The layout a native ad is shown in (AdManager.inflateNativeAd). */
enum class NativeAdStyle {
    SMALL_VIDEO,
    LARGER_MOVIE,
    BANNER,
    BANNER_GRAY_BACKGROUND
}

/** The player controller's name for [NativeAdStyle]. */
typealias AdStyle = NativeAdStyle
