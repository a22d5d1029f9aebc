package unnamed

/** One line of the coin/VIP log of a user (vipLogList). */
data class VipLogItem(
    val eventId: String? = null,
    val coin: Int = 0,
    val createTime: String? = null,
)
