/*
 * Two display modes with no stored value; callers compare the constants directly.
 */
package unnamed

/**
 * How a page shows its ad: as a native card or as a banner (AppConfigHelper.getShowAdType).
 */
enum class AdShowType {
    NATIVE,
    BANNER,
}
