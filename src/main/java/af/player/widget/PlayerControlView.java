/*
 * Acts as a video player's control overlay: it inflates one layout, binds its child views, and
 * turns taps, seek-bar drags and player callbacks into changes on screen. Playback commands such
 * as toggling play, seeking, replaying and full screen go to the ControlWrapper handed over
 * through attach. App-level actions go to the PlayerListener as integer event codes, each carrying
 * mediaItem. onPlayStateChanged switches the thumbnail, play button, error, ad and movie panels
 * and the two progress bars for each state, and setProgress keeps both bars and the time labels
 * current. attach must come before any callback that reads controlWrapper through
 * Intrinsics.checkNotNull, because that check throws while the field is null.
 */
package af.player.widget;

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

import anime.free.hd.R;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import unnamed.AppConfigHelper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import unnamed.DelayedVideoAction;
import unnamed.ImageItem;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PlayerListener;
import unnamed.StringUtils;
import unnamed.StringCipher;
import unnamed.TextCharsets;
import unnamed.Video;
import xyz.doikki.videoplayer.util.PlayerUtils;

public final class PlayerControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView thumbView;
    public View errorLayout;
    public TextView nextButton;
    public TextView tryAgainText;
    public ImageView playButton;
    public ImageView fullscreenButton;
    public View movieLayout;
    public ImageView movieBgView;
    public ImageView movieBgSmallView;
    public TextView movieTitleView;
    public RatingBar movieRateBar;
    public TextView movieRateText;
    public View rightLayout;
    public LinearLayout bottomContainer;
    public ImageView playIcon;
    public SeekBar seekBar;
    public ProgressBar bottomProgressBar;
    public TextView currentTimeView, totalTimeView;
    public View speedView, playListView;
    public LinearLayout videoInfoLayout;
    public ImageView likeIcon;
    public TextView downloadView, titleView, durationView;
    /**
     * liked flips on each tap of likeIcon. ended is set by play state 6 and cleared only by state
     * 7. seeking is true from onStartTrackingTouch until onStopTrackingTouch and makes setProgress
     * return early. showBottomProgress starts true; state 3 and onVisibilityChanged read it, and
     * nothing in this class writes it again.
     */
    public boolean liked, ended, seeking, showBottomProgress = true;
    /**
     * Set only through attach. Most callbacks pass it to Intrinsics.checkNotNull, which throws
     * while it is still null; the play-button, try-again and full-screen taps test for null
     * instead.
     */
    public ControlWrapper controlWrapper;
    /**
     * Receives the integer event codes from onClick, plus onSpeedClick, onAdAction and next. While
     * it is null, the taps that need it do nothing.
     */
    public PlayerListener listener;
    /**
     * Lifecycle that bounds the delayed timer started in play state 3; while it is null, no timer
     * is started.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Sent with every listener event and read by play state 3 to fill the movie panel. This class
     * never assigns it, so events carry null until a caller sets it.
     */
    public Video mediaItem;
    /**
     * Looked up without a null check, so it can be null if the layout lacks R.id.o9; every use
     * below tests it first.
     */
    public View adLayout;
    public Button adActionButton;
    public FrameLayout adContainer;
    /**
     * Passed as-is to onAdAction when adActionButton is tapped; this class never assigns it.
     */
    public ImageItem currentItem;
    /**
     * Holds the subscription from the most recent 4 second timer in play state 3.
     */
    public Disposable loadDisposable;

    /**
     * Stores the listener that onClick reports to; passing null makes those taps silent.
     */
    public final void setTikTokListener(PlayerListener listener) {
        this.listener = listener;
        Objects.requireNonNull(Timber.Forest);
    }

    /**
     * Layout resource inflated by all three constructors before any view lookup, so it must
     * contain every id they search for.
     */
    public final int getLayoutId() {
        return R.layout.fh;
    }

    /**
     * Builds the overlay from code. The view lookups, listener wiring and label setup here are
     * repeated in the two constructors below, so a change to any of them must be made in all
     * three.
     */
    public PlayerControlView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // VISIBLE is an int, so this calls View.setVisibility(int) and not the private boolean
        // overload declared further down.
        this.setVisibility(VISIBLE);
        // attachToRoot is true, so the inflated children become children of this FrameLayout, and
        // the findViewById calls below search only inside it.
        LayoutInflater.from(this.getContext()).inflate(this.getLayoutId(), this, true);
        View foundView = this.findViewById(R.id.mw);
        // Each Intrinsics check throws if the layout has no view with that id, so a missing id
        // makes construction fail right away instead of causing a later null dereference.
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_thumb)");
        this.thumbView = (ImageView) foundView;
        foundView = this.findViewById(R.id.j8);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.errorLy)");
        this.errorLayout = foundView;
        foundView = this.findViewById(R.id.s9);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.next)");
        this.nextButton = (TextView) foundView;
        foundView = this.findViewById(R.id.a22);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.try_again)");
        this.tryAgainText = (TextView) foundView;
        foundView = this.findViewById(R.id.tm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.play_btn)");
        this.playButton = (ImageView) foundView;
        foundView = this.findViewById(R.id.ju);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.fullscreen)");
        this.fullscreenButton = (ImageView) foundView;
        foundView = this.findViewById(R.id.qo);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_ly)");
        this.movieLayout = foundView;
        foundView = this.findViewById(R.id.ql);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_bg)");
        this.movieBgView = (ImageView) foundView;
        foundView = this.findViewById(R.id.qm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_bg_small)");
        this.movieBgSmallView = (ImageView) foundView;
        foundView = this.findViewById(R.id.qr);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_title)");
        this.movieTitleView = (TextView) foundView;
        foundView = this.findViewById(R.id.qp);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_rate)");
        this.movieRateBar = (RatingBar) foundView;
        foundView = this.findViewById(R.id.qq);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_rate_text)");
        this.movieRateText = (TextView) foundView;
        foundView = this.findViewById(R.id.v0);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.rightLy)");
        this.rightLayout = foundView;
        foundView = this.findViewById(R.id.dx);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.bottom_container)");
        this.bottomContainer = (LinearLayout) foundView;
        foundView = this.findViewById(R.id.wm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.seekBar)");
        this.seekBar = (SeekBar) foundView;
        foundView = this.findViewById(R.id.a1r);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.total_time)");
        this.totalTimeView = (TextView) foundView;
        foundView = this.findViewById(R.id.gu);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.curr_time)");
        this.currentTimeView = (TextView) foundView;
        foundView = this.findViewById(R.id.mp);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_play)");
        this.playIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.dy);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.bottom_progress)");
        this.bottomProgressBar = (ProgressBar) foundView;
        foundView = this.findViewById(R.id.xy);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.speed)");
        this.speedView = foundView;
        foundView = this.findViewById(R.id.to);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.play_list)");
        this.playListView = foundView;
        foundView = this.findViewById(R.id.p7);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.ly_video_info)");
        this.videoInfoLayout = (LinearLayout) foundView;
        foundView = this.findViewById(R.id.a15);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.title)");
        this.titleView = (TextView) foundView;
        foundView = this.findViewById(R.id.ii);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.duration_tv)");
        this.durationView = (TextView) foundView;
        foundView = this.findViewById(R.id.nl);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.like)");
        this.likeIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.i2);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.download)");
        this.downloadView = (TextView) foundView;
        foundView = this.findViewById(R.id.bu);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.ad_action_button)");
        this.adActionButton = (Button) foundView;
        // Unlike the lookups above, these two are not checked and may stay null; hideAdAndError
        // and onPlayStateChanged test adLayout before using it.
        this.adLayout = this.findViewById(R.id.o9);
        this.adContainer = (FrameLayout) this.findViewById(R.id.br);
        // Every clickable child reports to the one onClick below, which tells them apart by view
        // id; the seek bar reports to the three tracking callbacks.
        this.likeIcon.setOnClickListener((View.OnClickListener) this);
        this.speedView.setOnClickListener((View.OnClickListener) this);
        this.downloadView.setOnClickListener((View.OnClickListener) this);
        this.playListView.setOnClickListener((View.OnClickListener) this);
        this.playIcon.setOnClickListener((View.OnClickListener) this);
        this.seekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) this);
        this.fullscreenButton.setOnClickListener((View.OnClickListener) this);
        this.movieLayout.setOnClickListener((View.OnClickListener) this);
        this.adActionButton.setOnClickListener((View.OnClickListener) this);
        this.playButton.setOnClickListener((View.OnClickListener) this);
        this.tryAgainText.setOnClickListener((View.OnClickListener) this);
        this.nextButton.setOnClickListener((View.OnClickListener) this);
        // metaView is not null-checked, but its only use is inside the try, so a missing view ends
        // up in the catch just as a decoding or decryption failure does.
        TextView metaView = this.findViewById(R.id.x_);
        // Shows the decoded label only when meta auth access is enabled
        try {
            if (AppConfigHelper.INSTANCE.isMetaAuthAccess()) {
                // The Base64 bytes become a string in TextCharsets.defaultCharset, and
                // StringCipher.decrypt turns that string into the label text.
                byte[] decoded = Base64.decode("NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg".getBytes(), Base64.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(\"NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg\")");
                String text = StringCipher.decrypt(new String(decoded, TextCharsets.defaultCharset));
                // Locale.ROOT makes the upper-casing independent of the device language; under a
                // Turkish locale, for example, "i" would become a dotted capital "İ", while ROOT
                // gives "I".
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String upperText = text.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperText, "this as java.lang.String).toUpperCase(locale)");
                metaView.setText(upperText);
            }
        } catch (Exception e) {
            // Any exception from the check, the decoding or setText is swallowed, so the view is
            // still built and the label keeps its layout text.
            Objects.requireNonNull(Timber.Forest);
        }
    }

    /**
     * XML-inflation constructor: attrs goes to the FrameLayout super call, and everything after
     * that matches the one-argument constructor step for step.
     */
    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setVisibility(VISIBLE);
        LayoutInflater.from(this.getContext()).inflate(this.getLayoutId(), this, true);
        // Same id lookups and non-null checks as the first constructor; a missing id throws here
        // as well.
        View foundView = this.findViewById(R.id.mw);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_thumb)");
        this.thumbView = (ImageView) foundView;
        foundView = this.findViewById(R.id.j8);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.errorLy)");
        this.errorLayout = foundView;
        foundView = this.findViewById(R.id.s9);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.next)");
        this.nextButton = (TextView) foundView;
        foundView = this.findViewById(R.id.a22);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.try_again)");
        this.tryAgainText = (TextView) foundView;
        foundView = this.findViewById(R.id.tm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.play_btn)");
        this.playButton = (ImageView) foundView;
        foundView = this.findViewById(R.id.ju);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.fullscreen)");
        this.fullscreenButton = (ImageView) foundView;
        foundView = this.findViewById(R.id.qo);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_ly)");
        this.movieLayout = foundView;
        foundView = this.findViewById(R.id.ql);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_bg)");
        this.movieBgView = (ImageView) foundView;
        foundView = this.findViewById(R.id.qm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_bg_small)");
        this.movieBgSmallView = (ImageView) foundView;
        foundView = this.findViewById(R.id.qr);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_title)");
        this.movieTitleView = (TextView) foundView;
        foundView = this.findViewById(R.id.qp);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_rate)");
        this.movieRateBar = (RatingBar) foundView;
        foundView = this.findViewById(R.id.qq);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_rate_text)");
        this.movieRateText = (TextView) foundView;
        foundView = this.findViewById(R.id.v0);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.rightLy)");
        this.rightLayout = foundView;
        foundView = this.findViewById(R.id.dx);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.bottom_container)");
        this.bottomContainer = (LinearLayout) foundView;
        foundView = this.findViewById(R.id.wm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.seekBar)");
        this.seekBar = (SeekBar) foundView;
        foundView = this.findViewById(R.id.a1r);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.total_time)");
        this.totalTimeView = (TextView) foundView;
        foundView = this.findViewById(R.id.gu);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.curr_time)");
        this.currentTimeView = (TextView) foundView;
        foundView = this.findViewById(R.id.mp);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_play)");
        this.playIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.dy);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.bottom_progress)");
        this.bottomProgressBar = (ProgressBar) foundView;
        foundView = this.findViewById(R.id.xy);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.speed)");
        this.speedView = foundView;
        foundView = this.findViewById(R.id.to);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.play_list)");
        this.playListView = foundView;
        foundView = this.findViewById(R.id.p7);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.ly_video_info)");
        this.videoInfoLayout = (LinearLayout) foundView;
        foundView = this.findViewById(R.id.a15);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.title)");
        this.titleView = (TextView) foundView;
        foundView = this.findViewById(R.id.ii);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.duration_tv)");
        this.durationView = (TextView) foundView;
        foundView = this.findViewById(R.id.nl);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.like)");
        this.likeIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.i2);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.download)");
        this.downloadView = (TextView) foundView;
        foundView = this.findViewById(R.id.bu);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.ad_action_button)");
        this.adActionButton = (Button) foundView;
        // adLayout and adContainer again skip the check and may be null.
        this.adLayout = this.findViewById(R.id.o9);
        this.adContainer = (FrameLayout) this.findViewById(R.id.br);
        this.likeIcon.setOnClickListener((View.OnClickListener) this);
        this.speedView.setOnClickListener((View.OnClickListener) this);
        this.downloadView.setOnClickListener((View.OnClickListener) this);
        this.playListView.setOnClickListener((View.OnClickListener) this);
        this.playIcon.setOnClickListener((View.OnClickListener) this);
        this.seekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) this);
        this.fullscreenButton.setOnClickListener((View.OnClickListener) this);
        this.movieLayout.setOnClickListener((View.OnClickListener) this);
        this.adActionButton.setOnClickListener((View.OnClickListener) this);
        this.playButton.setOnClickListener((View.OnClickListener) this);
        this.tryAgainText.setOnClickListener((View.OnClickListener) this);
        this.nextButton.setOnClickListener((View.OnClickListener) this);
        // A missing metaView or any failure while building the label is again caught below, so
        // construction still completes.
        TextView metaView = this.findViewById(R.id.x_);
        // Shows the decoded label only when meta auth access is enabled
        try {
            if (AppConfigHelper.INSTANCE.isMetaAuthAccess()) {
                byte[] decoded = Base64.decode("NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg".getBytes(), Base64.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(\"NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg\")");
                String text = StringCipher.decrypt(new String(decoded, TextCharsets.defaultCharset));
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                // Locale.ROOT keeps the upper-cased label the same on every device language.
                String upperText = text.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperText, "this as java.lang.String).toUpperCase(locale)");
                metaView.setText(upperText);
            }
        } catch (Exception e) {
            Objects.requireNonNull(Timber.Forest);
        }
    }

    /**
     * Constructor used with a default style attribute: attrs and defStyleAttr go to super, and the
     * body repeats the first constructor exactly.
     */
    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setVisibility(VISIBLE);
        LayoutInflater.from(this.getContext()).inflate(this.getLayoutId(), this, true);
        // Same lookups and non-null checks as the other two constructors.
        View foundView = this.findViewById(R.id.mw);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_thumb)");
        this.thumbView = (ImageView) foundView;
        foundView = this.findViewById(R.id.j8);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.errorLy)");
        this.errorLayout = foundView;
        foundView = this.findViewById(R.id.s9);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.next)");
        this.nextButton = (TextView) foundView;
        foundView = this.findViewById(R.id.a22);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.try_again)");
        this.tryAgainText = (TextView) foundView;
        foundView = this.findViewById(R.id.tm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.play_btn)");
        this.playButton = (ImageView) foundView;
        foundView = this.findViewById(R.id.ju);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.fullscreen)");
        this.fullscreenButton = (ImageView) foundView;
        foundView = this.findViewById(R.id.qo);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_ly)");
        this.movieLayout = foundView;
        foundView = this.findViewById(R.id.ql);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_bg)");
        this.movieBgView = (ImageView) foundView;
        foundView = this.findViewById(R.id.qm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_bg_small)");
        this.movieBgSmallView = (ImageView) foundView;
        foundView = this.findViewById(R.id.qr);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_title)");
        this.movieTitleView = (TextView) foundView;
        foundView = this.findViewById(R.id.qp);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_rate)");
        this.movieRateBar = (RatingBar) foundView;
        foundView = this.findViewById(R.id.qq);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.movie_rate_text)");
        this.movieRateText = (TextView) foundView;
        foundView = this.findViewById(R.id.v0);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.rightLy)");
        this.rightLayout = foundView;
        foundView = this.findViewById(R.id.dx);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.bottom_container)");
        this.bottomContainer = (LinearLayout) foundView;
        foundView = this.findViewById(R.id.wm);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.seekBar)");
        this.seekBar = (SeekBar) foundView;
        foundView = this.findViewById(R.id.a1r);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.total_time)");
        this.totalTimeView = (TextView) foundView;
        foundView = this.findViewById(R.id.gu);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.curr_time)");
        this.currentTimeView = (TextView) foundView;
        foundView = this.findViewById(R.id.mp);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_play)");
        this.playIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.dy);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.bottom_progress)");
        this.bottomProgressBar = (ProgressBar) foundView;
        foundView = this.findViewById(R.id.xy);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.speed)");
        this.speedView = foundView;
        foundView = this.findViewById(R.id.to);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.play_list)");
        this.playListView = foundView;
        foundView = this.findViewById(R.id.p7);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.ly_video_info)");
        this.videoInfoLayout = (LinearLayout) foundView;
        foundView = this.findViewById(R.id.a15);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.title)");
        this.titleView = (TextView) foundView;
        foundView = this.findViewById(R.id.ii);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.duration_tv)");
        this.durationView = (TextView) foundView;
        foundView = this.findViewById(R.id.nl);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.like)");
        this.likeIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.i2);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.download)");
        this.downloadView = (TextView) foundView;
        foundView = this.findViewById(R.id.bu);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.ad_action_button)");
        this.adActionButton = (Button) foundView;
        // May be null here too; callers test before use.
        this.adLayout = this.findViewById(R.id.o9);
        this.adContainer = (FrameLayout) this.findViewById(R.id.br);
        this.likeIcon.setOnClickListener((View.OnClickListener) this);
        this.speedView.setOnClickListener((View.OnClickListener) this);
        this.downloadView.setOnClickListener((View.OnClickListener) this);
        this.playListView.setOnClickListener((View.OnClickListener) this);
        this.playIcon.setOnClickListener((View.OnClickListener) this);
        this.seekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) this);
        this.fullscreenButton.setOnClickListener((View.OnClickListener) this);
        this.movieLayout.setOnClickListener((View.OnClickListener) this);
        this.adActionButton.setOnClickListener((View.OnClickListener) this);
        this.playButton.setOnClickListener((View.OnClickListener) this);
        this.tryAgainText.setOnClickListener((View.OnClickListener) this);
        this.nextButton.setOnClickListener((View.OnClickListener) this);
        // Same guarded label setup; errors are swallowed by the catch below.
        TextView metaView = this.findViewById(R.id.x_);
        // Shows the decoded label only when meta auth access is enabled
        try {
            if (AppConfigHelper.INSTANCE.isMetaAuthAccess()) {
                byte[] decoded = Base64.decode("NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg".getBytes(), Base64.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(\"NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg\")");
                String text = StringCipher.decrypt(new String(decoded, TextCharsets.defaultCharset));
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                // Locale.ROOT keeps the result independent of the device language.
                String upperText = text.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperText, "this as java.lang.String).toUpperCase(locale)");
                metaView.setText(upperText);
            }
        } catch (Exception e) {
            Objects.requireNonNull(Timber.Forest);
        }
    }


    /**
     * Private boolean overload, used only by onPlayerStateChanged. It hides videoInfoLayout in
     * full screen (true) and shows it otherwise. In both cases it shows the thin bottomProgressBar
     * and hides bottomContainer, whatever the value of showBottomProgress.
     */
    private void setVisibility(boolean isFullScreen) {
        if (isFullScreen) {
            this.videoInfoLayout.setVisibility(GONE);
        } else {
            this.videoInfoLayout.setVisibility(VISIBLE);
        }

        this.bottomProgressBar.setVisibility(VISIBLE);
        this.bottomContainer.setVisibility(GONE);
    }

    @Override
    public final void attach(ControlWrapper controlWrapper) {
        Intrinsics.checkNotNullParameter(controlWrapper, "controlWrapper");
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8: {
                // In state 1 the ad layout is shown and only the error layout is hidden. In states
                // -1, 2 and 8 both are hidden, unless ended is set, in which case the ad layout
                // stays as it was.
                if (playState == 1) {
                    if (adLayout != null) {
                        adLayout.setVisibility(View.VISIBLE);
                    }
                    hideErrorLayout();
                } else if (!ended) {
                    hideAdAndError();
                }
                // This runs after the hide above, so state -1 always ends with the error layout
                // visible. For example, with ended false, -1 hides the ad and error layouts and
                // then shows the error layout again.
                if (playState == -1) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 0:
            case 5: {
                // Resets both bars, primary and secondary, to 0 and brings back the thumbnail. The
                // ended flag is not touched.
                this.bottomProgressBar.setProgress(0);
                this.bottomProgressBar.setSecondaryProgress(0);
                this.seekBar.setProgress(0);
                this.seekBar.setSecondaryProgress(0);
                thumbView.setVisibility(View.VISIBLE);
                hideAdAndError();
                break;
            }

            case 3: {
                this.thumbView.setVisibility(GONE);
                this.playButton.setVisibility(GONE);
                // A selected playIcon marks the playing look; states 4, 6 and 7 set or clear it
                // again.
                this.playIcon.setSelected(true);
                // With the controls on screen, the full bottomContainer replaces the thin bar;
                // with them off screen, the thin bar replaces it. When showBottomProgress is
                // false, only the container is hidden and the thin bar keeps whatever visibility
                // it had.
                if (showBottomProgress) {
                    ControlWrapper wrapper = this.controlWrapper;
                    // controlWrapper must be set through attach before any state other
                    // than -1, 0, 1, 2, 5 and 8 arrives. The check throws on null.
                    Intrinsics.checkNotNull(wrapper);
                    if (wrapper.isShowing()) {
                        this.bottomProgressBar.setVisibility(GONE);
                        this.bottomContainer.setVisibility(VISIBLE);
                    } else {
                        this.bottomContainer.setVisibility(GONE);
                        this.bottomProgressBar.setVisibility(VISIBLE);
                    }
                } else {
                    this.bottomContainer.setVisibility(GONE);
                }

                ControlWrapper wrapper = this.controlWrapper;
                Intrinsics.checkNotNull(wrapper);
                // Starts the wrapper's periodic progress updates, which are expected to arrive in
                // setProgress.
                wrapper.startProgress();
                // If mediaItem is null, the movie panel keeps whatever state an earlier call left
                // it in.
                Video videoEntity = mediaItem;
                if (videoEntity != null) {
                    // The panel is shown only when the source is 14 or 15 and at least one tag
                    // exists, because tag 0 becomes the title. For example, source 14 with no tags
                    // takes the hiding branch.
                    boolean shouldME = ((videoEntity.getSource() == 14L || videoEntity.getSource() == 15L) && !videoEntity.getTags().isEmpty());
                    if (shouldME) {
                        movieLayout.setVisibility(View.VISIBLE);
                        movieTitleView.setText(videoEntity.getTags().get(0));
                        movieBgView.setVisibility(View.VISIBLE);
                        movieBgSmallView.setVisibility(GONE);
                        // A blank rate hides both rating views. Otherwise the raw text is shown
                        // and the star bar gets half the parsed value: "8.4" becomes 4.2.
                        if (StringUtils.isBlank(videoEntity.getRate())) {
                            movieRateBar.setVisibility(View.GONE);
                            movieRateText.setVisibility(View.GONE);
                        } else {
                            movieRateBar.setVisibility(View.VISIBLE);
                            movieRateText.setVisibility(View.VISIBLE);
                            movieRateText.setText(videoEntity.getRate());
                            try {
                                movieRateBar.setRating(Float.parseFloat(videoEntity.getRate()) / 2);
                            } catch (Exception e) {
                                Objects.requireNonNull(Timber.Forest);
                            }
                        }


                        Collection cover = videoEntity.getCover();
                        // The null and empty test is repeated on a fresh getCover() call before
                        // loading, so a list that is absent or empty loads no image and
                        // movieBgView keeps what it showed before.
                        if (cover != null && !cover.isEmpty()) {
                            Collection covers = videoEntity.getCover();
                            Intrinsics.checkNotNull(covers);
                            if (!covers.isEmpty()) {
                                RequestManager requests = Glide.with(this.getContext());
                                // applyDefaultRequestOptions changes the defaults of this
                                // RequestManager, so the automatic disk-cache strategy applies to
                                // this load as well as to later loads started through the same
                                // manager.
                                requests.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
                                List coverList = videoEntity.getCover();
                                Intrinsics.checkNotNull(coverList);
                                List lastCoverList = videoEntity.getCover();
                                Intrinsics.checkNotNull(lastCoverList);
                                ((RequestBuilder) requests.load((String) coverList.get(lastCoverList.size() - 1))
                                        .placeholder(R.drawable.c1)).into(this.movieBgView);
                            }
                        }
                        // The id is read now, when state 3 arrives, and handed to
                        // DelayedVideoAction together with this view when the timer is subscribed.
                        String id = videoEntity.getId();
                        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
                        if (lifecycleOwner != null) {
                            // 4 second timer handed to DelayedVideoAction, cut off by the owner's
                            // lifecycle: bindToLifecycle ends it at the event that matches the
                            // owner's current one (e.g. ON_PAUSE after ON_RESUME).
                            // loadDisposable is only replaced when a lifecycle owner is set. With
                            // no owner, no timer starts and the field keeps its earlier value.
                            this.loadDisposable = Observable.timer(4L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                    .compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).<Long>bindToLifecycle())
                                    .subscribe(new DelayedVideoAction<>(this, id));
                        }
                    } else {
                        // Leaving the panel also hides both rating views, so a later panel shown
                        // without a rate starts hidden.
                        movieLayout.setVisibility(View.GONE);
                        movieRateBar.setVisibility(View.GONE);
                        movieRateText.setVisibility(View.GONE);
                    }
                }
                // Playing state: the ad and error layouts are hidden last, after the panel has
                // been updated.
                hideAdAndError();
                break;
            }

            case 4: {
                // Icon deselected and the large playButton shown, so the user can resume from the
                // centre of the view.
                ImageView icon = this.playIcon;
                Intrinsics.checkNotNull(icon);
                icon.setSelected(false);
                this.thumbView.setVisibility(GONE);
                this.playButton.setVisibility(VISIBLE);
                hideAdAndError();
                break;
            }

            case 6: {
                // The icon follows the wrapper's current isPlaying() instead of a fixed value, and
                // progress updates stop.
                ControlWrapper wrapper = this.controlWrapper;
                Intrinsics.checkNotNull(wrapper);
                this.playIcon.setSelected(wrapper.isPlaying());
                ControlWrapper progressWrapper = this.controlWrapper;
                Intrinsics.checkNotNull(progressWrapper);
                progressWrapper.stopProgress();
                // ended stays true until state 7, so states -1, 2 and 8 leave the ad layout shown
                // here untouched.
                ended = true;
                if (adLayout != null) {
                    adLayout.setVisibility(View.VISIBLE);
                }
                hideErrorLayout();
                break;
            }

            case 7: {
                ControlWrapper wrapper = this.controlWrapper;
                Intrinsics.checkNotNull(wrapper);
                // Progress updates restart, and clearing ended lets later states hide the ad
                // layout again.
                this.playIcon.setSelected(wrapper.isPlaying());
                ControlWrapper progressWrapper = this.controlWrapper;
                Intrinsics.checkNotNull(progressWrapper);
                progressWrapper.startProgress();
                ended = false;
                hideAdAndError();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
        this.onVisibilityChanged(!isLocked, null);
    }

    public final void hideErrorLayout() {
        this.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onVisibilityChanged(boolean visible, Animation anim) {
        Timber.Forest forest = Timber.Forest;
        ControlWrapper wrapper = this.controlWrapper;
        Intrinsics.checkNotNull(wrapper);
        wrapper.isLocked();
        Objects.requireNonNull(forest);
        // 0 is View.VISIBLE; together with 8 (View.GONE) below, it picks the info layout's
        // visibility.
        int infoVisibility = 0;
        // Controls shown: the container appears, the info layout is hidden, and the thin bar is
        // hidden only when showBottomProgress is true.
        if (visible) {
            bottomContainer.setVisibility(VISIBLE);
            this.videoInfoLayout.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }

            if (showBottomProgress) {
                this.bottomProgressBar.setVisibility(GONE);
            }
        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            // Controls hidden: when showBottomProgress is true, the thin bar comes back with its
            // own 300 ms fade from alpha 0 to 1, separate from any anim passed in.
            if (showBottomProgress) {
                bottomProgressBar.setVisibility(VISIBLE);
                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(300L);
                bottomProgressBar.startAnimation(fadeIn);
            }

            View infoLayout = this.videoInfoLayout;
            ControlWrapper lockWrapper = this.controlWrapper;
            Intrinsics.checkNotNull(lockWrapper);
            // The info layout returns only while the wrapper is unlocked; when locked it gets 8
            // (View.GONE).
            infoLayout.setVisibility(lockWrapper.isLocked() ? 8 : infoVisibility);
        }

    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // A tap on fullscreenButton (R.id.ju) toggles full screen in the last branch.
        // R.id.a3s and R.id.a41 both go to the final else branch and send event 0.
        if (id != R.id.ju) {
            // playIcon toggles play through the wrapper, which must already be attached because
            // the null check throws; the playButton branch below tests for null instead.
            if (id == R.id.mp) {
                ControlWrapper wrapper = this.controlWrapper;
                Intrinsics.checkNotNull(wrapper);
                wrapper.togglePlay();
            } else if (id != R.id.a3s && id != R.id.a41) {
                // Each listener branch below sends a fixed code with mediaItem: movieLayout sends
                // 2, the play list 7, R.id.c9 4, like 1, R.id.ww 3 and download 5. The speed view
                // calls onSpeedClick instead.
                if (id == R.id.qo) {
                    Objects.requireNonNull(Timber.Forest);
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        Intrinsics.checkNotNull(playerListener);
                        playerListener.onEvent(2, this.mediaItem);
                    }
                } else if (id == R.id.to) {
                    Objects.requireNonNull(Timber.Forest);
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        Intrinsics.checkNotNull(playerListener);
                        playerListener.onEvent(7, this.mediaItem);
                    }
                } else if (id == R.id.xy) {
                    Objects.requireNonNull(Timber.Forest);
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        Intrinsics.checkNotNull(playerListener);
                        playerListener.onSpeedClick();
                    }
                } else if (id == R.id.c9) {
                    Objects.requireNonNull(Timber.Forest);
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        Intrinsics.checkNotNull(playerListener);
                        playerListener.onEvent(4, this.mediaItem);
                    }
                } else if (id == R.id.nl) {
                    // The event is sent before liked flips. The flip and the icon change happen
                    // even when no listener is set, so the icon can change with nobody told.
                    Objects.requireNonNull(Timber.Forest);
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        Intrinsics.checkNotNull(playerListener);
                        playerListener.onEvent(1, this.mediaItem);
                    }
                    if (this.liked) {
                        this.liked = false;
                        this.likeIcon.setImageResource(R.drawable.hy);
                    } else {
                        this.liked = true;
                        this.likeIcon.setImageResource(R.drawable.hz);
                    }
                } else if (id == R.id.ww) {
                    Objects.requireNonNull(Timber.Forest);
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        Intrinsics.checkNotNull(playerListener);
                        playerListener.onEvent(3, this.mediaItem);
                    }
                } else if (id == R.id.i2) {
                    Objects.requireNonNull(Timber.Forest);
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        Intrinsics.checkNotNull(playerListener);
                        playerListener.onEvent(5, this.mediaItem);
                    }
                } else if (id == R.id.bu) {
                    // Passes currentItem, which may be null, straight to the listener; no event
                    // code is used for this button.
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        playerListener.onAdAction(this.currentItem);
                    }
                } else if (id == R.id.tm) {
                    // The large centre playButton; the null test means a tap before attach does
                    // nothing instead of throwing.
                    ControlWrapper wrapper = this.controlWrapper;
                    if (wrapper != null) {
                        wrapper.togglePlay();
                    }
                } else if (id == R.id.a22) {
                    // The error layout is hidden before replay(true), so an error raised during the
                    // replay can show it again.
                    hideErrorLayout();
                    ControlWrapper wrapper = this.controlWrapper;
                    if (wrapper != null) {
                        wrapper.replay(true);
                    }
                } else if (id == R.id.s9) {
                    // Hides the error layout before asking the listener for the next item, so the
                    // error layout is gone even when no listener is set.
                    hideErrorLayout();
                    PlayerListener playerListener = this.listener;
                    if (playerListener != null) {
                        Intrinsics.checkNotNull(playerListener);
                        playerListener.next();
                    }
                }
            } else {
                Objects.requireNonNull(Timber.Forest);
                PlayerListener playerListener = this.listener;
                if (playerListener != null) {
                    Intrinsics.checkNotNull(playerListener);
                    playerListener.onEvent(0, this.mediaItem);
                }
            }
        } else {
            // scanForActivity looks for the Activity behind this view's context, and the wrapper
            // uses that Activity to toggle full screen.
            ControlWrapper wrapper = this.controlWrapper;
            if (wrapper != null) {
                wrapper.toggleFullScreen(PlayerUtils.scanForActivity(this.getContext()));
            }
        }

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        if (!fromUser) {
            return;
        }
        ControlWrapper wrapper = this.controlWrapper;
        Intrinsics.checkNotNull(wrapper);
        long duration = wrapper.getDuration();
        // progress times duration is a long product, so long durations do not overflow int before
        // the division. For example, progress 250 of max 1000 with a duration of 120000 gives
        // 30000. A max of 0 would make this division throw.
        long newPosition = progress * duration / this.seekBar.getMax();
        this.currentTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        this.seeking = true;
        ControlWrapper wrapper = this.controlWrapper;
        Intrinsics.checkNotNull(wrapper);
        wrapper.stopProgress();
        wrapper = this.controlWrapper;
        Intrinsics.checkNotNull(wrapper);
        wrapper.stopFadeOut();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ControlWrapper wrapper = this.controlWrapper;
        Intrinsics.checkNotNull(wrapper);
        long duration = wrapper.getDuration();
        // Same mapping as onProgressChanged, using the progress where the drag ended; the result
        // is cast to int for seekTo.
        long newPosition = seekBar.getProgress() * duration / this.seekBar.getMax();
        ControlWrapper seekWrapper = this.controlWrapper;
        Intrinsics.checkNotNull(seekWrapper);
        seekWrapper.seekTo((int) newPosition);
        // seeking is cleared only after seekTo, so no progress update can reset the bar to the old
        // position between the two steps.
        this.seeking = false;
        seekWrapper = this.controlWrapper;
        Intrinsics.checkNotNull(seekWrapper);
        seekWrapper.startProgress();
        seekWrapper = this.controlWrapper;
        Intrinsics.checkNotNull(seekWrapper);
        seekWrapper.startFadeOut();
    }

    @Override
    public final void onPlayerStateChanged(int screenMode) {
        Objects.requireNonNull(Timber.Forest);
        if (screenMode != 10) {
            if (screenMode == 11) {
                setVisibility(true);
                fullscreenButton.setSelected(true);
            }
        } else {
            setVisibility(false);
            fullscreenButton.setSelected(false);
        }
        Activity activity = PlayerUtils.scanForActivity(this.getContext());
        if (activity != null) {
            ControlWrapper wrapper = this.controlWrapper;
            Intrinsics.checkNotNull(wrapper);
            // Padding changes only when an Activity is found and the wrapper reports a cutout. It
            // is based on the requested orientation, not the current one.
            if (wrapper.hasCutout()) {
                int orientation = activity.getRequestedOrientation();
                ControlWrapper cutoutWrapper = this.controlWrapper;
                Intrinsics.checkNotNull(cutoutWrapper);
                int cutoutHeight = cutoutWrapper.getCutoutHeight();
                // Landscape pads both bars on the left by the cutout height, reverse landscape
                // pads them on the right, and portrait clears the padding. Any other requested
                // orientation, such as an unspecified one, leaves the padding as it was.
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                    bottomProgressBar.setPadding(cutoutHeight, 0, 0, 0);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    bottomContainer.setPadding(0, 0, 0, 0);
                    bottomProgressBar.setPadding(0, 0, 0, 0);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                    bottomProgressBar.setPadding(0, 0, cutoutHeight, 0);
                }
            }
        }
    }


    @Override
    public final void setProgress(int duration, int position) {
        if (this.seeking) {
            return;
        }
        if (duration > 0) {
            seekBar.setEnabled(true);
            // The fraction is computed in double before scaling, so integer division cannot round
            // it to 0. For example, position 30000 of duration 120000 with max 1000 gives 250. The
            // same value goes to bottomProgressBar, so the two bars match only when their max
            // values are equal.
            int pos = (int) (1.0 * position / duration * seekBar.getMax());
            seekBar.setProgress(pos);
            bottomProgressBar.setProgress(pos);
        } else {
            // With no known duration, seeking is disabled and the bars keep their last progress.
            seekBar.setEnabled(false);
        }
        ControlWrapper wrapper = this.controlWrapper;
        Intrinsics.checkNotNull(wrapper);
        int percent = wrapper.getBufferedPercentage();
        // At 95 percent or more, both secondary bars are filled to their own max. Below that,
        // percent times 10 is used, so 40 gives 400, which is 40 percent only on a bar whose max
        // is 1000.
        if (percent >= 95) {
            this.seekBar.setSecondaryProgress(this.seekBar.getMax());
            this.bottomProgressBar.setSecondaryProgress(this.bottomProgressBar.getMax());
        } else {
            this.seekBar.setSecondaryProgress(percent * 10);
            this.bottomProgressBar.setSecondaryProgress(percent * 10);
        }
        // Both time labels update on every call, even when duration is 0 or less and the bars were
        // left alone.
        this.totalTimeView.setText(PlayerUtils.stringForTime(duration));
        this.currentTimeView.setText(PlayerUtils.stringForTime(position));
    }

    /**
     * The ad container is hidden only when adLayout exists; the error layout is hidden in every
     * case. Play states use this to clear both overlays together.
     */
    public final void hideAdAndError() {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
            if (this.adContainer != null) {
                this.adContainer.setVisibility(View.GONE);
            }
        }
        hideErrorLayout();
    }

}
