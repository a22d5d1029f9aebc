/*
 * Holds ten required String fields, compared and copied as a data class.
 */
package unnamed

data class PlayerInfo(
    val des: String,
    val from: String,
    val id: String,
    val parse: String,
    val parse2: String,
    val ps: String,
    val show: String,
    val sort: String,
    val status: String,
    val tip: String
)
