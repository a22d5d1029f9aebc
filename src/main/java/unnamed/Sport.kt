/*
 * Immutable record of a sport match with two required players, and title, day, time and status
 * that all have defaults.
 */
package unnamed

data class Sport(
    val title: String = "",
    val player1: SportPlayer,
    val player2: SportPlayer,
    val day: String = "",
    val time: Long = 0,
    val status: SportStatus = SportStatus.UNKNOW
)
