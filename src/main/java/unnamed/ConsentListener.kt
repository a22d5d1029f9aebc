/*
 * Runs after a consent-info update succeeds. It reads the activity's consent state again through
 * ConsentInfoProvider, logs whether consent is still required, and opens the form through the same
 * provider only in that case.
 */
package unnamed

import android.app.Activity
import timber.log.Timber

/**
 * Success callback of the consent update the home screen requests (kind 7). When consent is
 * still required the consent form is shown; otherwise nothing happens.
 */
class ConsentListener(private val activity: Activity, private val kind: Int) : ConsentInfoImpl.SuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val info = ConsentInfoProvider.getConsentInformation(activity)
        Timber.d("consent updated, required=%s", info.isConsentRequired())
        if (info.isConsentRequired()) {
            ConsentInfoProvider.showConsentForm(activity)
        }
    }
}
