/*
 * Each frame, String.valueOf turns the animated number into text. For example, 3.14159 becomes
 * "3.14159", and formatDecimals then trims that text to the view's places.
 */
package unnamed;

import android.animation.ValueAnimator;

import app.ui.CountUpTextView;

/**
 * Shows each value of a fractional count-up animation, cut to the view's decimal places.
 */
public final class FloatCountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CountUpTextView view;

    public FloatCountUpdateListener(CountUpTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setText(CountUpTextView.formatDecimals(view, String.valueOf(animation.getAnimatedValue())));
    }
}
