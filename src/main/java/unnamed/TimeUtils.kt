/*
 * Small clock helpers. The day format is kept per thread because one SimpleDateFormat must not be
 * shared across threads. Durations are printed after dropping the part below one second.
 */
package unnamed

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Clock and date helpers: the current time, the app's day format ("yyyy-MM-dd", one per thread)
 * and play-time text.
 */
object TimeUtils {
    @JvmField
    val threadLocal: ThreadLocal<DateFormat> = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }

    /** threadLocal as the detail page's error job reads it (PlayerErrorCoroutine: TimeUtils.INSTANCE.getThreadLocal()). */
    fun getThreadLocal(): ThreadLocal<DateFormat> = threadLocal

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getDateFormat(): DateFormat = threadLocal.get()!!

    /** A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun generateTime(millis: Long): String {
        // Milliseconds are cut to whole seconds: 61999 ms becomes 61 s and prints "01:01", and
        // 3600000 ms prints "1:00:00".
        val total = millis / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
