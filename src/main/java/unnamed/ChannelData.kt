/*
 * Pairs a channel name with its payload, printed with the label DataX.
 */
package unnamed

data class ChannelData(val channel: String, val data: ChannelPayload) {
    override fun toString(): String = "DataX(channel=$channel, data=$data)"
}
