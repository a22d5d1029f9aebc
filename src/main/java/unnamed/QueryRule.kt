package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JSON key "val" is a Kotlin keyword, so it maps to valDate.
 */
data class QueryRule(
    val rule: String? = "ne",
    val type: String? = "string",
    val dictCode: String? = "",
    @JsonKey("val") val valDate: String,
    val field :String
) {
    /** Java callers' form of the defaults: bit 1 of [mask] takes rule's default, bit 2 type's, bit 4 dictCode's. */
    constructor(rule: String?, type: String?, dictCode: String?, valDate: String, field: String, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) "ne" else rule,
        if (mask and 2 != 0) "string" else type,
        if (mask and 4 != 0) "" else dictCode,
        valDate,
        field,
    )
}
