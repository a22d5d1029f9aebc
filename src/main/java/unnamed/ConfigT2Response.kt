/*
 * Holds a response code, an optional DomainListData payload and a message.
 */
package unnamed

data class ConfigT2Response(
    val code: Int,
    val data: DomainListData? = null,
    val msg: String
)
