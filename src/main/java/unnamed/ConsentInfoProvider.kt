/*
 * getConsentInformation returns the same ConsentInfoImpl whatever context is given, so an update
 * or a reset made through one caller is seen by all; showConsentForm only logs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import timber.log.Timber

/**
 * Plain stand-in for the Google User Messaging Platform (consent forms for ads), which is an ad
 * service and is not rebuilt here. One consent information object per process; it never requires
 * consent, and the consent form has nothing to show.
 */
object ConsentInfoProvider {
    /**
     * Created when the object is first used, then kept for the life of the process.
     */
    private val info = ConsentInfoImpl()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInfo = info

    @JvmStatic
    fun showConsentForm(activity: Activity) {
        Timber.d("consent form: not required")
    }
}
