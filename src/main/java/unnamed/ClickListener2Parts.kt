/*
 * ResolutionSelectCoroutine switches the TV catalog player to the resolution at index, in
 * resolutionUrls' key order, and resumes from the current position. The extension property exposes
 * playerSourceAdapter.
 */
package unnamed

/*
 * What ClickListener2's branches need besides their owners.
 * The ad-tracking part is in AdTrackEvents.kt.
 */

/** A resolution of the TV catalog page's current media was picked: it plays from the same position. */
class ResolutionSelectCoroutine(private val fragment: TvCatalogDetailFragment, private val index: Int) {
    fun run() {
        // Keys are taken in the map's iteration order, so index must follow the order the choices
        // were shown in. An out-of-range index or a null address does nothing.
        val keys = fragment.resolutionUrls.keys.toList()
        if (index !in keys.indices) return
        val url = fragment.resolutionUrls[keys[index]] ?: return
        fragment.resolution = keys[index]
        // A null key is shown as Resolution.UNKNOW's name.
        fragment.binding.resolutionTv.text = (keys[index] ?: Resolution.UNKNOW).name
        // The position is saved before playUrl, so playback restarts where it was.
        fragment.playPosition = fragment.binding.detailPlayer.currentPosition
        fragment.playUrl(url, fragment.mCurrentPlayUrlIndex, startPlay = true, fromCache = false)
    }
}

/** The live page's source list, under the name ClickListener2 reads it by. */
val LiveDetailFragment.mPlayerSourceAdapter: SourceListAdapter
    get() = playerSourceAdapter
