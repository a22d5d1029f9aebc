/*
 * Marks today as registered only on success. A failure is only logged and no day is stored, so the
 * call can run again.
 */
package unnamed

import timber.log.Timber

/**
 * Answer to MineFragment's daily deviceAdd: today is stored as the device's register day (so the
 * call is made once a day) and the referral data is fetched.
 */
class RegisterCallback(private val mineFragment: MineFragment) : ResponseObserver<Any>() {
    override fun onSuccess(result: Any?) {
        AppConfigHelper.setDeviceRegisterDay(TimeUtils.getDateFormat().format(System.currentTimeMillis()))
        mineFragment.loadReferCount()
    }

    override fun onFailure(code: Int, message: String?) {
        Timber.e("register device error $code $message")
    }
}
