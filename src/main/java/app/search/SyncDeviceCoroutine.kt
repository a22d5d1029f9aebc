/*
 * Shows a progress dialog, then sends the syncDevice request; its SyncDeviceCallback closes the
 * dialog on either outcome.
 */
package app.search

import timber.log.Timber
import unnamed.ApiRepository
import unnamed.DeviceIds

fun MainActivity.syncDeviceCoroutine(deviceId: String) {
    showDialog()
    Timber.d("body=%s", DeviceIds.getUniqueDeviceId())
    val callback = SyncDeviceCallback(this)
    ApiRepository.INSTANCE.syncDevice(deviceId, this, callback)
}
