package unnamed

/**
 * Immutable user profile: names, avatar, fan count, VIP fields and extension data.
 */
data class UserInfo(
    val avatar: String,
    val bigV: Boolean,
    val fansCount: Int,
    val id: Int,
    val nickName: String,
    val userExtension: UserExtension,
    val userName: String,
    val vipLevel: Int,
    val vipStatus: String
)
