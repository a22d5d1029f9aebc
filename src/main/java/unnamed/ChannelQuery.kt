/*
 * Pairs an Int channelId with a list of QueryItem values.
 */
package unnamed

data class ChannelQuery(
    val channelId: Int,
    val items: List<QueryItem>
)
