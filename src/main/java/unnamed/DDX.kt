/*
 * Holds a Gson-mapped pair: text under "$" and a flag under "@flag".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DDX(
    @SerializedName("$")
    val text: String,
    @SerializedName("@flag")
    val flag: String
)
