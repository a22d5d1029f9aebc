/*
 * Value type pairing a uri with an optional name; equality and hashing compare both.
 */
package unnamed

data class MediaKey(val uri: String, val name: String? = null) {
  override fun toString(): String {
    return "MediaKey(uri=$uri, name=$name)"
  }
}
