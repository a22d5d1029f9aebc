package unnamed

/** Posted when the user leaves the player screen (home or recents); type 0 asks to pause playback. */
data class PauseEvent(val type: Int)
