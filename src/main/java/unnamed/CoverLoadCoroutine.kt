/*
 * A suspending block for a coroutine scope: it makes the info view's thumbnail visible and has
 * Glide load the image address into it. The media and continuation it is given play no part in
 * this.
 */
package unnamed

import af.player.dk.view.duanju.DuanjuVideoInfoControlView
import android.view.View
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope

/** Shows a drama's cover in the player's info view while an episode starts (PlayByMediaCoroutine). */
class CoverLoadCoroutine(
    private val view: DuanjuVideoInfoControlView,
    private val media: Media,
    private val img: String,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.thumbView.visibility = View.VISIBLE
        Glide.with(view.thumbView).load(img).into(view.thumbView)
    }
}
