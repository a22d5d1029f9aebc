/*
 * A lambda can stand in for this single-method listener.
 */
package unnamed

/** A row of a list was chosen (the live page's source list, SourceListAdapter.selectListener). */
fun interface SelectListener {
    fun onItemClick(position: Int)
}
