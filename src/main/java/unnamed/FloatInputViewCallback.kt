/*
 * Parses text as a float into playSpeed, then refreshes the given view on the UI thread; toFloat
 * throws on non-numeric text.
 */
package unnamed

import android.view.View

class FloatInputViewCallback(
    private val fragment: MovieDetailFragment,
    private val text: String,
    private val view: View
) : SpeedCallback {
    override fun proceed() {
        fragment.playSpeed = text.toFloat()
        fragment.requireActivity().runOnUiThread {
            fragment.updateSpeedView(view)
        }
    }
}
