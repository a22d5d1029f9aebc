/*
 * Wraps one url string in a data class with value equality.
 */
package unnamed

data class VItemVod(val url: String) {}
