/*
 * Three player-state steps of the movie detail page: two run their coroutine bodies synchronously
 * on the caller's coroutine, and one rewrites the tip line directly.
 */
package unnamed


// The detail page's jobs as PlayerStateListener starts them; each runs its Java body on the caller's
// (main) coroutine.

/** Playback failed on [url]: the page retries it, changes the core, or moves to the next source. */
fun playerErrorCoroutine(fragment: MovieDetailFragment, url: String?) {
    // invokeSuspend runs the body inside this call, on the caller's thread, without starting a new
    // coroutine.
    PlayerErrorCoroutine(fragment, url, null).invokeSuspend(Unit)
}

/** The player is buffering: the tip line says so. */
fun bufferingTip(fragment: MovieDetailFragment) {
    BufferingTipCoroutine(fragment, null).invokeSuspend(Unit)
}

/** Buffering is over: the tip line shows a play tip again. */
fun stateChangeTask(fragment: MovieDetailFragment) {
    // A new random tip is drawn each time buffering ends.
    fragment.binding.playTips.text = fragment.randomPlayTip()
}
