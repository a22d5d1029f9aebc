/*
 * Wraps a list of DoubanItem values that may be null.
 */
package unnamed

data class NewDoubanResult(var data: List<DoubanItem>?)
