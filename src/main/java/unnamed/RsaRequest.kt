/*
 * Wraps a single string payload as the data field.
 */
package unnamed

data class RsaRequest(
    val data: String
)
