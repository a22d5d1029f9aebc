/*
 * Immutable registration payload carrying mobile, password, device id and pid values.
 */
package unnamed

data class RegisterRequest(val mobile: String, val passwd: String, val deviceId: String,val pid: String)
