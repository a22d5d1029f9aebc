/*
 * A DateFormat whose format ignores the field position and always appends one finished string. Its
 * parse reads the same yyyy-MM-dd form that it prints. The relative form is worked out from whole
 * minutes elapsed by the current clock.
 */
package unnamed

import java.text.DateFormat
import java.text.FieldPosition
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats times for display. With [flag] set, a date is told as its distance from now ("刚刚",
 * "N分钟前", "N小时前", "N天前"), and as its date once it is 30 days or more away; without it, as its
 * date. [formatTime] turns a countdown in seconds into "mm:ss", or "H:mm:ss" from an hour on.
 */
class TimeFormatter : DateFormat() {
    @JvmField
    var flag: Boolean = false

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    override fun format(date: Date, toAppendTo: StringBuffer, fieldPosition: FieldPosition): StringBuffer {
        val minutes = (System.currentTimeMillis() - date.time) / 60_000
        val text = when {
            // Future dates (negative minutes) and dates 43200 minutes (30 days) old or more fall
            // back to yyyy-MM-dd. Example: 90 minutes ago gives "1小时前", since 90 / 60 is 1.
            !flag || minutes < 0 || minutes >= 30 * 24 * 60 -> dateFormat.format(date)
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            minutes < 24 * 60 -> "${minutes / 60}小时前"
            else -> "${minutes / (24 * 60)}天前"
        }
        return toAppendTo.append(text)
    }

    override fun parse(source: String, pos: ParsePosition): Date? = dateFormat.parse(source, pos)

    companion object {
        @JvmStatic
        fun formatTime(seconds: Long): String {
            // Example: 3725 seconds gives h 1, m 2, s 5, printed as "1:02:05"; 125 seconds prints
            // "02:05".
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
            else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
