/*
 * A single-method interface, so a caller can pass a lambda that takes the chosen position.
 */
package unnamed

/** GridDrawerPopup's item callback: the position of the chosen episode. */
fun interface DrawerCallback {
    fun onItemClicked(position: Int)
}
