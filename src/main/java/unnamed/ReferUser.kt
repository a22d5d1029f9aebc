package unnamed

/** One user who entered this user's refer code (the refer-count page lists them). */
data class ReferUser(
    val uid: String? = null,
    val createTime: String? = null,
)
