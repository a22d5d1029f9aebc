/*
 * Wraps a response code with a required MediaPlayData payload.
 */
package unnamed

data class ResponseMediaPlay(
    val code: Int,
    val data: MediaPlayData
)
