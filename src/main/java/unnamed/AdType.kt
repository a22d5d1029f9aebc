/*
 * Four constants with no stored value; a provider receives the constant as it is.
 */
package unnamed

/**
 * Where an ad goes or what it pays for, passed to the ad provider (AdIdProvider) untouched.
 */
enum class AdType {
    BANNER,
    REMOVE_AD,
    NEW_REWORD,
    SHORT_VIDEO,
}
