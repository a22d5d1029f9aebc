/*
 * A TextView that counts its number from startValue to endValue over duration milliseconds with a
 * ValueAnimator, as whole numbers or as floats. Per-frame text updates are handled by the update
 * listener classes, which receive this view. The view is also the animator's listener: when the
 * run ends it clears the animating flag and then calls riseEndListener. Two sets of alias
 * accessors read and write the same three fields, and the animating flag blocks a restart or a
 * mode change while a run is in progress.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FloatCountUpdateListener;
import unnamed.IntCountUpdateListener;

public class CountUpTextView extends AppCompatTextView implements Animator.AnimatorListener {
    public interface OnRiseEndListener {
        /**
         * Called once each time a run ends, after animating is cleared.
         */
        void onRiseEnd();
    }

    /**
     * Pads or cuts the fraction of {@code str} to the view's number of decimal places.
     */
    public static String formatDecimals(CountUpTextView view, String str) {
        // Examples with decimalPlaces 2: "3.14159" is cut to "3.14" (truncated, not rounded),
        // "2.5" is padded to "2.50", and "5" becomes "5.00".
        StringBuilder sb = new StringBuilder(str);
        // 46 is the character code of '.'.
        int lastIndexOf = str.lastIndexOf(46);
        int decimals = view.decimalPlaces;
        if (lastIndexOf == -1) {
            sb.append('.');
            lastIndexOf = str.length();
        } else {
            // A negative count means the string has too many decimals; the substring below cuts
            // the extra ones off.
            decimals -= (str.length() - lastIndexOf) - 1;
        }
        for (int i = 0; i < decimals; i++) {
            sb.append('0');
        }
        return sb.substring(0, view.decimalPlaces + lastIndexOf + 1);
    }

    public OnRiseEndListener riseEndListener = null;
    public Boolean animating = Boolean.FALSE;
    /**
     * Starts true, and enableIntegerMode only ever sets it to true.
     */
    public Boolean integerMode = Boolean.TRUE;
    public float startValue = 0.0F;
    public float endValue = 0.0F;
    /**
     * In milliseconds, passed to ValueAnimator.setDuration; defaults to 0.
     */
    public int duration = 0;
    public int decimalPlaces = 2;

    public CountUpTextView(Context context) {
        super(context);
    }

    public CountUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CountUpTextView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    public void setOnRiseEndListener(OnRiseEndListener listener) {
        riseEndListener = listener;
    }

    /**
     * Ignored while a run is in progress, so the mode cannot change mid-count; returns this so
     * calls can be chained.
     */
    public final CountUpTextView enableIntegerMode() {
        if (animating) {
            return this;
        }
        integerMode = true;
        return this;
    }

    /** The TV catalog page's names: fromNumber/toNumber/animDuration set startValue/endValue/duration. */
    public float getFromNumber() {
        return startValue;
    }

    public void setFromNumber(float value) {
        startValue = value;
    }

    public float getToNumber() {
        return endValue;
    }

    public void setToNumber(float value) {
        endValue = value;
    }

    public int getAnimDuration() {
        return duration;
    }

    public void setAnimDuration(int value) {
        duration = value;
    }

    /** Counts in whole numbers, as enableIntegerMode. */
    public final void prepareAnimation() {
        enableIntegerMode();
    }

    public final void playAnimation() {
        startAnimation();
    }

    /** The play page's names (MoviePlayFragment): fromValue/toValue/countDuration, setupAnimator, startCount. */
    public float getFromValue() {
        return startValue;
    }

    public void setFromValue(float value) {
        startValue = value;
    }

    public float getToValue() {
        return endValue;
    }

    public void setToValue(float value) {
        endValue = value;
    }

    public int getCountDuration() {
        return duration;
    }

    public void setCountDuration(int value) {
        duration = value;
    }

    public final void setupAnimator() {
        enableIntegerMode();
    }

    public final void startCount() {
        startAnimation();
    }

    /**
     * A second call during a run does nothing, so runs never overlap.
     */
    public final void startAnimation() {
        if (animating == true) {
            return;
        }
        animating = true;
        ValueAnimator countAnim;
        if (integerMode == true) {
            // Both ends are truncated in integer mode: 0.0 to 99.7 counts 0 to 99.
            countAnim = ValueAnimator.ofInt((int) startValue, (int) endValue);
            countAnim.addUpdateListener(new IntCountUpdateListener(this));
        } else {
            countAnim = ValueAnimator.ofFloat(startValue, endValue);
            countAnim.addUpdateListener(new FloatCountUpdateListener(this));
        }
        countAnim.setDuration(duration);
        // Registering this view is what lets onAnimationEnd clear the animating flag.
        countAnim.addListener(this);
        countAnim.start();
    }

    /**
     * Left empty because a cancelled ValueAnimator still calls onAnimationEnd, which resets the
     * state.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The flag is cleared before the listener runs, so the listener can start a new count.
        animating = false;
        if (riseEndListener != null) {
            riseEndListener.onRiseEnd();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
