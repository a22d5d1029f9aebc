/*
 * A plain enum with no fields; the player picks its control layout from whichever of the three
 * values it is given.
 */
package unnamed

/**
 * What the player shows, as MetaStandardVideoController.setupControls takes it: on-demand video
 * (seekable, speed panel), a live TV channel or a live sports stream (live bar, no seeking).
 */
enum class ContentType {
    MOVIE,
    LIVE_TV,
    LIVE_SPORT
}
