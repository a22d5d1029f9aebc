/*
 * A popup that shows a random tip, animated through HTextView when possible. Two buttons are
 * debounced. The first records an analytics event, the second forwards the click to the supplied
 * listener, and both then dismiss.
 */
package af.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import anime.free.hd.R;

import com.hanks.htextview.base.HTextView;
import com.lxj.xpopup.core.CenterPopupView;

import app.popup.DoubleClickListener;

import java.util.Random;

import unnamed.AnalyticsEvents;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtils;

public final class ElectricityPopup extends CenterPopupView implements DoubleClickListener {

    /**
     * Called unconditionally for the second button, so it must be non-null whenever that button
     * can be clicked.
     */
    public final DoubleClickListener listener;

    public ElectricityPopup(Context context, DoubleClickListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = listener;
    }

    public final DoubleClickListener getListener() {
        return this.listener;
    }

    private final String getTips() {
        String[] stringArray = getContext().getResources().getStringArray(R.array.i);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026ray(R.array.love_us_tips)");
        // The index range is 0..length-1, so the fallback 0 never triggers. An empty array throws.
        int number = new Random().nextInt(stringArray.length);
        String tip = stringArray[number >= stringArray.length ? 0 : number];
        Intrinsics.checkNotNullExpressionValue(tip, "list[number]");
        return tip;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c3;
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8d);
    }

    @Override
    public void onCreate() {
        TextView keepingTv = findViewById(R.id.g2);
        TextView writeTv = findViewById(R.id.bp);

        // If the view with that id is not an HTextView, the cast throws ClassCastException. The
        // catch then sets a freshly chosen tip as plain text.
        try {
            HTextView descTv = findViewById(R.id.a15);
            descTv.animateText(getTips());
        } catch (Exception unused) {
            ((TextView) findViewById(R.id.a15)).setText(getTips());
        }

        keepingTv.setOnClickListener(this);
        writeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        DoubleClickListener.Debounce.dispatch(this, v);
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.g2) {
            // This button records the event with false before dismiss().
            AnalyticsEvents.trackAdLove(false);
            dismiss();
        } else if (id == R.id.bp) {
            // The outer listener receives the same clicked view, and this popup dismisses after it
            // returns.
            listener.onNoDoubleClick(v);
            dismiss();
        } else {
            // Any other id dismisses without tracking.
            dismiss();
        }
    }
}
