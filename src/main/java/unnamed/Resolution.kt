/*
 * Maps a pixel height or a resolution label to a quality bucket; fromName falls back on from, so
 * both share one set of thresholds, checked from highest to lowest.
 */
package unnamed

/**
 * A media's picture size, from best to unknown.
 */
enum class Resolution {
    ULTRAHD, QUADHD, FULLHD, HD, NORMAL, UNKNOW;

    companion object {
        /** From a picture height in lines (2160, 1440, 1080, 720, below). */
        @JvmStatic
        fun from(height: Int): Resolution = when {
            height >= 2160 -> ULTRAHD
            height >= 1440 -> QUADHD
            height >= 1080 -> FULLHD
            height >= 720 -> HD
            height > 0 -> NORMAL
            else -> UNKNOW
        }

        /** From a name such as "1080p", "720P", "4K" or "2k". */
        @JvmStatic
        fun fromName(name: String?): Resolution {
            val text = name?.trim()?.lowercase() ?: return UNKNOW
            if (text.startsWith("4k")) return ULTRAHD
            if (text.startsWith("2k")) return QUADHD
            // Only leading digits count: "720P" becomes "720p" and gives 720, so HD. "hd", or a
            // digit run too long for Int, gives 0, so UNKNOW.
            return from(text.takeWhile { it.isDigit() }.toIntOrNull() ?: 0)
        }
    }
}
