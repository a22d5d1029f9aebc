/*
 * Implements the function type (ScreenScale) -> Unit, forwarding each chosen scale unchanged.
 */
package unnamed

/** The picture scale chosen in the play settings drawer goes to the detail page's player. */
class ScaleChangeCallback(private val fragment: MovieDetailFragment) : (ScreenScale) -> Unit {
    override fun invoke(scale: ScreenScale) {
        fragment.applyScaleType(scale)
    }
}
