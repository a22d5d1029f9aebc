package app.search

import anime.free.hd.R
import timber.log.Timber
import unnamed.ApiRepository
import unnamed.DeviceIds

/**
 * The dialog shows first. SyncDeviceCallback dismisses it when the request finishes.
 */
fun MainActivity.syncDeviceCoroutine(deviceId: String) {
    showLoadingDialog(getString(R.string.loading), true)
    Timber.d("body=%s", DeviceIds.getUniqueDeviceId())
    val callback = SyncDeviceCallback(this)
    ApiRepository.INSTANCE.syncDevice(deviceId, this, callback)
}
