/*
 * Reads a whole asset file as one string and hands it, or null on any failure, to a callback on
 * the calling thread.
 */
package unnamed

import android.content.Context
import timber.log.Timber

/**
 * Reads text files bundled in the app's assets.
 */
object AssetReader {

    /**
     * Hands the UTF-8 text of assets/[name] to [onRead] before returning, or null when the file
     * cannot be read.
     */
    fun read(context: Context, name: String, onRead: (String?) -> Unit) {
        val text = try {
            // use closes the stream even when readText throws, and the catch then turns the
            // failure into null.
            context.assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Timber.d(e.toString())
            null
        }
        onRead(text)
    }
}
