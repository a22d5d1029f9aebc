/*
 * Handles the result of the profile update that ChangePwdCoroutine starts: it hides the spinner in
 * both cases, and on success it saves the new realname as the nickname and closes the dialog.
 */
package unnamed

import android.view.View
import app.popup.InputDialog

internal class ChangePwdCallback(private val dialog: InputDialog) : ResponseObserver<String>() {
    override fun onSuccess(data: String) {
        dialog.mLoadingView.visibility = View.GONE
        val info = dialog.userInfo
        // userInfo was set by ChangePwdCoroutine before the request.
        AppConfigHelper.updateAppUserNickName(info!!.realname)
        dialog.dismiss()
    }

    override fun onFailure(code: Int, msg: String?) {
        dialog.mLoadingView.visibility = View.GONE
        AnalyticsHub.showToast(msg)
    }
}
