// Stand-in for com.github.lzyzsd:circleprogress (ArcProgress), which no registry serves: own code written from the app's callers.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An open arc filled to progress percent, with the percentage in its middle and a caption under it. */
public class ArcProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String bottomText = "";

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(4 * density);
        track.setColor(Color.parseColor("#FFBDBDBD"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(4 * density);
        arc.setColor(Color.parseColor("#FF26A69A"));
        text.setColor(Color.parseColor("#FF212121"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * density);
        setMinimumWidth((int) (64 * density));
        setMinimumHeight((int) (64 * density));
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..100. */
    public void setProgress(int progress) {
        // Values outside 0..100 are clamped here, and the maximum is always 100. The
        // circleprogress library has a settable max and wraps a value above it by taking it modulo
        // max, so 150 becomes 50 with max 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText == null ? "" : bottomText;
        invalidate();
    }

    /** A wrap_content side takes the minimum size (64 dp). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arc.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 135f, 270f, false, track);
        canvas.drawArc(bounds, 135f, 270f * progress / 100f, false, arc);
        float cx = getWidth() / 2f;
        canvas.drawText(progress + "%", cx, getHeight() / 2f, text);
        canvas.drawText(bottomText, cx, getHeight() - inset - text.descent(), text);
    }
}
