// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** An attached popup drawn on a rounded bubble. */
public class BubbleAttachPopupView extends AttachPopupView {
    private int bubbleRadius;
    private int bubbleColor = Color.WHITE;
    private int arrowOffset;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleRadius = radius;
        return this;
    }

    /** The arrow's offset from the bubble's edge; this stand-in's bubble draws no arrow, so it is only kept. */
    public BubbleAttachPopupView setArrowOffset(int offset) {
        arrowOffset = offset;
        return this;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleColor = color;
        return this;
    }

    @Override
    protected View createContentView() {
        View v = super.createContentView();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bubbleColor);
        bg.setCornerRadius(bubbleRadius);
        v.setBackground(bg);
        return v;
    }
}
