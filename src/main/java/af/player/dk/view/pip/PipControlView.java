/*
 * A control layer for the floating player. It inflates a layout holding play, loading, close and
 * full buttons, routes their clicks through one listener, and shows or hides the play button and
 * loading bar as play-state callbacks arrive. The close button detaches PipManager's shared video
 * view from its FrameLayout parent, releases it and clears its controller. attach() must run
 * before any play click or a state-7 callback, because both of those dereference controller.
 */
package af.player.dk.view.pip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import anime.free.hd.R;

import java.util.Objects;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import unnamed.PipManager;

public class PipControlView extends FrameLayout implements IControlComponent, View.OnClickListener {

    public final ImageView playButton;

    public final ProgressBar loadingBar;

    /**
     * Set only by attach(); it stays null until then.
     */
    public ControlWrapper controller;

    public PipControlView(Context context) {
        this(context, null);
    }

    public PipControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PipControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is why the findViewById calls below succeed right away.
        LayoutInflater.from(getContext()).inflate(R.layout.fb, this, true);
        playButton = findViewById(R.id.yp);
        loadingBar = findViewById(R.id.o9);
        ImageView closeBtn = findViewById(R.id.eq);
        closeBtn.setOnClickListener(this);
        playButton.setOnClickListener(this);
        View fullBtn = findViewById(R.id.es);
        fullBtn.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isLocked, Animation anim) {
        boolean show;
        // The target is visible when isLocked is true and hidden when it is false. If the button
        // already has that visibility the method returns without animating. For example, isLocked
        // true with the button already VISIBLE does nothing, while isLocked true with it GONE
        // makes it VISIBLE and starts anim.
        if (isLocked) {
            show = playButton.getVisibility() == View.VISIBLE;
        } else {
            show = playButton.getVisibility() == View.GONE;
        }
        if (show) return;
        if (isLocked) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        playButton.startAnimation(anim);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        controller = controlWrapper;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The selected flag on the play button is cleared for states 0 and 4, set for 3, and
        // copied from controller.isPlaying() for 7. States 5 and -1 only raise this view above its
        // siblings, and -1 also hides both widgets.
        switch (playState) {
            case -1:
                loadingBar.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                bringToFront();
                break;
            case 0:
            case 4:
                playButton.setSelected(false);
                playButton.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                break;
            case 1:
            case 6:
                playButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                playButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                break;
            case 3:
                playButton.setSelected(true);
                playButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                break;
            case 5:
                bringToFront();
                break;
            case 7:
                playButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                // This reads the controller set by attach().
                playButton.setSelected(controller.isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int width, int height) {
    }

    @Override
    public void onLockStateChanged(boolean visible) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The view is detached only when its parent is a FrameLayout. Release and clearing the
        // controller come after the detach step, whatever the parent was.
        if (id == R.id.eq) { // PIP close
            Objects.requireNonNull(PipManager.getInstance());
            PipManager utils = PipManager.getInstance();
            View view = utils.videoView;
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeView(view);
                }
            }
            utils.videoView.release();
            utils.videoView.setVideoController(null);
        } else if (id == R.id.yp) { // PIP play or pause
            controller.togglePlay();
        } else if (id == R.id.es) {
            Objects.requireNonNull(PipManager.getInstance());
        }
    }
}
