/*
 * Drives the drama screen's countdown ring: the ring asks formatSeconds for its label on each tick
 * and calls onTimerFinished once at the end.
 */
package unnamed

import android.view.View
import ggg.dd.databinding.FragmentDuanjuBinding
import progress.CountdownCallback

/** The drama screen's ad countdown ring: shows the seconds left, then swaps to the close button. */
class DuanjuCountdownListener(private val fragment: DuanjuDetailFragment) : CountdownCallback {
    /**
     * Whole seconds, rounded down: 4999 ms shows as 4.
     */
    override fun formatSeconds(remainingMillis: Long): String = (remainingMillis / 1000).toString()

    override fun onTimerFinished() {
        val binding = fragment.binding as FragmentDuanjuBinding
        binding.progressCircular.visibility = View.GONE
        binding.close.visibility = View.VISIBLE
    }
}
