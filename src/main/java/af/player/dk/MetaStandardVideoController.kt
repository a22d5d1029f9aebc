/*
 * Drives a video player overlay built on the gesture controller. setupControls must run once to
 * create and attach the title bar, cover, error, network, speed, banner, loading and ad-countdown
 * components, choosing live or seekable controls by content type. Play-state callbacks then show
 * or hide a loading indicator: showOverlays starts its ad container and 500 ms ticker, and
 * hideOverlays tears them down. Long press and single tap share savedSpeed and isSpeedingUp for a
 * hold-to-2x mode, and double taps check the playState that setPlayState records.
 */
package af.player.dk

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import anime.free.hd.R
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.popup.DoubleClickListener
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import unnamed.AdManager2
import unnamed.AdShowType
import unnamed.AdStyle
import unnamed.AnalyticsHub
import unnamed.AppConfigHelper
import unnamed.ContentType
import unnamed.CoverClickListener
import unnamed.DisplayUtils
import unnamed.FeatureFlags
import unnamed.LoadingTicker
import unnamed.PlayerMetaListener
import unnamed.StringCipher
import unnamed.TextCharsets
import af.player.widget.AdCountdownView
import af.player.widget.BannerAdView
import af.player.widget.ChoiceView
import af.player.widget.ErrorView2
import af.player.widget.LiveView
import af.player.widget.NetworkView
import af.player.widget.PlayerControlView2
import af.player.widget.SpeedOverlay
import af.player.widget.SpeedPanel
import af.player.widget.TitleBar
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.controller.GestureVideoController

class MetaStandardVideoController(context: Context) : GestureVideoController(context), DoubleClickListener {

    /**
     * Speed to restore when a long-press boost ends; only meaningful while isSpeedingUp is true.
     */
    private var savedSpeed = 1.0f
    private var isSpeedingUp = false

    private var titleBar: TitleBar? = null
    private var bottomBar: BannerAdView? = null
    var loadingView: ChoiceView? = null
    /** The play page's name for [loadingView]. */
    val tipsView: ChoiceView? get() = loadingView
    private var speedOverlay: SpeedOverlay? = null
    private var speedPanel: SpeedPanel? = null
    private var networkView: NetworkView? = null
    private var errorView: ErrorView2? = null
    private var coverView: PlayerControlView2? = null
    private var adContainer: FrameLayout? = null
    private var footerText: TextView? = null
    private var loadingIndicator: View? = null
    private var lockButton: ImageView? = null
    /** The ad break between episodes (the detail page's maybeShowAd shows it); made with the controls. */
    var adCountdownView: AdCountdownView? = null

    /**
     * Set only by setTitleText; setupControls puts its title on the bar but leaves this empty, so
     * titleName stays "" until setTitleText is called.
     */
    private var titleText = ""
    private var subscriptions = CompositeDisposable()
    /**
     * Set by play state 6 so that the hiding states -1, 2, 3 and 4 leave the overlay up until
     * state 7 clears it.
     */
    private var keepHidden = false
    /**
     * Last value passed to setPlayState, read by onDoubleTap; starts at INIT_FLAG (0), which
     * blocks double-tap toggling.
     */
    private var playState = INIT_FLAG

    val duration: Long get() = mControlWrapper.duration
    val titleName: String get() = titleText

    override fun getLayoutId(): Int = R.layout.gj

