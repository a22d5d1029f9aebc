package unnamed

/**
 * Body of the meta requests (notices, users, records, referrals, refer code): the device, the app's
 * pid and channel, and a code where one is sent.
 */
data class MetaSyncRequest(
    var uid: String? = null,
    var pid: String? = null,
    var channel: String? = null,
    var code: String? = null,
    var version: String? = null,
    var deviceId: String? = null,
    var lastTime: String? = null,
)
