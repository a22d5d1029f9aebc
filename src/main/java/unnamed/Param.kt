/*
 * Carries one string field named class, escaped with backticks because it is a keyword.
 */
package unnamed

data class Param(
    val `class`: String
)