    /**
     * Must run before any method that dereferences lockButton with !!, since they assume this
     * lookup found the view.
     */
    override fun initView() {
        super.initView()

        // Initialize lock button
        lockButton = findViewById(R.id.oe)
        if (lockButton != null) {
            lockButton!!.setOnClickListener(this)
        }
        loadingIndicator = findViewById(R.id.o9)
        footerText = findViewById(R.id.xz)
        adContainer = findViewById(R.id.br)

        val tvFooter: TextView? = findViewById(R.id.x_)
        // Any failure here, such as a missing footer view or a null transform result, is
        // swallowed, and the footer keeps its layout text.
        try {
            if (AppConfigHelper.isMetaAuthAccess()) {
                val base64 = Base64.decode("NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg".toByteArray(), Base64.DEFAULT)
                val md5 = StringCipher.transform(String(base64, TextCharsets.primary))
                tvFooter!!.text = md5!!.uppercase(Locale.ROOT)
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onVisibilityChanged(isShow: Boolean, anim: Animation?) {
        // Outside full screen the lock button is left as onPlayerStateChanged set it (hidden in
        // normal mode).
        if (!mControlWrapper.isFullScreen()) return

        if (isShow) {
            // Showing only animates when the button was gone, so repeated show calls do not
            // restart the animation; hiding always animates.
            if (lockButton!!.visibility == GONE) {
                lockButton!!.visibility = VISIBLE
                anim?.let { lockButton!!.startAnimation(it) }
            }
        } else {
            lockButton!!.visibility = GONE
            anim?.let { lockButton!!.startAnimation(it) }
        }
    }

    override fun onBackPressed(): Boolean {
        // While locked, back shows the controls and a hint and is consumed; in full screen it is
        // handed to stopFullScreen().
        if (mIsLocked) {
            show()
            AnalyticsHub.showHint(R.string.dkplayer_lock_tip)
            return true
        } else if (mControlWrapper.isFullScreen()) {
            return stopFullScreen()
        }
        return false
    }

    override fun onLockStateChanged(locked: Boolean) {
        // Only the selected state and a message change here; visibility is handled by
        // onVisibilityChanged and onPlayerStateChanged.
        if (locked) {
            lockButton!!.isSelected = true
            AnalyticsHub.showMessage(R.string.dkplayer_locked)
        } else {
            lockButton!!.isSelected = false
            AnalyticsHub.showMessage(R.string.dkplayer_unlocked)
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        when (playState) {
            -1, 2, 3, 4, 7 -> {
                if (playState == 7) keepHidden = false
                if (!keepHidden) hideOverlays()
            }

            // State 0 and state 5 hide regardless of keepHidden but do not reset it.
            0 -> {
                lockButton!!.isSelected = false
                hideOverlays()
            }

            // Both show the overlay; only 6 sets keepHidden, so after 1 the next state from the
            // first group hides it again.
            1, 6 -> {
                showOverlays()
                if (playState == 6) keepHidden = true
            }

            5 -> {
                hideOverlays()
                lockButton!!.visibility = GONE
                lockButton!!.isSelected = false
            }
        }
    }

    override fun onPlayerStateChanged(orientation: Int) {
        super.onPlayerStateChanged(orientation)
        if (orientation == 10) {
            // Normal (non full screen) mode: fill the parent and hide the lock button
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            lockButton!!.visibility = GONE
        } else if (orientation == 11) {
            // Full screen: the lock button follows the controller visibility
            if (mShowing) {
                lockButton!!.visibility = VISIBLE
            } else {
                lockButton!!.visibility = GONE
            }
        }
        // The margins apply in every player state, including normal mode where the button is
        // hidden.
        if (mActivity != null && hasCutout()) {
            val requestedOrientation = mActivity!!.requestedOrientation
            val cutoutHeight = getCutoutHeight()
            // Example: with a cutout height of 80 px and 24 dp converting to 72 px, landscape
            // gives 152 px left and right margins, while reverse landscape and portrait give 72
            // px.
            val w = DisplayUtils.dpToPx(context, (24F))
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                (lockButton!!.layoutParams as FrameLayout.LayoutParams).setMargins(w + cutoutHeight, 0, w + cutoutHeight, 0)
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                (lockButton!!.layoutParams as FrameLayout.LayoutParams).setMargins(w, 0, w, 0)
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                (lockButton!!.layoutParams as FrameLayout.LayoutParams).setMargins(w, 0, w, 0)
            }
        }
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        // Stored after the superclass runs, so onPlayStateChanged called from super still sees the
        // previous stored value here.
        this.playState = playState;
    }

    fun setupControls(title: String?, coverUrl: String?, liveType: ContentType, clicker: PlayerMetaListener?) {
        val gestureView = GestureView(context)
        val completeView = CompleteView(context)
        networkView = NetworkView(context)
        errorView = ErrorView2(context)
        coverView = PlayerControlView2(context)
        bottomBar = BannerAdView(context)
        // If the close button's params are not RelativeLayout params, the cast throws and the
        // button keeps its original alignment.
        try {
            val layoutParams = bottomBar!!.closeButton.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            bottomBar!!.closeButton.setLayoutParams(layoutParams)
        } catch (_: Exception) {
            // ignored
        }
        loadingView = ChoiceView(context)
        speedOverlay = SpeedOverlay(context)
        if (coverUrl != null) {
            val ivCover: ImageView = coverView!!.coverImage
            Glide.with(this).load(coverUrl).into(ivCover)
        }
        coverView?.let { it.setOnClickListener(CoverClickListener(it)) }
        titleBar = TitleBar(context)
        titleBar!!.setTitle(title);
        titleBar?.setMetaListener(clicker)
        // Components are added in this order, then live or speed controls, gesture, banner and
        // loading view, so later ones are attached after earlier ones.
        this.addControlComponent(completeView, networkView, titleBar, coverView, errorView, this.speedOverlay)
        val liveView = LiveView(context);
        when (liveType) {
            ContentType.LIVE_TV -> {
                liveView.setMetaListener(clicker)
                addControlComponent(liveView)
            }

            ContentType.LIVE_SPORT -> {
                addControlComponent(liveView)
            }

            else -> {
                // Callback toggles play and shows the banner ad unless it is already visible; only
                // non-live content gets this panel, so speedPanel stays null for LIVE_TV and
                // LIVE_SPORT.
                speedPanel = SpeedPanel(context) {
                    mControlWrapper.togglePlay()
                    bottomBar?.apply {
                        if (visibility == VISIBLE) return@SpeedPanel
                        showAd();
                    }
                }
                speedPanel!!.setMetaListener(clicker)
                addControlComponent(speedPanel)
            }
        }
        addControlComponent(gestureView)
        addControlComponent(bottomBar)
        this.addControlComponent(loadingView)
        // Added as a plain child after every control component, so in the FrameLayout it is drawn
        // above them and fills the controller.
        adCountdownView = AdCountdownView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        // Only MOVIE content allows position changes by gesture; both live types and any other
        // type do not.
        setCanChangePosition(liveType == ContentType.MOVIE)
    }

    /**
     * Does nothing for live content, where speedPanel is null; enabling again does not re-show a
     * speed button hidden here.
     */
    fun setSpeedPanelEnabled(enable: Boolean) {
        if (speedPanel != null) {
            speedPanel!!.enabled2 = enable
            if (!enable) {
                speedPanel!!.speedButton.visibility = GONE
            }
        }
    }

    /**
     * Does nothing until setupControls has created coverView.
     */
    fun setCoverImage(coverUrl: String) {
        coverView?.let {
            val ivCover: ImageView = it.coverImage
            Glide.with(this).load(coverUrl).into(ivCover)
        }
    }

    fun setTitleText(title: String) {
        this.titleText = title
        titleBar?.let {
            it.setTitle(title)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        // Boost applies only while playing below 2x. Example: at 1.25x, savedSpeed becomes 1.25
        // and speed 2.0; at 2.0x or faster nothing happens and no restore follows.
        if (mControlWrapper.isPlaying && mControlWrapper.speed < 2f) {
            savedSpeed = mControlWrapper.speed
            isSpeedingUp = true
            mControlWrapper.speed = 2.0f
            if (speedOverlay != null) {
                speedOverlay!!.bringToFront()
                speedOverlay!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ends the boost started by onLongPress and restores savedSpeed; returns false so the tap is
     * not consumed here.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (isSpeedingUp) {
            if (speedOverlay != null) {
                speedOverlay!!.visibility = View.GONE
            }
            isSpeedingUp = false
            mControlWrapper.speed = savedSpeed
        }
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (!mIsLocked) {
            // Only toggle while the player is in a playback state
            val inPlayback = mControlWrapper != null && playState != -1 && playState != 0 && playState != 1 &&
                    playState != 2 && playState != 8 && playState != 5
            if (inPlayback) {
                togglePlay()
                bottomBar?.apply {
                    // Returns early when the banner is already visible, so only a hidden banner
                    // gets showAd; the tap is consumed either way.
                    if (visibility == VISIBLE) return true
                    showAd();
                }
            }
        }

        // The double tap is consumed even when locked or not in playback.
        return true
    }

    override fun onClick(v: View?) = DoubleClickListener.Debounce.dispatch(this, v)

    override fun onNoDoubleClick(view: View?) {
        // Only the lock button is handled; the lock is read and inverted through the player
        // wrapper, not from lockButton's selected state.
        if (view != null && view.getId() == R.id.oe) {
            val locked = !mControlWrapper.isLocked()
            mControlWrapper.setLocked(locked)
        }
    }

    /**
     * Does nothing before initView finds the indicator; clear disposes every ticker showOverlays
     * added, and the CompositeDisposable stays usable for later ones.
     */
    fun hideOverlays() {
        if (loadingIndicator != null) {
            if (loadingIndicator!!.visibility != GONE) {
                loadingIndicator!!.visibility = GONE
            }
            if (adContainer != null) {
                adContainer!!.visibility = GONE
            }
            subscriptions.clear()
        }
    }

    /**
     * Each call adds a new ticker subscription, and only hideOverlays disposes them.
     */
    fun showOverlays() {
        if (loadingIndicator != null) {
            if (loadingIndicator!!.visibility != VISIBLE) {
                loadingIndicator!!.visibility = VISIBLE
            }
            // Tick every 500 ms on the main thread while loading
            val scheduler = Schedulers.computation()
            // First tick comes 500 ms after the call, then every 500 ms, delivered to
            // LoadingTicker on the main thread.
            val source = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, scheduler)
                .subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
            subscriptions.add(source.subscribe(LoadingTicker<Long>(this)))

            try {
                // The ad container is shown only after all three checks pass; any failed check
                // returns with the ticker already running.
                if (AppConfigHelper.isMetaAuthReject()) return
                if (!FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) return
                AppConfigHelper.getLastActivity() ?: return
                //Only display the container when ad request will be send.
                if (adContainer != null) {
                    adContainer!!.visibility = VISIBLE
                }
                // A non-Activity context makes the cast throw, which the catch below swallows,
                // leaving the container visible but empty.
                val adType = AppConfigHelper.adShowTypeOnLoading
                adContainer?.let {
                    if (adType == AdShowType.NATIVE) {
                        AdManager2.getAdIdProvider()?.loadNativeAd(context as Activity, it, AdStyle.BANNER_GRAY_BACKGROUND)
                    } else {
                        AdManager2.getAdIdProvider()?.loadAd(context as Activity, it)
                    }
                }
            } catch (ex: Exception) {
                // ignored
            }
        }
    }

    /** The download speed of the current core in bytes per second (0 where the core has none). */
    fun getTcpSpeed(): Long = mControlWrapper.tcpSpeed

    /** setupControls for callers that hand a plain action as the listener. */
    fun setupControls(title: String?, thumbnailUrl: String?, mediaType: ContentType, clicker: () -> Unit) =
        setupControls(title, thumbnailUrl, mediaType, PlayerMetaListener { clicker() })

    /**
     * Same as setupControls with a listener object.
     */
    fun initControlView(title: String?, coverUrl: String?, liveType: ContentType, clicker: PlayerMetaListener?) =
        setupControls(title, coverUrl, liveType, clicker)

    /**
     * Same as setCoverImage.
     */
    fun loadCover(coverUrl: String) = setCoverImage(coverUrl)

    /** The TV catalog page's names: the loading overlay on and off, the title. */
    fun startLoading() = showOverlays()

    /**
     * Same as hideOverlays.
     */
    fun finishLoading() = hideOverlays()

    /**
     * Same as setTitleText, so it also updates titleName.
     */
    fun setVideoTitle(title: String) = setTitleText(title)

    /** The view that offers a replay once every source has failed (the error view). */
    val videoReplayView: View? get() = errorView

    /**
     * Writes to the speed panel's text only; does nothing for live content.
     */
    fun updateSpeed(speed: String) = setSpeedText(speed)

    /**
     * Controls the speed panel, not a progress bar; passing false hides the speed button.
     */
    fun setShowBottomProgress(show: Boolean) = setSpeedPanelEnabled(show)

    /** Shows the error state (the error overlay) without a player error, as the live page does when no source plays. */
    fun showError() = setPlayState(xyz.doikki.videoplayer.player.VideoView.STATE_ERROR)

    /** Hides the loading indicator and its ad. */
    fun hidePb() = hideOverlays()

    /**
     * Does nothing when speedPanel is null, as it is for live content or before setupControls.
     */
    fun setSpeedText(speed: String) {
        if (speedPanel != null) {
            speedPanel!!.characterDisplay.setText(speed)
        }
    }

    companion object {
        /**
         * Initial playState value; it matches state 0, which onDoubleTap excludes.
         */
        const val INIT_FLAG: Int = 0;
    }
}
