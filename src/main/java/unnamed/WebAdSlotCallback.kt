/*
 * A fun interface, so a lambda that takes the slot position can implement it.
 */
package unnamed

/**
 * Ad stand-in side: told when an ad for the web lists has loaded, so its slot row can be added.
 * The stand-in provider fills no ad, so it is never called.
 */
fun interface WebAdSlotCallback {
    fun onDataLoaded(pos: Int)
}
