/*
 * Holds shared helpers for image loading. Bitmap configs depend on the API level, and Closeable
 * gets a close that swallows checked exceptions. Other helpers get a MIME type from a URL's
 * extension and check for asset file URIs. A view keeps one ViewAttachListener in a tag, created
 * on first access. A Dimension resolves to a pixel size based on Scale.
 */
package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import anime.free.hd.R
import java.io.Closeable

/**
 * RGBA_F16 is supported only from API 26.
 */
internal val SUPPORTED_BITMAP_CONFIGS = if (Build.VERSION.SDK_INT >= 26) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}

/**
 * HARDWARE bitmaps are available only from API 26.
 */
internal val DEFAULT_BITMAP_CONFIG =
    if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

/**
 * The array is empty, because 20 is only the list's initial capacity.
 */
internal val DEFAULT_MEMORY_CACHE_FILE_NAMES = ArrayHolder(ArrayList<String>(20).toTypedArray())

internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        // Runtime exceptions are rethrown, so only checked ones such as IOException are swallowed.
        throw e
    } catch (_: Exception) {
        // Ignored.
    }
}

internal fun MimeTypeMap.mimeTypeOf(url: String?): String? {
    if (url.isNullOrBlank())
        return null

    // The fragment is cut before the query, then the last path segment, then the extension. For
    // example, "dir/img.png?w=1#top" gives "img.png" and then "png". A name with no dot passes "".
    return getMimeTypeFromExtension(url.substringBefore('#')
        .substringBefore('?')
        .substringAfterLast('/')
        .substringAfterLast('.', ""))
}

internal val View.attachListener: ViewAttachListener
    get() {
        // Use the existing attachListener, if any.
        return getTag(R.id.coil_view_attach_listener)
            ?.let { it as? ViewAttachListener }
            ?: synchronized(this) {
                // The tag is checked again under the view's lock, so two threads that both missed
                // the first check cannot each register a listener.
                getTag(R.id.coil_view_attach_listener)
                    ?.let { it as? ViewAttachListener }
                    ?: run {
                        // Otherwise, create a new attachListener and add it to the view.
                        ViewAttachListener(this)
                            .also {
                                addOnAttachStateChangeListener(it)
                                setTag(R.id.coil_view_attach_listener, it)
                            }
                    }
            }
    }

internal fun Uri.isAndroidAssetUri(): Boolean {
    // This matches file URIs whose first path segment is android_asset.
    return scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"
}

/**
 * Resolve this dimension into a pixel size.
 *
 * @param scale The scaling algorithm to use if this dimension is not a pixel value.
 */
internal fun Dimension.resolveSize(scale: Scale) = when (this) {
    is Dimension.PixelDimension -> pixels
    else -> when (scale) {
        // Non-pixel dimensions map to extreme values: FILL gives Int.MIN_VALUE and FIT gives
        // Int.MAX_VALUE.
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}
