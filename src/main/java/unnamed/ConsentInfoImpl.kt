/*
 * status starts at 0. requestConsentInfoUpdate sets it to 1 and then calls onSuccess, so
 * isConsentAvailable becomes true while isConsentRequired stays false; reset puts it back to 0.
 * Nothing here sets 2 or 3, and onFailure is never called.
 */
package unnamed

import android.app.Activity

/**
 * Stand-in for the consent (UMP) library's consent information (see ConsentInfoProvider). No
 * consent service is reached: an update succeeds at once and reports that no consent is required,
 * so no form is ever shown.
 */
class ConsentInfoImpl : ConsentInfo {
    /** Consent status as the library numbers it: 0 unknown, 1 not required, 2 required, 3 obtained. */
    private var status = 0

    val isConsentAvailable: Boolean
        get() = status != 0

    fun getStatus(): Int = status

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParams,
        onSuccess: SuccessListener,
        onFailure: FailureListener,
    ) {
        // Set before the callback, so the success handler already sees status 1.
        status = 1
        onSuccess.onConsentInfoUpdateSuccess()
    }

    /**
     * Only status 2 asks for a form; 0, before any update, also counts as not required.
     */
    override fun isConsentRequired(): Boolean = status == 2

    override fun reset() {
        status = 0
    }

    fun interface SuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface FailureListener {
        fun onConsentInfoUpdateFailure(message: String)
    }
}
