/*
 * Holds a status string and a url as a value type.
 */
package unnamed

data class ParseData(val status: String, val url: String)
