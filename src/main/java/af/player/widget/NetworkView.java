/*
 * Builds its hint and retry button in code and registers as a DKPlayer control component. The
 * player drives it through onPlayStateChanged, while the retry click calls back through the
 * ControlWrapper stored by attach. Connectivity is checked fresh through ConnectivityManager on
 * each state change and each retry tap, with nothing cached. The remaining component callbacks are
 * deliberately empty.
 */
package af.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Shown in place of the error overlay when playback fails while the device has no network: a
 * hint and a retry button that replays the address once the connection is back.
 */
public class NetworkView extends LinearLayout implements IControlComponent {
    /**
     * Set by attach. While it is null, a retry tap while online only hides this view and starts no
     * replay.
     */
    private ControlWrapper controlWrapper;

    public NetworkView(Context context) {
        this(context, null);
    }

    public NetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        // Clickable, so taps on the black cover do not fall through to the player views beneath.
        setClickable(true);
        TextView hint = new TextView(context);
        hint.setText("Network unavailable");
        hint.setTextColor(Color.WHITE);
        addView(hint);
        Button retry = new Button(context);
        retry.setText("Retry");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while still offline does nothing, and the view stays up until a tap finds
                // a connection.
                if (isConnected()) {
                    setVisibility(GONE);
                    if (controlWrapper != null) {
                        controlWrapper.replay(false);
                    }
                }
            }
        });
        addView(retry);
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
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
        // Every other state, including an error while connected, hides this view so that the
        // regular error overlay is what shows.
        if (playState == VideoView.STATE_ERROR && !isConnected()) {
            // Raised above its sibling components so that it covers them while shown.
            bringToFront();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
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
