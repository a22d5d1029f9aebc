/*
 * Null-tolerant wrappers around kotlin.text. Every test returns false for a null text instead of
 * throwing, and the equality checks treat two nulls as equal. Several names forward to the same
 * call, so either name gives the same answer.
 */
package unnamed

/**
 * Text tests over kotlin.text, under the names the app calls them by. A null text counts as
 * empty/blank and contains, starts or ends with nothing.
 */
object StringUtils {
    const val EMPTY: String = ""

    /** The text an empty list shows (MovieRecommendFragment's list status). */
    const val defaultText: String = EMPTY

    /**
     * Null, "" and whitespace-only text such as "  " all count as blank. isEmpty below is true
     * only for null and "".
     */
    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
    @JvmStatic fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()
    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean =
        text != null && text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun startsWithText(text: String?, prefix: String, ignoreCase: Boolean): Boolean = startsWith(text, prefix, ignoreCase)

    @JvmStatic
    fun endsWith(text: String?, suffix: String, ignoreCase: Boolean): Boolean =
        text != null && text.endsWith(suffix, ignoreCase)

    @JvmStatic
    fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean =
        text != null && text.contains(other, ignoreCase)

    /**
     * Despite its name this is a substring test, not a regular-expression match.
     */
    @JvmStatic
    fun matches(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean = contains(text, other, ignoreCase)

    /**
     * Uses Kotlin's nullable String.equals: two nulls are equal, and one null against a value is
     * not.
     */
    @JvmStatic
    fun isEqual(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    @JvmStatic
    fun equalsText(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    @JvmStatic
    fun equals(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    @JvmStatic
    fun removePrefix(text: String, prefix: CharSequence): String = text.removePrefix(prefix)
}
