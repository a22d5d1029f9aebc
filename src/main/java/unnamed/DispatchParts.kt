/*
 * Single-method callback contracts with no state of their own: a step that a listener set runs
 * once for each member, a player's item-list listener, a player-event listener and a hook that
 * makes a screen reload.
 */
package unnamed

/** The types DispatchListener takes on for its player-event and refresh roles. */

/** A listener set's event step: [Action.invoke] hands one event to one listener of the set. */
class ListenerGroup {
    interface Action<T> {
        fun invoke(listener: T)
    }

    /** An action that takes any listener (ConsumerInvoker). */
    interface Event : Action<Any>
}

/** A player's listener: told when its list of items changed. */
interface PlaybackPlayer {
    interface Listener {
        fun onItemsUpdated(items: List<*>)
    }
}

/** Told of a player event. */
interface PlaybackEventListener {
    fun onPlaybackEvent()
}

/** A screen whose list a pull-to-refresh loads again. */
interface RefreshableFragment {
    fun refreshData()
}
