package unnamed

/*
 * What ClickListener2's branches need besides their owners.
 * The ad-tracking part (TrackEventListener .. TsConfig) is a plain stand-in: no ad SDK is
 * rebuilt; an ad network hands such track events in, and reports go to TsConfig.reporter.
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

    @JvmField
    var reporter: Reporter? = null

    fun interface Reporter {
        fun report(appKey: String, adInfo: String)
    }
}

/** Maps a value (ClickListener2 hands it to its owner). */
interface Transformer {
    fun transform(l: Long): Long
}

/** A resolution of the TV catalog page's current media was picked: it plays from the same position. */
class ResolutionSelectCoroutine(private val fragment: TvCatalogDetailFragment, private val index: Int) {
    fun run() {
        val keys = fragment.resolutionUrls.keys.toList()
        if (index !in keys.indices) return
        val url = fragment.resolutionUrls[keys[index]] ?: return
        fragment.resolution = keys[index]
        fragment.binding.resolutionTv.text = (keys[index] ?: Resolution.UNKNOW).name
        fragment.playPosition = fragment.binding.detailPlayer.currentPosition
        fragment.playUrl(url, fragment.mCurrentPlayUrlIndex, startPlay = true, fromCache = false)
    }
}

/** The live page's source list, under the name ClickListener2 reads it by. */
val LiveDetailFragment.mPlayerSourceAdapter: SourceListAdapter
    get() = playerSourceAdapter
