/*
 * A generic item with title, sort and girdSize that carries a payload of type T.
 */
package unnamed

data class WebItemBase<T>(
    val title: String,
    val sort: Int,
    val girdSize: Int,
    val data: T
)
