/*
 * Pairs a title with a wrapped list of web items.
 */
package unnamed

data class CommonWebText(var title: String, var data : WebItemBase<List<WebItem>>) {
    override fun toString(): String = "CommonWebTextEntity(title=$title, data=$data)"
}
