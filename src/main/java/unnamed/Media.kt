/*
 * Describes a playable media entry whose id is derived when missing, whose state is a bit field
 * read by the checks below, and whose backups are alternate entries added by addBackup or addUrls.
 * Equality and hashing use only the link-related fields.
 */
package unnamed

import java.util.UUID

data class Media(
    var id: String = "",
    @com.google.gson.annotations.SerializedName("_id") var permId: String? = null,
    val title: String = "",
    var sourceName: String = "",
    var url: String = "",
    var type: Int = 0,
    var episode: Int = 0,
    var backup: List<Media>? = null,
    var resolution: Resolution = Resolution.UNKNOW,
    var ext: String = "",
    var header: HashMap<String, String>? = null,
    var vkeys: List<MediaKey>? = null,// 视频Key
    var duration: Int = 0,
    var state: Int = 0,
    var sort: Int = 0
) {

    init {
        // Derive an id when none was given
        if (id.isEmpty()) {
            // Order is a non-empty permId, then a hash of url, then a hash of ext, then a random
            // UUID; id then takes that value. A given id wins instead and overwrites permId.
            permId = if (!permId.isNullOrEmpty()) {
                permId
            } else if (url.isNotEmpty()) {
                StringCodec.hash(url)
            } else if (ext.isNotEmpty()) {
                StringCodec.hash(ext)
            } else UUID.randomUUID().toString()
            id = permId.orEmpty()
        } else {
            permId()
        }
    }

    /** A media by episode name and player (parser) name, as Looklook builds them. */
    constructor(id: String = "", name: String, parser: String = "", url: String = "", ext: String = "") :
        this(id = id, title = name, sourceName = parser, url = url, ext = ext)

    /**
     * 添加备用url
     */
    fun addBackup(media: Media) {
        if (backup.isNullOrEmpty()) backup = mutableListOf()
        (backup as MutableList<Media>).add(media)
    }

    /**
     * Example: state 2 with bit 8 unset gives true unless ext is a decode key; any state below 2
     * gives false.
     */
    fun canFailback(): Boolean {
        var can = true
        if (isSaveM3u8()) can = false
        else if (2 > state) can = false
        else if (ext.isDecodeKey()) can = false
        return can
    }

    fun copyStateClear(): Media {
        // copy runs the constructor again, so with a non-empty id the init block sets permId back
        // to id. state collapses to 1 when any bit was set.
        return copy(
            permId = "",
            url = "",
            backup = null,
            state = if (state > 0) 1 else 0
        )
    }

    override fun equals(other: Any?): Boolean {
        // title, state, sort and the other fields are ignored, so entries that differ only there
        // are equal.
        val ll = other as? Media ?: return false
        return id == ll.id && url == ll.url && ext == ll.ext && backup == ll.backup && vkeys == ll.vkeys && header == ll.header
    }

    /**
     * 是否保存链接
     */
    fun isSaveUrl(): Boolean {
        // Bits 1 and 2: state 5 gives true, state 4 gives false.
        return (state and 3) > 0
    }

    /**
     * 判断当前链接是否为本地链接
     */
    fun isKkysLocal(): Boolean {
        return url.run {
            startsWith("127.0.0.1:")
        }
    }

    fun isPlayed(): Boolean {
        return (state and 4) > 0
    }

    /**
     * 是否保存m3u8
     */
    fun isSaveM3u8(): Boolean {
        return (state and 8) > 0
    }

    fun isCached() = state > 0

    fun addBackup(medias: MutableList<Media>) {
        if (backup.isNullOrEmpty()) backup = mutableListOf()
        (backup as MutableList<Media>).addAll(medias)
    }

    /**
     * 更新链接
     */
    fun addUrls(urls: List<String>?) {
        if (urls.isNullOrEmpty()) return
        // Example: ["a","b","a"] sets url to "a" and puts a new entry for "b" ahead of the
        // existing backups.
        val us = urls.distinct().toMutableList()
        url = us.removeAt(0)
        if (us.isNotEmpty()) {
            val list = us.map { Media(id = StringCodec.keyOf(it), url = it) }
                .run { if (!backup.isNullOrEmpty()) plus(backup!!) else this }
            backup = list
        }
    }

    override fun hashCode(): Int {
        // Uses the same six fields as equals, so equal entries hash alike.
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (backup?.hashCode() ?: 0)
        result = 31 * result + ext.hashCode()
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (vkeys?.hashCode() ?: 0)
        return result
    }

    fun permId() {
        permId = id
    }
}

// The state checks as the cache (QCache) and the modules read them: as properties.
val Media.isSaveUrl: Boolean get() = isSaveUrl()
val Media.isKkysLocal: Boolean get() = isKkysLocal()
val Media.isPlayed: Boolean get() = isPlayed()
val Media.isSaveM3u8: Boolean get() = isSaveM3u8()
val Media.isCached: Boolean get() = isCached()

/** The request headers the player sends with [Media.url] (the favourites feed reads them so). */
val Media.headers: Map<String, String>? get() = header
