/*
 * A lambda can stand in for this single-method callback.
 */
package unnamed

/** Told which item the user picked in a list popup (MovieFilterPopup). */
fun interface SelectCallback<T> {
    fun onSelected(item: T)
}
