/*
 * Player overlay that shows a banner or native ad while playback is in state 4, and hides it for
 * any other state. showAd fills adContainer through AdManager2's provider when the YS flag is on
 * and a last activity is known; otherwise it shows the placeholder. hideAd hides the view and
 * removes the ad. The ControlWrapper saved by attach is used in two places: showAd refuses to show
 * while it reports playing, and the text button hides the overlay and starts playback through it.
 */
package af.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.free.hd.R;

import unnamed.AdManager2;
import unnamed.AdShowType;
import unnamed.NativeAdStyle;
import unnamed.AppConfigHelper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import unnamed.FeatureFlags;

public class BannerAdView extends LinearLayout implements IControlComponent {
    public final FrameLayout adContainer;
    public final ImageView closeButton;
    /**
     * Set only by attach. showAd and the text button's click both dereference it, so attach must
     * run before either of them.
     */
    public ControlWrapper countdown;
    public float downX;
    public float downY;
    public final View placeholder;

    public BannerAdView(Context context) {
        this(context, null);
    }

    /**
     * setVisibility runs before the provider call. Any exception from the provider is swallowed,
     * so the view ends up hidden even when removing the ad fails.
     */
    public final void hideAd() {
        try {
            setVisibility(8);
            if (AdManager2.getAdIdProvider() != null) {
                AdManager2.getAdIdProvider().removeAd(this.adContainer);
            }
        } catch (Exception unused) {
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is a press and 2 is a move. On a press the parent is told not to intercept, so
        // taps reach the ad. Once a move strays past the touch slop, interception is allowed again
        // so the parent can take the drag. Example: with a slop of 24 pixels, a 30 pixel sideways
        // move hands the gesture back, while a 20 pixel move keeps it here.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 2) {
                // Each axis is checked on its own rather than by straight-line distance, so a
                // diagonal move of 20 by 20 pixels with a slop of 24 stays here.
                if (Math.abs(motionEvent.getX() - this.downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(motionEvent.getY() - this.downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The event is always passed on, so children such as the close button still receive clicks
        // whatever the parent decided.
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void showAd() {
        // Nothing happens while playback runs. bringToFront comes before showing so the overlay
        // draws above sibling controls.
        if (!this.countdown.isPlaying()) {
            bringToFront();
            setVisibility(0);
            try {
                // Any exception in this block is swallowed after the view is already visible, and
                // the placeholder then keeps whatever visibility it had before.
                if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) {
                    AppConfigHelper appConfigHelper = AppConfigHelper.INSTANCE;
                    if (appConfigHelper.getLastActivity() != null) {
                        // BANNER requests a standard banner; any other show type falls back to a
                        // native ad in the gray-background banner style.
                        if (appConfigHelper.getAdShowTypeOnPause() == AdShowType.BANNER) {
                            AdManager2.getAdIdProvider().showBanner(appConfigHelper.getLastActivity(), this.adContainer);
                        } else {
                            AdManager2.getAdIdProvider().showNativeBanner(appConfigHelper.getLastActivity(), this.adContainer, NativeAdStyle.BANNER_GRAY_BACKGROUND);
                        }
                        // The placeholder is hidden only after an ad request has been made, so
                        // reaching the line below means no ad was requested.
                        this.placeholder.setVisibility(8);
                        return;
                    }
                }
                this.placeholder.setVisibility(0);
            } catch (Exception unused) {
            }
        }
    }

    @Override // unnamed.ControlComponent
    public final void onPlayStateChanged(int i) {
        // Every state except 4 hides the ad, and repeated non-4 states simply call hideAd again.
        if (i != 4) {
            hideAd();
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
        this.countdown = controlWrapper;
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

    public BannerAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BannerAdView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setVisibility(8);
        // The view starts hidden. The layout is inflated directly into this LinearLayout, and
        // adContainer and placeholder are taken from it.
        LayoutInflater.from(getContext()).inflate(R.layout.hw, this, true);
        this.adContainer = (FrameLayout) findViewById(R.id.br);
        this.placeholder = findViewById(R.id.ok);
        ((TextView) findViewById(R.id.tm)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BannerAdView.this.setVisibility(8);
                // Unlike the close button, this only hides the view and leaves the ad in
                // adContainer, then asks the attached control to start.
                BannerAdView.this.countdown.start();
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.g1);
        this.closeButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BannerAdView.this.hideAd();
            }
        });
        // Being clickable makes touches on empty parts of the overlay stop here instead of
        // reaching the player below.
        setClickable(true);
    }
}
