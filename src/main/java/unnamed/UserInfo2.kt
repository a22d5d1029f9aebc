package unnamed

/**
 * The account of the app's server: login name, password, phone, VIP expiry and coin balance.
 */
data class UserInfo2(
    var id: String? = null,
    var name: String? = null,
    var passwd: String? = null,
    var mobile: String? = null,
    var expire: Int = 0,
    var openClient: Int = 0,
    var openNum: Long? = null,
    var coin: Long = 0,
)
