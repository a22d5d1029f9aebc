package unnamed

/**
 * Holds data, msg and ret; HostSearch has the same shape but types msg as Any.
 */
data class Response(
    val data: ResponseData,
    val msg: String,
    val ret: Int
)
