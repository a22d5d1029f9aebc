/*
 * Mutable record of a gift, its action text, enabled flag and identifiers.
 */
package unnamed

data class WeekGift(
    var title: String,
    var gift: String,
    var actionText: String,
    var enable: Boolean,
    var userGiftId: Long,
    var giftTimeType: Int,
)
