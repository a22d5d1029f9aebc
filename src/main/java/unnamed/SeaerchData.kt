/*
 * One page of MovieSummary results together with an integer total.
 */
package unnamed

data class SeaerchData(
    val list: List<MovieSummary>,
    val total: Int
)
