/*
 * Holds a feed's channels under the capitalised Data field.
 */
package unnamed

data class ChannelFeed(
    val Data: List<Channel>
)
