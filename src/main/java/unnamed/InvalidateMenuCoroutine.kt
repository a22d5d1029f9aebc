/*
 * Refreshes the host activity's options menu; fragment must be attached.
 */
package unnamed

class InvalidateMenuCoroutine(private val fragment: YouguoVideoFragment) {
  suspend fun run() {
    fragment.requireActivity().invalidateOptionsMenu()
  }
}
