package unnamed

/**
 * Data class: equals, hashCode and copy cover all five properties.
 */
data class NavData(
    val nav_id: Int,
    val nav_name: String,
    val nav_pic: String,
    val nav_type_area: String,
    val nav_type_id: Int
)
