/*
 * Handles the getMyReferrals answer: a non-blank code is saved through AppConfigHelper and the
 * invitation screen refreshes its refer-code visibility. Errors are only logged.
 */
package unnamed

import timber.log.Timber

/**
 * Answer to getMyReferrals: the refer code this device entered earlier (kept by the server) is
 * stored again, and the invitation screen shows it instead of the redeem field.
 */
class MyReferralsObserver(private val fragment: InvitationFragment) : ResponseObserver<ReferralRecord>() {
    override fun onSuccess(result: ReferralRecord?) {
        val code = result?.code
        // Null, empty or whitespace-only codes change nothing.
        if (!code.isNullOrBlank()) {
            AppConfigHelper.setMyReferCode(code)
            fragment.updateReferCodeVisibility()
        }
    }

    override fun onFailure(code: Int, message: String?) {
        Timber.e("getMyReferrals error $code $message")
    }
}
