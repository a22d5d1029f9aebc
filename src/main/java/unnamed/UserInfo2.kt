package unnamed

/**
 * The account of the app's server: login name, password, phone, VIP expiry and level, coin balance
 * and a pending server event.
 */
data class UserInfo2(
    var id: String? = null,
    var name: String? = null,
    var passwd: String? = null,
    var mobile: String? = null,
    var expire: Int = 0,
    var openClient: Int = 0,
    var openNum: Long? = null,
    var coin: Int = 0,
    /** The VIP level the profile shows. */
    var vip: Int = 0,
    /** A server event for this user (999: show the VIP page when the user goes back). */
    var event: Int = 0,
)
