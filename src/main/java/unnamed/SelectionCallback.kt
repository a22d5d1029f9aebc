/*
 * A lambda can stand in for this single-method callback.
 */
package unnamed

/** Receives what the user picked in a list popup. */
fun interface SelectionCallback<T> {
    fun onDataReceived(data: List<T>)
}
