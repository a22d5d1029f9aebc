/*
 * Immutable holder for a single non-null url string.
 */
package unnamed

data class PlayInfo(val url: String)
