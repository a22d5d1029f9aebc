/*
 * Pushes each frame's animated Float from a ValueAnimator into the host's currentValue.
 */
package unnamed

import android.animation.ValueAnimator

class FloatUpdateListener(private val target: AnimationHost) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        target.currentValue = animation.animatedValue as Float
    }
}
