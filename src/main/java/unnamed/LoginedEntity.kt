/*
 * Mutable login result: token, user info, optional system user, and an integer type defaulting to
 * zero.
 */
package unnamed

data class LoginedEntity(
    var token: String,
    var user: UserInfo2,
    var sysUser: SysUser? = null,
    var type: Int = 0
)
