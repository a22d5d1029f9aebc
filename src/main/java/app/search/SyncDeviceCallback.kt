/*
 * Handles the syncDevice response. Both outcomes first close whichever progress dialog the host
 * activity shows. A failure then shows the server message or a generic network error, while a
 * success marks the user active and stores the returned open count. getType2 supplies
 * LoginedEntity as the type the response is parsed into.
 */
package app.search

import anime.free.hd.R
import java.lang.reflect.Type
import androidx.fragment.app.FragmentActivity
import timber.log.Timber
import unnamed.BaseActivity
import unnamed.AnalyticsHub
import unnamed.AppConfigHelper
import unnamed.LoginedEntity
import unnamed.ResponseObserver

class SyncDeviceCallback(private val activity: FragmentActivity) : ResponseObserver<Any>() {
    // The Mine tab's sync runs from MainActivity, the activation code from LoginActivity.
    private fun dismissDialog() = when (activity) {
        is MainActivity -> activity.dismissDialog()
        is BaseActivity -> activity.dismissProgressDialog()
        else -> Unit
    }

    override fun onFailure(code: Int, msg: String) {
        Timber.d("code=%d,err=%s", code, msg)
        dismissDialog()
        // A blank or whitespace-only message falls back to the net_error string.
        if (!msg.isBlank()) {
            AnalyticsHub.showErrorMessage(msg)
        } else {
            AnalyticsHub.showErrorResource(R.string.net_error)
        }
    }

    public override fun getType2(): Type? {
        return DeviceInfoType().type
    }

    override fun onSuccess(info: Any?) {
        val deviceInfo = info as LoginedEntity?
        Timber.d("sync=%s", deviceInfo.toString())
        dismissDialog()
        AnalyticsHub.showToastLong(R.string.setting_success)
        AppConfigHelper.setUserActiveJhm()
        // A null response still counts as success: the toast is shown and the user is marked
        // active, and only the open-count update is skipped.
        if (deviceInfo != null) {
            deviceInfo.user.openNum?.let {
                val openNum = it.toInt()
                AppConfigHelper.setRemoteAppOpenCount(openNum)
            }
        }
    }


}
