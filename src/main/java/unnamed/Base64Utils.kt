/*
 * Wraps android.util.Base64; bad input makes decode throw IllegalArgumentException.
 */
package unnamed

import android.util.Base64

object Base64Utils {
    /** Base64 text (default alphabet) to its bytes. */
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
