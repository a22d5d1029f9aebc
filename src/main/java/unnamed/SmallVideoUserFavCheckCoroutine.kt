/*
 * Sets isFollowed from whether a saved favorite-user record exists for the fragment's video, then
 * rebuilds the options menu.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun smallVideoUserFavCheckCoroutine(fragment: YouguoVideoFragment){
    // video must be non-null here, or !! throws.
    fragment.isFollowed = VideoDataRepository.getSmallVideoFavUserByKey(fragment.video!!)!= null
    withContext(Dispatchers.Main){
        fragment.requireActivity().invalidateOptionsMenu()
    }
}
