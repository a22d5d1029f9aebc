/*
 * Plain mutable fields, all null until the caller fills them before sending.
 */
package unnamed

/** Body of the redeem-code request (VipBuyFragment): the device, the app's pid and channel, and the code. */
class RedeemRequest {
    var uid: String? = null
    var pid: String? = null
    var channel: String? = null
    var code: String? = null
}
