package unnamed

/** One side of a match (Sport.player1/player2): the name and logo the sport list's header shows. */
data class SportPlayer(
    val name: String = "",
    val logo: String = ""
)
