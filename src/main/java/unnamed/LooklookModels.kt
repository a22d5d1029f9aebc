/*
 * Data classes that one video source's replies are mapped into. Every property has a default
 * value. LooklookVod is the shared row type, and its ToVideo method turns a row into the app's
 * Video. PageData2 nests itself once, so the outer reply and its data object share one class.
 */
package unnamed

// Replies of the Looklook API (source 9) with the fields Looklook.kt reads.

/** appConfig's data ("|"-separated API hosts, ","-separated parser prefixes): C2Data. */
typealias DomainListData = C2Data

/**
 * code defaults to 0 and data to null, so data must be checked before vod_content or the play list
 * is read.
 */
data class DetailResponse(val code: Int = 0, val data: Detail? = null) {
    data class Detail(val vod_content: String = "", val vod_play_list: List<VodPlay>? = null)
}

/** One episode of a play line. */
data class VodUrl(val nid: Int = 0, val name: String = "", val url: String = "")

/** The startup reply: the hot searches offered before a query is typed (SearchSuggestionFlow3). */
data class StartupResponse(val data: Startup? = null) {
    /**
     * search_hot is null when the reply carries no such list.
     */
    data class Startup(val search_hot: List<String>? = null)
}

/** A parser's JSON answer: the media address. */
data class Video2(val url: String? = null)

/** A page of items: the reply's data holds the list ({"data":{"list":[...]}}). */
data class PageData2(val data: PageData2? = null, val list: List<LooklookVod>? = null)

/** One item of a Looklook list: a video, or in the types reply a type with its filter values. */
data class LooklookVod(
    val vod_id: String? = null,
    val vod_name: String? = null,
    val vod_pic: String? = null,
    val vod_actor: String? = null,
    val vod_remarks: String? = null,
    val vod_content: String? = null,
    val vod_class: String? = null,
    val type_id: Int = 0,
    val type_name: String = "",
    val type_extend: Map<String, String>? = null,
) {
    /** The video; its ext is "type;class", which Looklook.similarity asks for. */
    fun ToVideo(): Video? {
        // An item without vod_id gives null instead of a Video.
        val id = vod_id ?: return null
        // Only the first comma-separated class is kept: type_id 5 with vod_class "Action,Comedy"
        // gives the ext "5;Action". cover is an empty list when there is no picture, and source is
        // always 9.
        return Video(
            id, title = vod_name.orEmpty(), cover = listOfNotNull(vod_pic), artists = vod_actor.orEmpty(),
            summary = vod_content.orEmpty(), rate = vod_remarks.orEmpty(), source = 9L,
            ext = "$type_id;${vod_class.orEmpty().substringBefore(",")}",
        )
    }
}

/**
 * The extra parser prefixes Looklook adds backups with (setting "s9iu", ","-separated, read again
 * on [refresh]).
 */
object IuParser {
    /**
     * The list stays empty until refresh runs, and the private setter means only refresh replaces
     * it.
     */
    var prefixes: List<String> = emptyList()
        private set

    /**
     * Any path that isUrl accepts is supported, and the prefixes are not consulted.
     */
    fun supports(path: String): Boolean = path.isUrl()

    fun refresh() {
        // Entries that fail isUrl are dropped, and the whole list is replaced rather than merged
        // with the old one.
        prefixes = KeyValueStore.getStringValue("s9iu", "").orEmpty().split(",").filter { it.isUrl() }
    }
}
