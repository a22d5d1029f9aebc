/*
 * Wraps a PagedItems payload, printing itself under the name RespList.
 */
package unnamed

data class ListResponse(val data: PagedItems) {
    override fun toString(): String = "RespList(data=$data)"
}
