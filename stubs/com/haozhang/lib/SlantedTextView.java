// Stand-in for the SlantedTextView library (com.haozhang.lib), which no registry serves: own code written from the app's callers.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A corner ribbon: a slanted coloured band across the top right corner with its text on it. */
public class SlantedTextView extends View {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text = "";
    private float slantedLength;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        slantedLength = 20 * d;
        bandPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    public String getText() {
        return text;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
        return this;
    }

    public SlantedTextView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public SlantedTextView setTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float s = Math.min(slantedLength, Math.min(w, h));
        band.reset();
        band.moveTo(w - h, 0);
        band.lineTo(w - h + s, 0);
        band.lineTo(w, h - s);
        band.lineTo(w, h);
        band.close();
        canvas.drawPath(band, bandPaint);
        canvas.save();
        float cx = w - h / 2f + s / 2f * 0.5f;
        float cy = h / 2f - s / 2f * 0.5f;
        canvas.rotate(45, cx, cy);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
