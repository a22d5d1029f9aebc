// Stand-in for the countdown-ring library (package progress), which no registry serves: own code written from the app's callers.
package progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills as a countdown runs, with the time left written in its middle. configure sets
 * the countdown, start runs it, and the callback hears when it ends.
 */
public class CircularProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private CountdownCallback callback;
    private long durationMillis;
    private long remainingMillis;
    private ValueAnimator animator;
    /** Filled part of the ring, 0 to 100. */
    private float progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(3 * density);
        track.setColor(Color.parseColor("#FFBDBDBD"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(3 * density);
        arc.setColor(Color.parseColor("#FFEF6C00"));
        label.setColor(Color.parseColor("#FF212121"));
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(12 * density);
        setMinimumWidth((int) (28 * density));
        setMinimumHeight((int) (28 * density));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    /**
     * Sets a countdown of duration units of which remaining are still to run when start is
     * called (callers pass the two equal, so the ring starts empty). A running countdown is
     * stopped first.
     */
    public void configure(CountdownCallback callback, long duration, CountdownUnit unit, long remaining) {
        cancel();
        this.callback = callback;
        this.durationMillis = unit.toMillis(duration);
        this.remainingMillis = Math.min(unit.toMillis(remaining), durationMillis);
        setProgress(durationMillis == 0 ? 100f : 100f * (durationMillis - remainingMillis) / durationMillis);
    }

    /** Counts the remaining time down to 0, then tells the callback. */
    public void start() {
        cancel();
        final long from = remainingMillis;
        animator = ValueAnimator.ofFloat(from, 0f);
        animator.setDuration(from);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            remainingMillis = (long) (float) (Float) a.getAnimatedValue();
            setProgress(durationMillis == 0 ? 100f : 100f * (durationMillis - remainingMillis) / durationMillis);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                remainingMillis = 0;
                setProgress(100f);
                if (callback != null) callback.onTimerFinished();
            }
        });
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arc.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, arc);
        if (callback != null) {
            float y = getHeight() / 2f - (label.descent() + label.ascent()) / 2f;
            canvas.drawText(callback.formatSeconds(remainingMillis), getWidth() / 2f, y, label);
        }
    }
}
