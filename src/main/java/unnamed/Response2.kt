package unnamed

/**
 * The printed label is "Response", not the class name, so logs show that name.
 */
data class Response2(
    val code: Int,
    val data: List<Item>,
    val msg: String
) {
    /**
     * Log output uses "Response" as the label, not "Response2".
     */
    override fun toString(): String = "Response(code=$code, data=$data, msg=$msg)"

    /** One hot search word: its text, tag (id) and content (remark). */
    data class Item(val keyword: String = "", val tag: String? = null, val content: String? = null)
}
