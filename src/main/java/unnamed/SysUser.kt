package unnamed

/**
 * The profile the app's server keeps for an account: picture, nickname, real name, since when.
 */
data class SysUser(
    var avatar: String? = null,
    var nickname: String? = null,
    var realname: String? = null,
    var createTime: String? = null,
    /** Sent only by a password change (ChangePasswordTask). */
    var password: String? = null,
)
