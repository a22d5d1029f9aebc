/*
 * Plain data types for ad impression tracking. A TrackEvent carries a channel, a position and an
 * AdData list of AdPosInfo, each wrapping an AdInfo. CachedTrackEvent pairs an event with its
 * expiry, and TsConfig holds the expiry length and the optional reporter.
 */
package unnamed

/*
 * Ad impression tracking for AdManager and ClickListener2: a plain stand-in (no ad SDK is rebuilt); an ad network
 * hands such track events in, and reports go to TsConfig.reporter.
 */

/** Told of an ad impression to track (ClickListener2 with an AdManager owner caches it). */
interface TrackEventListener {
    fun onTrackEvent(j: TrackEvent)
}

/** One ad impression: the app key (channel), the placement (position) and the ads shown. */
class TrackEvent(private val channel: String?, private val position: String?, private val data: AdData?) {
    fun channelNum(): String? = channel
    fun positionNum(): String? = position
    fun adData(): AdData? = data
}

class AdData(val ads: List<AdPosInfo>)

class AdPosInfo(val ad: AdInfo)

class AdInfo(val networkName: String, val networkId: String, val unitName: String, val unitId: String)

/** A cached track event and the time (epoch ms) it expires. */
class CachedTrackEvent(val event: TrackEvent, val expireAt: Long)

/** How long track events stay cached, and who they are reported to (none unless set). */
object TsConfig {
    @JvmField
    var expireMinutes = 30

    /**
     * Null until something assigns it, so any report call must check for null first.
     */
    @JvmField
    var reporter: Reporter? = null

    /**
     * A fun interface, so Kotlin callers can pass a lambda taking the app key and the ad info
     * text.
     */
    fun interface Reporter {
        fun report(appKey: String, adInfo: String)
    }
}

/** Maps a value (ClickListener2 hands it to its owner). */
interface Transformer {
    fun transform(l: Long): Long
}

