/*
 * Carries the channel, version, device id and pid for a device request.
 */
package unnamed

data class DeviceRequest(
    // 渠道
    val channel: String?,
    // 版本
    val version: String,
    // 设备号
    val deviceId: String,
    val pid: String
)
