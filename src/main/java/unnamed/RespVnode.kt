/*
 * Models a reply carrying a code, a message, an untyped action and VNListItem entries.
 */
package unnamed

import unnamed.VNListItem as VodListItem

data class RespVnode(
    val action: Any,
    val code: Int,
    val data: List<VodListItem>,
    val message: String
)
