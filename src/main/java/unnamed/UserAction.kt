/*
 * Holds one flag defaulting to AppConfigHelper.getShowVip(), read at each construction.
 */
package unnamed

data class UserAction(
    val sexy: Boolean = AppConfigHelper.getShowVip()
)
