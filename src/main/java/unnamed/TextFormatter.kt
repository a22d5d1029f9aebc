/*
 * Trims a title and turns null into an empty label.
 */
package unnamed

/** Labels for toasts: a task's title without surrounding blanks ("" for none). */
object TextFormatter {
    @JvmStatic
    fun format(title: String?): String = title?.trim().orEmpty()
}
