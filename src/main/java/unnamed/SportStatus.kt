/*
 * The two match states a source can report, read by the sport list.
 */
package unnamed

/** The state of a match as its source gives it; the sport list shows a live match before its start time. */
enum class SportStatus {
    UNKNOW,
    LIVE
}
