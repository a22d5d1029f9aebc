/*
 * Loads native ads from the Google Mobile Ads SDK, keeps each one for an hour, and hands out a
 * random unexpired ad to fill a container in one of several layouts. loadAd sends a request
 * through the lazily built adLoader. NativeAdLoadedListener adds each returned ad to adQueue, and
 * AdEventListener reports failures. Both then notify the single waiting callback in currentAd and
 * clear it. getNextValidNativeAd prunes and reads adQueue under a mutex. When pruning empties a
 * queue that held ads, it starts a reload on the main thread, and inflateNativeAd then binds the
 * chosen ad into views.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.ArrayList
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdListener as AdLoadCallback

/**
 * The context is read only by the adLoader initializer, so it is first used on the first loadAd
 * call.
 */
class AdManager(context: Context) : BaseAdManager() {

    companion object {
        private var instance: AdManager? = null

        /**
         * The first caller's context builds the single instance, and contexts passed by any later
         * caller are ignored.
         */
        fun getInstance(context: Context): AdManager {
            return instance ?: synchronized(this) {
                instance ?: AdManager(context).also { instance = it }
            }
        }

        /** The banner network under the detail page (the registered ad provider; the stand-in shows nothing). */
        @JvmStatic
        fun getBannerAd(): AdIdProvider? = AdManager2.getAdIdProvider()
    }

    /**
     * Ads stay in the queue when handed out, so the same ad can be returned many times until it
     * expires.
     */
    var adQueue = ArrayList<CachedNativeAd>()

    /**
     * This is the one caller waiting on the next load result, and each listener calls it at most
     * once before setting it to null.
     */
    var currentAd: AdLoadCallback? = null

    /** Track events waiting to be reported (ClickListener2.onTrackEvent); made on first use. */
    private var pendingTrackEvents: ArrayList<CachedTrackEvent>? = null
    /**
     * The first read creates the list and stores it, and every later read returns that same list.
     */
    val trackCache: ArrayList<CachedTrackEvent>
        get() = pendingTrackEvents ?: ArrayList<CachedTrackEvent>().also { pendingTrackEvents = it }

    /**
     * Reading trackCache here only forces the list to be created.
     */
    fun ensureInitialized() {
        trackCache
    }
    private val mutex = Mutex()
    val networkName: String = "admob"

    /**
     * This is read once, when adLoader is first built, and it falls back to an empty string if
     * RangeUtils.current or its nativeUnitId is null.
     */
    private val adUnitId: String by lazy {
        RangeUtils.current?.nativeUnitId ?: ""
    }

    private val adListener: AdListener by lazy {
        AdEventListener(this)
    }

