/*
 * Each call stores the saved count plus one, counting from 0 when none is saved.
 */
package unnamed

/** How many play pages the user has left (the live page counts each visit when it goes away). */
object HistoryCounter {
    private const val KEY = "history_int_value"

    fun addHistoryIntValue() = KeyValueStore.setIntValue(KEY, KeyValueStore.getIntValue(KEY, 0) + 1)
}
