/*
 * Provides the overlay controls for a video player: it inflates one layout, keeps references to
 * its cover, error, ad, seek and info views, and routes their clicks and seek-bar drags back into
 * itself. The player drives it through the attached ControlWrapper. Integer play-state codes
 * switch the cover, ad layer, error layout and play button. Screen-mode codes switch the info
 * block and fullscreen icon, and setProgress calls move the seek bar and the thin progress bar.
 * Two flags tie these together: seeking blocks progress updates during a drag, and pausedByUser
 * keeps the cover up until playback resumes.
 */
package af.player.dk.view.duanju;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

import anime.free.hd.R;

import unnamed.AppConfigHelper;
import unnamed.TextCharsets;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import unnamed.ImageItem;
import xyz.doikki.videoplayer.util.PlayerUtils;
import unnamed.StatusLayoutManager;
import unnamed.StringCipher;
import unnamed.TikTokListener;

/**
 * A single instance receives the control-component callbacks, the button clicks and the seek-bar
 * events, so every handler can read and change the same flags and views.
 */
public final class DuanjuVideoInfoControlView extends FrameLayout
  implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
  /**
   * Set by attach. Most methods call it without a null check, so attach must run before any
   * play-state, visibility, click or seek callback. Only the retry click checks it for null.
   */
  public ControlWrapper controlWrapper;

  /**
   * Cover image shown over the video in play state 1 and after a user pause; hideCover hides it.
   */
  public ImageView thumbView;
  public View errorLayout;
  public TextView nextButton, retryButton;

  public ImageView fullscreenButton;

  public View movieLayout;

  /**
   * The full control bar (this container with the seek bar and time labels) and the thin
   * bottomProgress bar are shown alternately: the full bar while the controls are up, the thin bar
   * otherwise.
   */
  public LinearLayout bottomContainer;
  public SeekBar seekBar;
  public TextView totalTimeView, currentTimeView;

  public ImageView playButton;
  public ProgressBar bottomProgress;

  public LinearLayout videoInfoLayout;
  public TextView titleView;

  /**
   * When false, state 3 and onVisibilityChanged never show or hide the thin bar;
   * setVisibility(boolean) still shows it.
   */
  public boolean bottomProgressEnabled = true;
  /**
   * True from onStartTrackingTouch until onStopTrackingTouch.
   */
  public boolean seeking;
  /**
   * Set by play state 6 and cleared by state 7. While it is set, states -1, 2 and 8 leave the
   * cover in place instead of calling hideCover.
   */
  public boolean pausedByUser;

  /**
   * findViewById returns null when the layout lacks the view, so each use of the ad layer is
   * guarded.
   */
  public View adLayer;
  public FrameLayout adContainer;
  public Button adActionButton;

  public ImageItem imageItem;
  public StatusLayoutManager statusHolder;
  /** The screen's view lifecycle, set with each episode's cover (PlayByMediaCoroutine). */
  public LifecycleOwner lifecycleOwner;
  public TikTokListener tikTokListener;

  public boolean muted;

  /**
   * Inflates the layout into this view, caches the child views, optionally fills the label, then
   * registers this view as listener. The three constructors repeat the same steps, so a change to
   * the set of views must be made in all three.
   */
  public DuanjuVideoInfoControlView(@NonNull Context context) {
    super(context);
    setVisibility(VISIBLE);

    // attachToRoot true adds the inflated children directly to this FrameLayout, which the
    // findViewById calls below depend on.
    LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

    View thumb = findViewById(R.id.mw);
    thumbView = (ImageView) thumb;

    View error = findViewById(R.id.j8);
    errorLayout = error;

    View next = findViewById(R.id.s9);
    nextButton = (TextView) next;

    View tryAgain = findViewById(R.id.a22);
    retryButton = (TextView) tryAgain;

    View fullscreen = findViewById(R.id.ju);
    fullscreenButton = (ImageView) fullscreen;

    View movieLy = findViewById(R.id.qo);
    movieLayout = movieLy;

    View movieBg = findViewById(R.id.ql);
    ImageView movieBgView = (ImageView) movieBg;

    View movieBgSmall = findViewById(R.id.qm);
    ImageView movieBgSmallView = (ImageView) movieBgSmall;

    View movieTitle = findViewById(R.id.qr);
    TextView movieTitleView = (TextView) movieTitle;

    View movieRate = findViewById(R.id.qp);
    RatingBar movieRateBar = (RatingBar) movieRate;

    View movieRateText = findViewById(R.id.qq);
    TextView movieRateTextView = (TextView) movieRateText;

    View bottom = findViewById(R.id.dx);
    bottomContainer = (LinearLayout) bottom;

    View seek = findViewById(R.id.wm);
    seekBar = (SeekBar) seek;

    View totalTime = findViewById(R.id.a1r);
    totalTimeView = (TextView) totalTime;

    View currTime = findViewById(R.id.gu);
    currentTimeView = (TextView) currTime;

    View play = findViewById(R.id.mp);
    playButton = (ImageView) play;

    View progress = findViewById(R.id.dy);
    bottomProgress = (ProgressBar) progress;

    View videoInfo = findViewById(R.id.p7);
    videoInfoLayout = (LinearLayout) videoInfo;

    View title = findViewById(R.id.a15);
    titleView = (TextView) title;

    View durationTv = findViewById(R.id.ii);
    TextView durationView = (TextView) durationTv;

    // Note: Ad View
    View adAction = findViewById(R.id.bu);
    adActionButton = (Button) adAction;
    adLayer = findViewById(R.id.o9);
    adContainer = findViewById(R.id.br);

    // The label text is set only when the config helper allows it; otherwise the label keeps
    // whatever the layout gave it.
    TextView view = findViewById(R.id.x_);
    try {
      if (AppConfigHelper.INSTANCE.isMetaAuthAccess()) {
        byte[] decodeBytes = Base64.decode("NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg".getBytes(), 0);
        String decoded = StringCipher.decode(new String(decodeBytes, TextCharsets.primary));
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the upper-casing independent of the device language; under a Turkish
        // locale, for example, i would otherwise become a dotted capital I.
        String upperCase = decoded.toUpperCase(locale);
        view.setText(upperCase);
      }
    } catch (Exception e) {
      // the label is optional, failures are ignored
    }

    // set listeners
    playButton.setOnClickListener(this);
    // Listeners are registered last, after every field is assigned, because onClick and the seek
    // callbacks read those fields.
    seekBar.setOnSeekBarChangeListener(this);
    fullscreenButton.setOnClickListener(this);
    movieLayout.setOnClickListener(this);
    adActionButton.setOnClickListener(this);
    retryButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
  }

  /**
   * Same steps as the single-argument constructor, with attrs also passed to FrameLayout.
   */
  public DuanjuVideoInfoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setVisibility(VISIBLE);

    LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

    View thumb = findViewById(R.id.mw);
    thumbView = (ImageView) thumb;

    View error = findViewById(R.id.j8);
    errorLayout = error;

    View next = findViewById(R.id.s9);
    nextButton = (TextView) next;

    View tryAgain = findViewById(R.id.a22);
    retryButton = (TextView) tryAgain;

    View fullscreen = findViewById(R.id.ju);
    fullscreenButton = (ImageView) fullscreen;

    View movieLy = findViewById(R.id.qo);
    movieLayout = movieLy;

    View movieBg = findViewById(R.id.ql);
    ImageView movieBgView = (ImageView) movieBg;

    View movieBgSmall = findViewById(R.id.qm);
    ImageView movieBgSmallView = (ImageView) movieBgSmall;

    View movieTitle = findViewById(R.id.qr);
    TextView movieTitleView = (TextView) movieTitle;

    View movieRate = findViewById(R.id.qp);
    RatingBar movieRateBar = (RatingBar) movieRate;

    View movieRateText = findViewById(R.id.qq);
    TextView movieRateTextView = (TextView) movieRateText;

    View bottom = findViewById(R.id.dx);
    bottomContainer = (LinearLayout) bottom;

    View seek = findViewById(R.id.wm);
    seekBar = (SeekBar) seek;

    View totalTime = findViewById(R.id.a1r);
    totalTimeView = (TextView) totalTime;

    View currTime = findViewById(R.id.gu);
    currentTimeView = (TextView) currTime;

    View play = findViewById(R.id.mp);
    playButton = (ImageView) play;

    View progress = findViewById(R.id.dy);
    bottomProgress = (ProgressBar) progress;

    View videoInfo = findViewById(R.id.p7);
    videoInfoLayout = (LinearLayout) videoInfo;

    View title = findViewById(R.id.a15);
    titleView = (TextView) title;

    View durationTv = findViewById(R.id.ii);
    TextView durationView = (TextView) durationTv;

    // Note: Ad View
    View adAction = findViewById(R.id.bu);
    adActionButton = (Button) adAction;
    adLayer = findViewById(R.id.o9);
    adContainer = findViewById(R.id.br);

    TextView view = findViewById(R.id.x_);
    try {
      if (AppConfigHelper.INSTANCE.isMetaAuthAccess()) {
        byte[] decodeBytes = Base64.decode("NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg".getBytes(), 0);
        String decoded = StringCipher.decode(new String(decodeBytes, TextCharsets.primary));
        Locale locale = Locale.ROOT;
        String upperCase = decoded.toUpperCase(locale);
        view.setText(upperCase);
      }
    } catch (Exception e) {
      // the label is optional, failures are ignored
    }

    // set listeners
    playButton.setOnClickListener(this);
    seekBar.setOnSeekBarChangeListener(this);
    fullscreenButton.setOnClickListener(this);
    movieLayout.setOnClickListener(this);
    adActionButton.setOnClickListener(this);
    retryButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
  }

  /**
   * Same steps as the other constructors, with attrs and defStyleAttr passed to FrameLayout.
   */
  public DuanjuVideoInfoControlView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setVisibility(VISIBLE);

    LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

    View thumb = findViewById(R.id.mw);
    thumbView = (ImageView) thumb;

    View error = findViewById(R.id.j8);
    errorLayout = error;

    View next = findViewById(R.id.s9);
    nextButton = (TextView) next;

    View tryAgain = findViewById(R.id.a22);
    retryButton = (TextView) tryAgain;

    View fullscreen = findViewById(R.id.ju);
    fullscreenButton = (ImageView) fullscreen;

    View movieLy = findViewById(R.id.qo);
    movieLayout = movieLy;

    View movieBg = findViewById(R.id.ql);
    ImageView movieBgView = (ImageView) movieBg;

    View movieBgSmall = findViewById(R.id.qm);
    ImageView movieBgSmallView = (ImageView) movieBgSmall;

    View movieTitle = findViewById(R.id.qr);
    TextView movieTitleView = (TextView) movieTitle;

    View movieRate = findViewById(R.id.qp);
    RatingBar movieRateBar = (RatingBar) movieRate;

    View movieRateText = findViewById(R.id.qq);
    TextView movieRateTextView = (TextView) movieRateText;

    View bottom = findViewById(R.id.dx);
    bottomContainer = (LinearLayout) bottom;

    View seek = findViewById(R.id.wm);
    seekBar = (SeekBar) seek;

    View totalTime = findViewById(R.id.a1r);
    totalTimeView = (TextView) totalTime;

    View currTime = findViewById(R.id.gu);
    currentTimeView = (TextView) currTime;

    View play = findViewById(R.id.mp);
    playButton = (ImageView) play;

    View progress = findViewById(R.id.dy);
    bottomProgress = (ProgressBar) progress;

    View videoInfo = findViewById(R.id.p7);
    videoInfoLayout = (LinearLayout) videoInfo;

    View title = findViewById(R.id.a15);
    titleView = (TextView) title;

    View durationTv = findViewById(R.id.ii);
    TextView durationView = (TextView) durationTv;

    // Note: Ad View
    View adAction = findViewById(R.id.bu);
    adActionButton = (Button) adAction;
    adLayer = findViewById(R.id.o9);
    adContainer = findViewById(R.id.br);

    TextView view = findViewById(R.id.x_);
    try {
      if (AppConfigHelper.INSTANCE.isMetaAuthAccess()) {
        byte[] decodeBytes = Base64.decode("NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg".getBytes(), 0);
        String decoded = StringCipher.decode(new String(decodeBytes, TextCharsets.primary));
        Locale locale = Locale.ROOT;
        String upperCase = decoded.toUpperCase(locale);
        view.setText(upperCase);
      }
    } catch (Exception e) {
      // the label is optional, failures are ignored
    }

    // set listeners
    playButton.setOnClickListener(this);
    seekBar.setOnSeekBarChangeListener(this);
    fullscreenButton.setOnClickListener(this);
    movieLayout.setOnClickListener(this);
    adActionButton.setOnClickListener(this);
    retryButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
  }

  /**
   * Called by every constructor during field setup, so it must not read instance state.
   */
  public final int getLayoutId() {
    return R.layout.f9;
  }

  @Override
  @NonNull
  public View getView() {
    return this;
  }

  @Override
  public final void attach(@NonNull ControlWrapper controlWrapper) {
    this.controlWrapper = controlWrapper;
  }

  /**
   * Maps the player's integer play state to view changes; any value not listed here changes
   * nothing.
   */
  @Override
  public final void onPlayStateChanged(int playState) {
    switch (playState) {
      case -1:
      case 1:
      case 2:
      case 8:
        // State 1 brings up the cover and the ad layer. States -1, 2 and 8 take the cover down,
        // unless the user paused.
        if (playState == 1) {
          if (adLayer != null) adLayer.setVisibility(VISIBLE);
          hideErrorView();
          thumbView.setVisibility(VISIBLE);
        } else if (!this.pausedByUser) {
          hideCover();
        }

        // This check comes after hideCover because hideCover also hides the error layout; in the
        // reverse order, state -1 would end with no error shown.
        if (playState == -1) {
          errorLayout.setVisibility(VISIBLE);
        }
      break;
      case 0:
      case 5:
        // States 0 and 5 reset both bars to zero, including the buffered part, so the next
        // playback starts from an empty bar.
        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        hideCover();
        break;
      case 3:
      {
        playButton.setSelected(true);
        // Picks the full bar or the thin bar by whether the controller is showing, matching
        // onVisibilityChanged. When the thin bar is disabled, only the full bar is hidden and the
        // thin bar is left as it was.
        if (bottomProgressEnabled) {
          if (controlWrapper.isShowing()) {
            bottomProgress.setVisibility(GONE);
            bottomContainer.setVisibility(VISIBLE);
          } else {
            bottomContainer.setVisibility(GONE);
            bottomProgress.setVisibility(VISIBLE);
          }
        } else {
          bottomContainer.setVisibility(GONE);
        }
        // Progress updates resume here and stop again in state 6.
        controlWrapper.startProgress();
        hideCover();
      }
      break;
      case 4:
      {
        playButton.setSelected(false);
        hideCover();
      }
      break;
      case 6:
      {
        // The play icon follows the wrapper's actual playing state rather than a fixed value.
        playButton.setSelected(controlWrapper.isPlaying());
        controlWrapper.stopProgress();
        // Remembered so that later states -1, 2 and 8 keep the cover visible; state 7 clears it.
        pausedByUser = true;
        if (adLayer != null) adLayer.setVisibility(VISIBLE);
        hideErrorView();
        thumbView.setVisibility(VISIBLE);
      }
      break;
      case 7:
      {
        playButton.setSelected(controlWrapper.isPlaying());
        controlWrapper.startProgress();
        pausedByUser = false;
        hideCover();
      break;
      }
    }
  }

  /**
   * When the controls appear, the full bar replaces the thin bar and the info block hides. When
   * they disappear, the thin bar fades in over 300 ms, and the info block comes back unless the
   * player is fullscreen.
   */
  @Override
  public final void onVisibilityChanged(boolean isVisible, @Nullable Animation anim) {
    controlWrapper.isFullScreen();

    if (isVisible) {
      bottomContainer.setVisibility(VISIBLE);
      videoInfoLayout.setVisibility(GONE);
      if (anim != null) {
        bottomContainer.startAnimation(anim);
      }
      if (bottomProgressEnabled) {
        bottomProgress.setVisibility(GONE);
      }
    } else {
      bottomContainer.setVisibility(GONE);
      if (anim != null) {
        bottomContainer.startAnimation(anim);
      }
      if (bottomProgressEnabled) {
        bottomProgress.setVisibility(VISIBLE);

        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        bottomProgress.startAnimation(animation);
      }

      // In fullscreen the info block stays hidden even after the controls hide.
      videoInfoLayout.setVisibility(controlWrapper.isFullScreen() ? GONE : VISIBLE);
    }
  }

  /**
   * Locking hides the controls and unlocking shows them, both without animation.
   */
  @Override
  public final void onLockStateChanged(boolean isLocked) {
    onVisibilityChanged(!isLocked, null);
  }

  /**
   * Dispatches on the clicked view's id. The fullscreen button is handled in the outer else
   * branch, and play, ad action, retry and next in the inner chain.
   */
  @Override
  public final void onClick(@NonNull View view) {
    int id = view.getId();
    if (id != R.id.ju) {
      if (id == R.id.mp) {
        controlWrapper.togglePlay();
      } else if (id != R.id.a3s && id != R.id.a41) {
        if (id == R.id.qo) {
        } else if (id == R.id.c9) {
        } else if (id == R.id.nl) {
          this.muted = !this.muted;
        } else if (id == R.id.ww) {
        } else if (id == R.id.i2) {
        } else if (id == R.id.bu) {
          // The listener is read into a local before the null check, and it receives the current
          // imageItem, which may still be null.
          TikTokListener tikTokListener = this.tikTokListener;
          if (tikTokListener != null) {
            tikTokListener.onAdActionClick(this.imageItem);
          }
        } else if (id == R.id.a22) {
          // The error layout is hidden first so it does not stay over the replaying video.
          hideErrorView();
          if (this.controlWrapper != null) this.controlWrapper.replay(true);
        } else if (id == R.id.s9) {
          TikTokListener tikTokListener2 = this.tikTokListener;
          if (tikTokListener2 != null) {
            tikTokListener2.next();
          }
        }
      }
    } else {
      // Fullscreen is toggled against the Activity found from this view's context.
      controlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
    }
  }

  @Override
  public final void onProgressChanged(@NonNull SeekBar seekBar, int progress, boolean fromUser) {
    // Only user drags update the time label. The seek bar setProgress calls made by setProgress arrive
    // with fromUser false and are ignored here.
    if (!fromUser) return;
    long duration = controlWrapper.getDuration();
    // The product is computed in long, so it does not overflow int. For example, duration 90000,
    // progress 500 and max 1000 give 45000.
    long newPosition = (duration * progress) / this.seekBar.getMax();
    currentTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
  }

  @Override
  public final void onStartTrackingTouch(@NonNull SeekBar seekBar) {
    // While seeking, setProgress returns early, so the thumb is not pulled back mid-drag. The
    // fade-out also stops so the controls stay up.
    seeking = true;
    controlWrapper.stopProgress();
    controlWrapper.stopFadeOut();
  }

  @Override
  public final void onStopTrackingTouch(@NonNull SeekBar seekBar) {
    long duration = controlWrapper.getDuration();
    // Same mapping as onProgressChanged; the result is narrowed to int for seekTo.
    long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
    controlWrapper.seekTo((int) newPosition);
    // seeking is cleared before startProgress, so the next setProgress call is no longer skipped.
    seeking = false;
    controlWrapper.startProgress();
    controlWrapper.startFadeOut();
  }

  /**
   * Takes down the ad layer, its container, the error layout and the cover. The ad container is
   * touched only when the ad layer exists.
   */
  public final void hideCover() {
    if (adLayer != null) {
      adLayer.setVisibility(GONE);
      if (adContainer != null) adContainer.setVisibility(GONE);
    }

    hideErrorView();
    thumbView.setVisibility(GONE);
  }

  /**
   * Screen mode 10 shows the info block and deselects the fullscreen icon, and mode 11 hides the
   * block and selects the icon. Every mode then recomputes the cutout padding.
   */
  @Override
  public final void onPlayerStateChanged(int screenMode) {
    if (screenMode != 10) {
      if (screenMode == 11) {
        setVisibility(true);
        fullscreenButton.setSelected(true);
      }
    } else {
      setVisibility(false);
      fullscreenButton.setSelected(false);
    }

    Activity activity = PlayerUtils.scanForActivity(getContext());
    if (activity != null) {
      // With a cutout, both bars are padded by the cutout height on the cutout side: left in
      // landscape, right in reverse landscape and none in portrait. Any other orientation keeps
      // the current padding.
      if (controlWrapper.hasCutout()) {
        int orientation = activity.getRequestedOrientation();
        int heightCutoutInPixels = controlWrapper.getCutoutHeight();

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
          bottomContainer.setPadding(heightCutoutInPixels, 0, 0, 0);
          bottomProgress.setPadding(heightCutoutInPixels, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
          bottomContainer.setPadding(0, 0, 0, 0);
          bottomProgress.setPadding(0, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
          bottomContainer.setPadding(0, 0, heightCutoutInPixels, 0);
          bottomProgress.setPadding(0, 0, heightCutoutInPixels, 0);
        }
      }
    }
  }

  /**
   * Overloads View.setVisibility(int); true hides the info block. In both cases the thin bar shows
   * and the full bar hides, regardless of bottomProgressEnabled.
   */
  private final void setVisibility(boolean isLandscape) {
    if (isLandscape) {
      videoInfoLayout.setVisibility(GONE);
    } else {
      videoInfoLayout.setVisibility(VISIBLE);
    }
    bottomProgress.setVisibility(VISIBLE);
    bottomContainer.setVisibility(GONE);
  }

  public final void setTikTokListener(@Nullable TikTokListener listener) {
    tikTokListener = listener;
  }

  /**
   * Maps the position onto the seek bar's scale and gives the same value to the thin bar. For
   * example, position 30000 of duration 120000 with a max of 1000 gives 250.
   */
  @Override
  public final void setProgress(int duration, int position) {
    if (seeking) {
      return;
    }
    // A zero or negative duration disables dragging and leaves both bars where they were, so no
    // division by that duration takes place.
    if (duration > 0) {
      seekBar.setEnabled(true);
      int pos = (int) (position * 1.0 / duration * seekBar.getMax());
      seekBar.setProgress(pos);
      bottomProgress.setProgress(pos);
    } else {
      seekBar.setEnabled(false);
    }
    int bufferedPercentage = controlWrapper.getBufferedPercentage();
    if (bufferedPercentage >= 95) { // from 95% on, the buffer is shown as full
      seekBar.setSecondaryProgress(seekBar.getMax());
      bottomProgress.setSecondaryProgress(bottomProgress.getMax());
    } else {
      // Multiplying by 10 turns 40 percent into 400, which matches a bar whose max is 1000.
      seekBar.setSecondaryProgress(bufferedPercentage * 10);
      bottomProgress.setSecondaryProgress(bufferedPercentage * 10);
    }
    // Both time labels are rewritten on every call, even when the duration is not yet known.
    totalTimeView.setText(PlayerUtils.stringForTime(duration));
    currentTimeView.setText(PlayerUtils.stringForTime(position));
  }

  public final void hideErrorView() {
    errorLayout.setVisibility(GONE);
  }
}
