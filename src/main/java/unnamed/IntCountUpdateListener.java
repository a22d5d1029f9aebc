/*
 * Each frame's value is printed through String.valueOf, so 1234 shows as 1234 with no grouping,
 * and the animator's value type decides the text.
 */
package unnamed;

import android.animation.ValueAnimator;

import app.ui.CountUpTextView;

/**
 * Shows each integer value of a count-up animation in its view.
 */
public final class IntCountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CountUpTextView view;

    public IntCountUpdateListener(CountUpTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
