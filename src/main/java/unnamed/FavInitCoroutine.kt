/*
 * Looks up whether the short video is among stored favourites, records the result in isLiked and
 * sets the like button to one of two drawables on the main thread.
 */
package unnamed

import anime.free.hd.R
import ggg.dd.databinding.FragmentDuanjuBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun favInitCoroutine(filed: DuanjuDetailFragment) {
    val local = VideoDataRepository.getSmallVideoFavVideoByKey(filed.mVideo)
    Timber.d("$local")
    if (null != local) {
        filed.isLiked = true
        withContext(Dispatchers.Main) {
            (filed.binding as FragmentDuanjuBinding).like.setImageResource(R.drawable.hz)
        }
    } else {
        filed.isLiked = false
        withContext(Dispatchers.Main) {
            (filed.binding as FragmentDuanjuBinding).like.setImageResource(R.drawable.hy)
        }
    }
}
