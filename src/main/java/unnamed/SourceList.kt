/*
 * Wraps a mutable list of long ids in a data-class holder.
 */
package unnamed

data class SourceList(var list: MutableList<Long>)
