package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BubbleAttachPopupView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 提示讲解气泡
 */
public final class TextBubblePopup extends BubbleAttachPopupView {

    /**
     * Bubble anchored to a view that shows a hint; tapping the text calls dismiss().
     */
    public String text;

    public TextBubblePopup(Context context, String text) {
        super(context);
        // text must be non-null; it is set once on the TextView in onCreate.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public int getImplLayoutId() {
        return R.layout.bi;
    }

    public final void onCreate() {
        ((TextView) this.findViewById(R.id.a23)).setText(this.text);
        ((TextView) this.findViewById(R.id.a23)).setOnClickListener(new DoubleClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced like the other popups, so rapid taps call dismiss() at most once a second.
                DoubleClickListener.Debounce.dispatch(this, v);
            }

            @Override
            public void onNoDoubleClick(View v) {
                TextBubblePopup.this.dismiss();
            }
        });
    }

}
