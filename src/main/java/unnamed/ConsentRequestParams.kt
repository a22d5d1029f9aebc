/*
 * Builds an immutable parameter object in two steps. The Builder keeps the under-age flag, which
 * is false until set, and build copies it into the private constructor.
 */
package unnamed

/**
 * Stand-in for the consent (UMP) library's request parameters: only the under-age tag the home
 * screen sets. See ConsentInfoProvider.
 */
class ConsentRequestParams private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false

        /**
         * Returns the same builder, so the call can be chained before build.
         */
        fun setTagForUnderAgeOfConsent(underAge: Boolean): Builder {
            this.underAge = underAge
            return this
        }

        fun build(): ConsentRequestParams = ConsentRequestParams(underAge)
    }
}
