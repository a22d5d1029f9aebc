/*
 * Copies the autoPlay flag into the fragment's autoSwitch field when run.
 */
package unnamed

class ApplyVideoFlagCoroutine(
    private val fragment: MovieDetailFragment,
    private val autoPlay: Boolean
) {

    fun run() {
        fragment.autoSwitch = autoPlay
    }

}
