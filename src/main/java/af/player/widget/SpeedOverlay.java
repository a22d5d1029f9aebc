/*
 * A passive control component. It ignores attach, visibility, progress and lock events and reacts
 * only to play-state changes, each of which hides it. The label is built once in the constructor
 * and never changes, so the text always reads 2X whatever speed is actually set.
 */
package af.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * The "2X" hint at the top of the player while a long press plays at double speed. It starts
 * hidden; the controller shows it on the long press and hides it when the finger lifts, and any
 * change of play state hides it too.
 */
public class SpeedOverlay extends FrameLayout implements IControlComponent {
    public SpeedOverlay(Context context) {
        this(context, null);
    }

    public SpeedOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        TextView text = new TextView(context);
        text.setText("2X \u25B6\u25B6");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        text.setBackgroundColor(0x99000000);
        // 8 dp in pixels. The text gets twice that as side padding, once as vertical padding, and
        // sits three times that below the top; at density 3.0 that is 48, 24 and 72 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = pad * 3;
        addView(text, params);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Hides on every play state, including a return to playing, so the hint never stays
        // visible across a state change.
        setVisibility(GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
