/*
 * Extends the stock bottom bar in two ways. It inserts a speed TextView into bottom_container just
 * before the fullscreen view, and it reroutes clicks. A click on the play icon runs playAction
 * when one was given, and every other bar click falls through to the superclass. The speed
 * button's own click goes only to the meta listener. speedButton and characterDisplay are the same
 * view, so text set through either shows on the button.
 */
package af.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.free.hd.R;
import unnamed.PlayerMetaListener;
import xyz.doikki.videocontroller.component.VodControlView;

/**
 * The bottom bar of on-demand content: DKPlayer's VodControlView (play button, times, seek bar,
 * full screen, thin bottom progress) with a speed button before the full-screen button. The play
 * button runs the owner's action instead of the bar's own toggle; a click on the speed button is
 * handed to the host's listener, which picks the speed. enabled2 turns the thin bottom progress
 * on or off.
 */
public class SpeedPanel extends VodControlView {
    public final TextView speedButton;
    /** Shows the current speed text on the speed button. */
    public final TextView characterDisplay;
    private final Runnable playAction;
    private PlayerMetaListener metaListener;
    /**
     * Starts true, and only setEnabled2 changes it. It records the last value passed to
     * showBottomProgress from here.
     */
    private boolean enabled2 = true;

    public SpeedPanel(Context context, Runnable playAction) {
        super(context);
        this.playAction = playAction;
        speedButton = new TextView(context);
        speedButton.setText("1.0X");
        speedButton.setTextColor(Color.WHITE);
        speedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        speedButton.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        speedButton.setPadding(pad, 0, pad, 0);
        characterDisplay = speedButton;
        speedButton.setId(R.id.y_);
        // These lookups work because super(context) has already inflated the bar's layout. If
        // either id is missing from that layout, the lookup returns null and the addView call
        // below throws.
        LinearLayout container = findViewById(R.id.bottom_container);
        View fullScreen = findViewById(R.id.fullscreen);
        // indexOfChild gives the fullscreen view's slot, and inserting there shifts fullscreen one
        // place on. For example, if fullscreen is at slot 4, the speed button takes 4 and
        // fullscreen moves to 5.
        container.addView(speedButton, container.indexOfChild(fullScreen),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, the speed button does nothing when tapped.
                if (metaListener != null) {
                    metaListener.onMetaClick(view);
                }
            }
        });
    }

    public void setMetaListener(PlayerMetaListener listener) {
        this.metaListener = listener;
    }

    public boolean getEnabled2() {
        return enabled2;
    }

    public void setEnabled2(boolean enabled) {
        this.enabled2 = enabled;
        showBottomProgress(enabled);
    }

    @Override
    public void onClick(View view) {
        // With a null playAction, the play icon keeps the superclass's own toggle.
        if (view.getId() == R.id.iv_play && playAction != null) {
            playAction.run();
        } else {
            super.onClick(view);
        }
    }
}
