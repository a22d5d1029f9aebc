/*
 * Pairs a source id with a title as one value-compared record.
 */
package unnamed

data class IgnoreMediaName(val source: Long, val title: String)
