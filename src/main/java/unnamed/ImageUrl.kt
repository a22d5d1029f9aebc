/*
 * Pairs a domain string with a test string as plain data.
 */
package unnamed

data class ImageUrl(
    val domain: String,
    val test: String
)
