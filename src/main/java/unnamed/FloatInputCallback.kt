/*
 * Parses text as a float into playSpeed, then updates the speed text on the UI thread.
 */
package unnamed

class FloatInputCallback(
    private val fragment: MovieDetailFragment,
    private val text: String
) : SpeedCallback {
    override fun proceed() {
        fragment.playSpeed = text.toFloat()
        fragment.requireActivity().runOnUiThread {
            fragment.updateSpeedText(text)
        }
    }
}
