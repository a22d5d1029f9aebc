/*
 * Pairs a RightData payload with its text and a type string.
 */
package unnamed

data class Right(
    val data: RightData,
    val text: String,
    val type: String
)