    /**
     * The loader is built on the first loadAd call with videos set to start muted, and it routes
     * successes and failures to the two nested listeners.
     */
    private val adLoader: AdLoader by lazy {
        val builder = VideoOptions.Builder()
        builder.setStartMuted(true)
        val build = builder.build()
        AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(build).build())
            .forNativeAd(NativeAdLoadedListener(this, 7))
            .withAdListener(adListener)
            .build()
    }


    /**
     * Every branch completes the deferred inside the lock, so await returns at once. Example:
     * three cached ads, two expired, leaves one, which is returned. If all three expired,
     * queueSizeBefore is 3, so a reload starts and null is returned. If the queue was already
     * empty, null is returned and no reload starts.
     */
    suspend fun getNextValidNativeAd(): CachedNativeAd? {
        val b = CompletableDeferred<CachedNativeAd?>()
        mutex.withLock {
            val queueSizeBefore = adQueue.size
            // An ad whose expireAt equals the current time is still kept, because only strictly
            // earlier times count as expired.
            adQueue.removeAll { it.expireAt < System.currentTimeMillis() }
            if (adQueue.isNotEmpty()) {
                val ad: CachedNativeAd = adQueue.random()
                ad.nativeAd.headline
                b.complete(ad)
            } else {
                if (queueSizeBefore > 0) {
                    // Clearing the callback means the reload's result notifies nobody.
                    currentAd = null
                    CoroutineLauncher.launch(NativeAdLoadTask(this, null))
                }
                b.complete(null)
            }
        }

        return b.await()
    }

    /**
     * Any exception from the lookup becomes null, so callers only have to handle the no-ad case.
     */
    suspend fun fetchAd(): NativeAd? {
        return try {
            getNextValidNativeAd()?.nativeAd
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The method clears the container, inflates a layout chosen by style with no parent, and binds
     * the ad's fields. It then calls setNativeAd so the SDK can tie the views to the ad, and adds
     * the result to the container.
     */
    fun inflateNativeAd(viewGroup: ViewGroup, style: NativeAdStyle, nativeAd: NativeAd) {
        val layoutInflater =
            viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewGroup.removeAllViews()
        // SMALL_VIDEO gets a media view. LARGER_MOVIE and BANNER share layout b7,
        // BANNER_GRAY_BACKGROUND uses b6, and both go through bindCommon. Any other style uses b8
        // with text and one image.
        val adView: NativeAdView = when (style) {
            NativeAdStyle.SMALL_VIDEO -> {
                val videoAdView =
                    layoutInflater.inflate(R.layout.b_, null) as NativeAdView
                videoAdView.mediaView = videoAdView.findViewById<View>(R.id.c1) as MediaView
                videoAdView.headlineView = videoAdView.findViewById(R.id.bz)
                videoAdView.bodyView = videoAdView.findViewById(R.id.bx)
                videoAdView.iconView = videoAdView.findViewById(R.id.bw)
                (videoAdView.headlineView as TextView).text = nativeAd.headline
                nativeAd.mediaContent?.let {
                    videoAdView.mediaView?.visibility = View.VISIBLE
                    val hasVideo = it.hasVideoContent()
                    // Video fills the view with FIT_XY, and still media is cropped with
                    // CENTER_CROP.
                    if (hasVideo) {
                        (videoAdView.mediaView as MediaView).setImageScaleType(ImageView.ScaleType.FIT_XY)
                    } else {
                        (videoAdView.mediaView as MediaView).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    }
                    videoAdView.mediaView?.setMediaContent(it)
                }
                if (nativeAd.body == null) {
                    videoAdView.bodyView?.visibility = View.GONE
                } else {
                    videoAdView.bodyView?.visibility = View.VISIBLE
                    (videoAdView.bodyView as TextView).text = nativeAd.body
                }
                // The icon slot prefers the media's main image. It uses the app icon only when
                // mediaContent is null, so media with no main image leaves the layout's default
                // icon.
                nativeAd.mediaContent?.let {
                    it.mainImage?.let { iconImage ->
                        (videoAdView.iconView as ImageView).setImageDrawable(iconImage)
                        (videoAdView.iconView as ImageView).scaleType =
                            ImageView.ScaleType.CENTER_CROP
                    }
                } ?: run {
                    if (nativeAd.icon != null) {
                        (videoAdView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                        (videoAdView.iconView as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
                videoAdView.setNativeAd(nativeAd)
                videoAdView
            }
            NativeAdStyle.LARGER_MOVIE, NativeAdStyle.BANNER -> {
                val videoAdView =
                    layoutInflater.inflate(R.layout.b7, null) as NativeAdView
                this.bindCommon(nativeAd, videoAdView)
                videoAdView
            }
            NativeAdStyle.BANNER_GRAY_BACKGROUND -> {
                val videoAdView =
                    layoutInflater.inflate(R.layout.b6, null) as NativeAdView
                this.bindCommon(nativeAd, videoAdView)
                videoAdView
            }
            else -> {
                val videoAdView =
                    layoutInflater.inflate(R.layout.b8, null) as NativeAdView
                videoAdView.headlineView = videoAdView.findViewById(R.id.bz)
                videoAdView.bodyView = videoAdView.findViewById(R.id.bx)
                videoAdView.iconView = videoAdView.findViewById(R.id.bw)
                (videoAdView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    videoAdView.bodyView?.visibility = View.GONE
                } else {
                    videoAdView.bodyView?.visibility = View.VISIBLE
                    (videoAdView.bodyView as TextView).text = nativeAd.body
                }
                // The main image wins over the app icon, and if both are missing the icon view
                // keeps its layout default.
                if (nativeAd.mediaContent?.mainImage != null) {
                    nativeAd.mediaContent?.mainImage?.let {
                        (videoAdView.iconView as ImageView).setImageDrawable(it)
                    }
                } else if (nativeAd.icon != null) {
                    (videoAdView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                }
                videoAdView.setNativeAd(nativeAd)
                videoAdView
            }
        }
        viewGroup.addView(adView)
    }

    /**
     * Unlike the other branches, this also binds a call-to-action button, and it hides each view
     * whose field is null.
     */
    fun bindCommon(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.bz)
        adView.bodyView = adView.findViewById(R.id.bx)
        adView.iconView = adView.findViewById(R.id.bw)
        (adView.headlineView as TextView).text = nativeAd.headline
        adView.callToActionView = adView.findViewById(R.id.by)
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.GONE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.GONE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }

    /** Asks the ad SDK for native ads; each answer goes to NativeAdLoadedListener or adListener. */
    fun loadAd() {
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /** One cached native ad and the time it stops being valid. */
    class CachedNativeAd(val nativeAd: NativeAd, val expireAt: Long)

    /** Caches each native ad the SDK hands back (valid for an hour) and tells the waiting caller. */
    class NativeAdLoadedListener(private val manager: AdManager, private val id: Int) : NativeAd.OnNativeAdLoadedListener {
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            // The expiry is one hour ahead, since 60 * 60 * 1000 is 3,600,000 ms.
            manager.adQueue.add(CachedNativeAd(nativeAd, System.currentTimeMillis() + 60 * 60 * 1000L))
            // The waiting caller learns only the source, and the ad itself must be fetched from
            // adQueue.
            manager.currentAd?.onAdLoaded(AdSource.ADMOB.value)
            manager.currentAd = null
        }
    }

    /** Tells the waiting caller when a native load fails. */
    class AdEventListener(private val manager: AdManager) : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            manager.currentAd?.onAdFailed(error.message)
            manager.currentAd = null
        }
    }

    /** The reload that getNextValidNativeAd starts when every cached ad has expired. */
    class NativeAdLoadTask(private val manager: AdManager, continuation: Any?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            manager.loadAd()
        }
    }

    /** Starts such a task on the main thread, where the ad SDK delivers its answers. */
    object CoroutineLauncher {
        fun launch(task: suspend (CoroutineScope) -> Unit) {
            // Each call builds a fresh scope on Dispatchers.Main, so loadAd runs on the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch { task(this) }
        }
    }
}
