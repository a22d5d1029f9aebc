/*
 * Stores the server's invite code under the user id, or under the device id when there is no user
 * id. A blank answer or a failure leaves the stored code as it was.
 */
package unnamed

import timber.log.Timber

/** Answer to createReferCode: the server's invite code for this user is stored (AppConfigHelper.getInviteCode reads it). */
class ReferCodeCallback : ResponseObserver<String>() {
    override fun onSuccess(result: String?) {
        if (!result.isNullOrBlank()) {
            AppConfigHelper.setInviteCode(AppConfigHelper.getUid() ?: DeviceIds.getUniqueDeviceId(), result)
        }
    }

    override fun onFailure(code: Int, message: String?) {
        Timber.e("createReferCode error $code $message")
    }
}
