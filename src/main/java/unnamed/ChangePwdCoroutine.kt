/*
 * Runs inside a coroutine for InputDialog. It takes the stored user, puts the trimmed text of
 * mEdtPwd into realname, clears avatar, and sends the update with ChangePwdCallback. If no user is
 * stored, it only shows a network-error toast.
 */
package unnamed

import android.view.View
import anime.free.hd.R
import app.popup.InputDialog
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

internal class ChangePwdCoroutine(private val dialog: InputDialog) : suspend (CoroutineScope) -> Unit {
    /** The form InputDialog launches. */
    constructor(dialog: InputDialog, completion: Continuation<*>?) : this(dialog)

    /**
     * The scope is unused; the call goes to the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            dialog.userInfo = AppConfigHelper.appUser?.sysUser?.copy()
            val info = dialog.userInfo
            if (info != null) {
                dialog.mLoadingView.visibility = View.VISIBLE
                info.realname = dialog.mEdtPwd.text.toString().trim()
                info.avatar = StringUtils.EMPTY
                ApiRepository.INSTANCE.updateUserInfo(dialog, info, ChangePwdCallback(dialog))
            } else {
                AnalyticsHub.showToast(R.string.net_error)
            }
        } catch (throwable: Exception) {
            Timber.e(throwable)
            dialog.mLoadingView.visibility = View.GONE
            AnalyticsHub.showToast(R.string.net_error)
        }
    }
}
