package unnamed

class InvalidateMenuCoroutine(private val fragment: SmallVideoSearchFragment) {
  suspend fun run() {
    // Throws if the fragment is no longer attached to an activity.
    fragment.requireActivity().invalidateOptionsMenu()
  }
}
