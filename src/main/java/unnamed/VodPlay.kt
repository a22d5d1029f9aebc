/*
 * One play source with its player and server info, URL count and URL list.
 */
package unnamed

data class VodPlay(
    val from: String,
    val note: Any,
    val player_info: PlayerInfo,
    val server: String,
    val server_info: Any,
    val sid: Int,
    val url: String,
    val url_count: Int,
    val urls: List<VodUrl>
)
