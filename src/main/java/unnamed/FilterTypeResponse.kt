/*
 * Holds a status code, a message and named lists of strings. toString prints them under the label
 * Response, not under the class name.
 */
package unnamed

data class FilterTypeResponse(
    val code: Int,
    val data: HashMap<String, List<String>>,
    val msg: String
) {
    /**
     * Prints every field; data uses HashMap's own toString.
     */
    override fun toString(): String {
        return "Response(code=$code, data=$data, msg=$msg)"
    }
}
