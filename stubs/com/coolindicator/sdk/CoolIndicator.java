// Stand-in for the CoolIndicator library (com.coolindicator.sdk), which no registry serves: own code written from the app's callers.
package com.coolindicator.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A page-load progress bar that creeps towards the end while loading and fills and hides when complete. */
public class CoolIndicator extends ProgressBar {
    private ObjectAnimator animator;

    public CoolIndicator(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0, defStyleAttr);
        setMax(100);
    }

    /** Shows the bar and moves it slowly to 90%. */
    public void start() {
        setVisibility(VISIBLE);
        if (animator != null) animator.cancel();
        setProgress(0);
        animator = ObjectAnimator.ofInt(this, "progress", 0, 90);
        animator.setDuration(4000);
        animator.start();
    }

    /** Fills the bar and hides it. */
    public void complete() {
        if (animator != null) animator.cancel();
        setProgress(100);
        setVisibility(GONE);
    }
}
