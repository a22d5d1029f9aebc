package unnamed

/**
 * The home feed's watch-time row (WeekGiftHelper.buildWeekSummary): this week's minutes of films
 * and of small videos, the number of days with viewing, and the tip of the next gift to get.
 */
data class WatchTimeItem(
    @JvmField var movieMinutes: Long = 0,
    @JvmField var smallVideoMinutes: Long = 0,
    @JvmField var days: String = "0",
    @JvmField var tip: String? = null
)
