// Stand-in for the MarqueeView library (com.sunfusheng.marqueeview), which no registry serves: own code written from the app's callers.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/** Shows a list of messages one line at a time, flipping to the next every few seconds; a click reports the shown one. */
public class MarqueeView<T extends CharSequence> extends ViewFlipper {
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private final List<T> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * The library reads its marquee attributes (interval, animation, text size and colour) from
     * attrs; here they are ignored, the interval is fixed at three seconds and flips have no slide
     * animation.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public List<T> getMessages() {
        return messages;
    }

    public void startWithList(List<T> list) {
        stopFlipping();
        removeAllViews();
        messages.clear();
        if (list != null) messages.addAll(list);
        for (int i = 0; i < messages.size(); i++) {
            final int position = i;
            final TextView tv = new TextView(getContext());
            tv.setText(messages.get(i));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            tv.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, tv);
            });
            addView(tv);
        }
        if (messages.size() > 1) startFlipping();
    }

    public int getPosition() {
        return getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
