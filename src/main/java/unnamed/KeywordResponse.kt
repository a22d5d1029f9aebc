package unnamed

/**
 * Reply holding a payload, a message text and a numeric ret status.
 * Holds data, msg and ret; HostSearch has the same shape but types msg as Any.
 */
data class KeywordResponse(
    val data: ResponseData,
    val msg: String,
    val ret: Int
)
