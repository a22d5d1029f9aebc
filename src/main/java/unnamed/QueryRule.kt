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
)
