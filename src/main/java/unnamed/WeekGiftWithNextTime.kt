/*
 * Pairs a WeekGift with an optional nextTime string that may be null.
 */
package unnamed

import unnamed.WeekGift as DailyGift

data class WeekGiftWithNextTime(var weekGift: DailyGift, var nextTime: String?)
