/*
 * Player overlay that toggles a loading icon and a pause icon as the playback state changes, and
 * shows an error toast on state -1. Only onPlayStateChanged does any work; the other player
 * callbacks are empty. showPauseIcon gates every change to the pause icon, so turning it off
 * leaves that icon as it last was.
 */
package af.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anime.free.hd.R;

import unnamed.AnalyticsHub;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;

public class PlaybackStateView extends FrameLayout implements IControlComponent {
    public final ImageView loadingIcon;
    public final ImageView pauseIcon;
    /**
     * True by default. When false, states 3 and 4 still hide the loading icon but leave the pause
     * icon untouched.
     */
    public boolean showPauseIcon = true;

    /**
     * Each of the three constructors inflates the same layout and finds the same two icons, so a
     * layout change must be made in all of them.
     */
    public PlaybackStateView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.fg, this, true);
        this.loadingIcon = (ImageView) findViewById(R.id.mw);
        this.pauseIcon = (ImageView) findViewById(R.id.tm);
    }

    @Override // unnamed.ControlComponent
    public final void attach(ControlWrapper controlWrapper) {
    }

    @Override // unnamed.ControlComponent
    public final void onLockStateChanged(boolean z) {
    }

    @Override // unnamed.ControlComponent
    public final void onPlayerStateChanged(int i) {
    }

    @Override // unnamed.ControlComponent
    public final void setProgress(int i, int i2) {
    }

    public PlaybackStateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.fg, this, true);
        this.loadingIcon = (ImageView) findViewById(R.id.mw);
        this.pauseIcon = (ImageView) findViewById(R.id.tm);
    }

    public PlaybackStateView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(getContext()).inflate(R.layout.fg, this, true);
        this.loadingIcon = (ImageView) findViewById(R.id.mw);
        this.pauseIcon = (ImageView) findViewById(R.id.tm);
    }

    @Override // unnamed.ControlComponent
    public final void onPlayStateChanged(int i) {
        // State -1 only shows the toast and leaves both icons as they were.
        if (i == -1) {
            hashCode();
            AnalyticsHub.showToast(R.string.dkplayer_error_message);
            return;
        }
        // Mapping: 0 shows the loading icon; 3 hides it and the pause icon; 4 hides it and shows
        // the pause icon; 2 and any other value change nothing. Example: state 0 followed by 4
        // leaves only the pause icon visible.
        if (i != 0) {
            if (i != 3) {
                if (i != 2) {
                    if (i != 4) {
                        return;
                    }
                    hashCode();
                    this.loadingIcon.setVisibility(8);
                    if (this.showPauseIcon) {
                        this.pauseIcon.setVisibility(0);
                        return;
                    }
                    return;
                }
                // State 2 changes no icon, so a loading icon shown by state 0 stays up until 3 or
                // 4 arrives.
                hashCode();
                return;
            }
            hashCode();
            this.loadingIcon.setVisibility(8);
            if (this.showPauseIcon) {
                this.pauseIcon.setVisibility(8);
                return;
            }
            return;
        }
        hashCode();
        // Only the loading icon is touched, so a pause icon left visible by state 4 stays visible
        // alongside it.
        this.loadingIcon.setVisibility(0);
    }

    @Override // unnamed.ControlComponent
    public View getView() {
        return this;
    }

    @Override // unnamed.ControlComponent
    public final void onVisibilityChanged(boolean z, Animation animation) {
    }
}
