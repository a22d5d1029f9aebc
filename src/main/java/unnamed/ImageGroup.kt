/*
 * Pairs an id with the list of image URLs for it.
 */
package unnamed

data class ImageGroup(
    val id: String,
    val url: List<ImageUrl>
)
