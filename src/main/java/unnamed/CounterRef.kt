/*
 * A mutable int held by reference, so several jobs can update one running count; value and count
 * read and write the same field.
 */
package unnamed

/** A count that a loader shares with the jobs it starts for each item (how many arrived so far). */
class CounterRef {
    @JvmField
    var value: Int = 0

    /** The same count under the name CatalogByThemeLoader reads. */
    var count: Int
        get() = value
        set(v) { value = v }
}
