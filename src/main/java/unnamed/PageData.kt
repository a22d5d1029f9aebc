/*
 * Every field starts empty, records as null and the counts as 0, until set.
 */
package unnamed

/** One page of a list answer of the app's API: its records and the total count. */
class PageData<T> {
    var records: List<T>? = null
    var total: Int = 0
    var current: Int = 0
    var pages: Int = 0
}
