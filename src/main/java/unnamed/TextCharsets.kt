/*
 * Both fields hold UTF-8, so either name reads bytes the same way.
 */
package unnamed

import java.nio.charset.Charset

/** The charset the player's text bytes are read with. */
object TextCharsets {
    @JvmField
    val primary: Charset = Charsets.UTF_8

    @JvmField
    val defaultCharset: Charset = Charsets.UTF_8
}
