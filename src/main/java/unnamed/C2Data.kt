/*
 * Holds an optional url and an optional yumingList string, both defaulting to null.
 */
package unnamed

data class C2Data(val url: String? = null, val yumingList: String? = null)
