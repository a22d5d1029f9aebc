package unnamed

/**
 * One coin event of the app's server: what an action (sharing, a gift) earned. [value] is the
 * coins this event gave, [amount] the user's coin balance after it, when the server sends it.
 */
data class CoinEventEntity(
    var eventId: Int? = 0,
    var title: String? = null,
    var value: Long = 0,
    var amount: Int? = null,
)
