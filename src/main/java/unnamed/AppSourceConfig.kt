/*
 * Immutable settings for one content source: id, locale, type, and optional flags that default to
 * off.
 */
package unnamed

data class AppSourceConfig(
    val source: Long,
    val locale: String,
    val type: Int,
    val supportMovieTop: Boolean = false,
    val onlyMovieSearch: Boolean = false,
    val feature: Boolean = false,
    val featureTitle: String? = null,
)
