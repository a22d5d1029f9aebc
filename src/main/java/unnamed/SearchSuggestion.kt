package unnamed

/**
 * One search suggestion a source offers for typed text: the suggested [name], with the source's
 * id for it and an episode note where the source gives them.
 */
data class SearchSuggestion(
    var id: String? = null,
    var name: String = "",
    var episodeRemark: String? = null,
    /** Above 0: the source marks the entry VIP; the search screens hide it unless VIP is shown. */
    var vip: Int = 0,
)
