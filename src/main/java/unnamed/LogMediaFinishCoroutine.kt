/*
 * Reports finished media through the source with default options; any exception is logged as a
 * warning and not rethrown.
 */
package unnamed

import timber.log.Timber

class LogMediaFinishCoroutine(private val media: Media, private val fragment: MovieDetailFragment) {

    fun run() {
        Timber.d("logMedia finish: $media")
        try {
            fragment.source.logMedia(fragment.mVideo, media, MediaOption.defaultOption())
        } catch (e: Exception) {
            Timber.w(e)
        }
    }
}
