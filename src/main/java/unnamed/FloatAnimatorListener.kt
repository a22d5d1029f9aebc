/*
 * Pushes each animated float into the ring view and invalidates the view while a redraw is
 * pending. Values below 5 turn the pending flag on.
 */
package unnamed

import android.animation.ValueAnimator

class FloatAnimatorListener(@JvmField val ringView: AnimatedRingView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        ringView.currentValue = animation.animatedValue as Float
        if (ringView.currentValue < 5) {
            ringView.redrawPending=true
        }
        if (ringView.redrawPending) { ringView.view.invalidate() }
    }
}
