/*
 * Immutable value pairing start and end with data, title and SystemMsgType.
 */
package unnamed

data class SystemMsgOther(
    val start: Int,
    val end: Int,
    val data: String,
    val type: SystemMsgType,
    val title: String,
)
