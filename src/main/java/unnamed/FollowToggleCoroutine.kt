/*
 * Toggles the follow state of the fragment's video author, then refreshes the options menu on the
 * main thread.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowToggleCoroutine(private val fragment: YouguoVideoFragment) {
  suspend fun run() {
    fragment.isFollowed = VideoDataRepository.favOrDeleteSmallVideoUser(fragment.video!!)
    withContext(Dispatchers.Main) {
      InvalidateMenuCoroutine(fragment).run()
    }
  }
}
