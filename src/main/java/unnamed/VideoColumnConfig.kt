/*
 * Holds the display settings for one video column: style, direction, lines, elements per line,
 * limit and the optional extras. Every field has a default.
 */
package unnamed

data class VideoColumnConfig(
    val category: String = "",
    val direction: String = "",
    val is_recommend: Boolean = false,
    val limit: Int = 0,
    val line_elements: Int = 0,
    val lines: Int = 0,
    val show_more: Boolean = false,
    val show_number: Boolean = false,
    val show_switch: Boolean = false,
    val style: String = ""
)
