/*
 * Two calls: isConsentRequired tells whether a consent form is still due, and reset clears the
 * recorded state.
 */
package unnamed

/**
 * Stand-in for the consent (UMP) library's consent information: the app's view of whether the
 * user must still be asked for consent. See ConsentInfoProvider.
 */
interface ConsentInfo {
    fun isConsentRequired(): Boolean

    fun reset()
}
