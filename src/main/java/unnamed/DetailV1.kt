/*
 * Response envelope pairing a status code and message with a DetailData payload.
 */
package unnamed

data class DetailV1(val code: Int, val data: DetailData, val msg: String)
