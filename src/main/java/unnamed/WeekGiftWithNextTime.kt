package unnamed

/**
 * Pairs a DailyGift with a time string; time may be null.
 */
data class WeekGiftWithNextTime(var weekGift: DailyGift, var time: String?)
