// Stand-in for the HTextView library (com.hanks.htextview), which no registry serves: own code written from the app's callers.
package com.hanks.htextview.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that brings in new text with an animation: the new text is typed in letter by letter. */
public class HTextView extends AppCompatTextView {
    private ValueAnimator animator;

    public HTextView(Context context) {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        if (animator != null) animator.cancel();
        final CharSequence target = text == null ? "" : text;
        animator = ValueAnimator.ofInt(0, target.length());
        animator.setDuration(Math.min(1500, 40L * target.length()));
        animator.addUpdateListener(a -> setText(target.subSequence(0, (Integer) a.getAnimatedValue())));
        animator.start();
    }
}
