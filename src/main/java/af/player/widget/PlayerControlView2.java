/*
 * Cover, pause and error overlay for the video player, driven by onPlayStateChanged. States 0, 1
 * and 8 make the overlay visible with different parts shown. States -1 and 3 through 7 hide it,
 * and 2 or any other value leaves it untouched. The error panel's retry button allows playback on
 * the mobile network in the shared VideoViewManager, then restarts through the ControlWrapper
 * saved by attach.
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

import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class PlayerControlView2 extends FrameLayout implements IControlComponent {
    public final ImageView coverImage;
    public final FrameLayout errorPanel;
    public final ImageView pauseImage;
    /**
     * Stored by attach and read only by the retry click.
     */
    public ControlWrapper timer;

    public PlayerControlView2(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.hx, this, true);
        this.coverImage = (ImageView) findViewById(R.id.a11);
        this.pauseImage = (ImageView) findViewById(R.id.yp);
        this.errorPanel = (FrameLayout) findViewById(R.id.s5);
        // The click hides the error panel and allows playing on the mobile network in the shared
        // VideoViewManager, then calls start on the attached control. attach must have run before
        // the click, or timer is still null.
        findViewById(R.id.yw).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PlayerControlView2.this.errorPanel.setVisibility(8);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                PlayerControlView2.this.timer.start();
            }
        });
    }

    @Override // unnamed.ControlComponent
    public final void onPlayStateChanged(int i) {
        // Example: 0 shows the cover and the pause image, a following 1 hides the pause image but
        // keeps the cover, and 3 hides the whole overlay.
        switch (i) {
            case -1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Hiding the whole view leaves the children's visibility unchanged. They reappear
                // as they were when a later state shows the view again, unless that state resets
                // them.
                setVisibility(8);
                return;
            case 0:
                setVisibility(0);
                this.errorPanel.setVisibility(8);
                // Full reset: the error panel is hidden, and the pause image and cover are shown.
                this.pauseImage.setVisibility(0);
                this.coverImage.setVisibility(0);
                return;
            case 1:
                setVisibility(0);
                // The cover is not touched here, so it stays as state 0 left it.
                this.pauseImage.setVisibility(8);
                this.errorPanel.setVisibility(8);
                return;
            case 2:
            // State 2 and unknown values change nothing.
            default:
                return;
            case 8:
                setVisibility(0);
                // Only the error panel is forced visible and raised to the front; the cover and
                // pause image keep their last visibility underneath it.
                this.errorPanel.setVisibility(0);
                this.errorPanel.bringToFront();
                return;
        }
    }

    @Override // unnamed.ControlComponent
    public final void onVisibilityChanged(boolean z, Animation animation) {
    }

    @Override // unnamed.ControlComponent
    public View getView() {
        return this;
    }

    @Override // unnamed.ControlComponent
    public final void attach(ControlWrapper controlWrapper) {
        this.timer = controlWrapper;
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

    /**
     * Same setup as the one-argument constructor. All three constructors must be kept in step if
     * the layout or the retry click changes.
     */
    public PlayerControlView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.hx, this, true);
        this.coverImage = (ImageView) findViewById(R.id.a11);
        this.pauseImage = (ImageView) findViewById(R.id.yp);
        this.errorPanel = (FrameLayout) findViewById(R.id.s5);
        findViewById(R.id.yw).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PlayerControlView2.this.errorPanel.setVisibility(8);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                PlayerControlView2.this.timer.start();
            }
        });
    }

    /**
     * Third copy of the same setup; the only difference is that a default style attribute is
     * passed to the superclass.
     */
    public PlayerControlView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(getContext()).inflate(R.layout.hx, this, true);
        this.coverImage = (ImageView) findViewById(R.id.a11);
        this.pauseImage = (ImageView) findViewById(R.id.yp);
        this.errorPanel = (FrameLayout) findViewById(R.id.s5);
        findViewById(R.id.yw).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PlayerControlView2.this.errorPanel.setVisibility(8);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                PlayerControlView2.this.timer.start();
            }
        });
    }
}
