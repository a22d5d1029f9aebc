/*
 * The task runs as a suspend function inside the popup's coroutine. It reads the new password,
 * builds the profile to send, shows the loading view and hands the request to ApiRepository with a
 * ChangePasswordCallback. The callback hides the loading view on either answer. Success saves the
 * user name with the new password and closes the popup; failure shows the server's message. Only
 * an exception thrown while starting the request reaches the catch.
 */
package unnamed

import android.view.View
import anime.free.hd.R
import app.popup.ChangePasswordPopup
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

/**
 * The change-password button of ChangePasswordPopup: the user's profile (a copy of the stored
 * SysUser) goes to the server's profile update with the new password; ChangePasswordCallback stores
 * it on success.
 */
class ChangePasswordTask(private val popup: ChangePasswordPopup) : suspend (CoroutineScope) -> Unit {
    /** The form ChangePasswordPopup launches. */
    constructor(popup: ChangePasswordPopup, completion: Continuation<*>?) : this(popup)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val pwd = popup.mEdtPwd.text.toString()
            // With no stored user, a blank SysUser carries just the password; copy leaves the
            // stored SysUser as it was.
            val info = (AppConfigHelper.appUser?.sysUser ?: SysUser()).copy(password = pwd)
            popup.mLoadingView.visibility = View.VISIBLE
            ApiRepository.INSTANCE.updateUserInfo(popup, info, ChangePasswordCallback(popup, pwd))
        } catch (throwable: Exception) {
            Timber.e(throwable)
            popup.mLoadingView.visibility = View.GONE
            AnalyticsHub.showToast(R.string.net_error)
        }
    }
}

/** The server's answer to a password change: the new password is stored with the user name, and the popup closes. */
class ChangePasswordCallback(private val popup: ChangePasswordPopup, private val pwd: String) : ResponseObserver<String>() {
    override fun onSuccess(result: String?) {
        popup.mLoadingView.visibility = View.GONE
        val name = AppConfigHelper.getUserName()
        // Without a stored user name nothing is saved, yet the success toast still shows and the
        // popup closes.
        if (!name.isNullOrBlank()) AppConfigHelper.setUserNameAndPwd(name, pwd)
        AnalyticsHub.showToast(R.string.setting_success)
        popup.dismiss()
    }

    /** The popup stays open on failure, so the password can be sent again. */
    override fun onFailure(code: Int, message: String?) {
        popup.mLoadingView.visibility = View.GONE
        AnalyticsHub.showToast(message)
    }
}
