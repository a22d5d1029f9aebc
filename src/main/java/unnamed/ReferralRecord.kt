package unnamed

/** A referral the server holds for this device: the refer code used, who used it and when. */
data class ReferralRecord(
    val code: String? = null,
    val uid: String? = null,
    val referUid: String? = null,
    val createTime: String? = null,
)
