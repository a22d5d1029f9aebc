package unnamed

/**
 * Reply holding a payload, a message text and a numeric ret status.
 */
data class Response(
    val data: ResponseData,
    val msg: String,
    val ret: Int
)
