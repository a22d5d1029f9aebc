/*
 * Holds the JSON shapes for the short-video site's feed, share page, author and play addresses,
 * plus aliases that let other modules use their own names for the same item types. Nullable fields
 * with null defaults let a reply that lacks a key still be read. A String extension gives the
 * Base64 form used for request text.
 */
package unnamed

import android.util.Base64

// Replies of the short-video site of ShortVideoSource (source 15) beside SeriesResp, SearchResp and
// SearchResultData; a feed item is an RVItem (ShortVideoSource names it MovieData).

typealias MovieData = RVItem

/** SeriesResp's name for the feed item. */
typealias RvItem = RVItem

/** SearchResultData's name for a search hit (a "video" or "pseries" item). */
typealias s64 = MItem

/**
 * The feed list sits at data.channelFeed.data; a missing level anywhere along that path yields
 * null, not an empty list.
 */
data class FeedResp(val data: FeedData? = null) {
    data class FeedData(val channelFeed: ChannelFeed? = null)
    data class ChannelFeed(val data: List<MItem>? = null)
}

/** The share page's state: the user agent its media need and the video's play addresses. */
data class ShareResp(val app: AppXg? = null)

/** A share item's video (VideoInfoRes.item_list's VideoItem.video). */
data class ShortPlay(val play_addr: PlayAddr = PlayAddr()) {
    /**
     * Defaults to an empty list, so reading play_addr.url_list never meets null.
     */
    data class PlayAddr(val url_list: List<String> = emptyList())
}

/** An RVItem's author. */
data class RVUserInfo(val user_id: String? = null, val avatar_url: String? = null, val name: String? = null)

/** The addresses an RVItem can play, by definition. */
data class PreloadVideoResource(val video_list: Map<String, VideoSrc>? = null) {
    /**
     * The map's keys name the definitions; each value carries its own address and definition
     * label.
     */
    data class VideoSrc(val main_url: String = "", val definition: String = "") {
        /**
         * The definition label becomes the media's name and main_url its play address; an empty
         * main_url still yields a Media.
         */
        fun toMedia(): Media = Media(main_url.toMediaId(), name = definition, url = main_url)
    }
}

/** The text as URL-safe Base64 (no padding, no wrap); null for empty text. */
fun String.safeBase64(urlSafe: Boolean): String? =
    if (isEmpty()) null
    else Base64.encodeToString(toByteArray(), Base64.NO_WRAP or Base64.NO_PADDING or (if (urlSafe) Base64.URL_SAFE else 0))
