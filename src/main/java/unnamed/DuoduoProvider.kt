/*
 * Adapts a remote video source to the MediaSourceParser contract, with each operation returned as
 * a cold Flow. Paged listing queries every entry point from the loaded configuration concurrently.
 * Details and media are fetched only when the incoming object lacks them. Themes and catalogs are
 * built from the configuration's home section, and direct listing and features throw once
 * collected.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import unnamed.FlowUtils.Companion.mapConcurrentDefault as mapConcurrent

class DuoduoProvider : MediaSourceParser() {
    override val id: Long
        get() = sourceId

    private val sourceId = 100L

    override fun videos(page: Int, name: Any?, params: MediaOption?): Flow<Video> {
        return flow {
            throw Exception("not support")
        }
    }

    override fun pagedVideos(page: Int, name: String, params: MediaOption?): Flow<Video> {
        // A missing configuration gives an empty flow rather than an error.
        return loadConfig()?.zhuyejiekou.orEmpty().asFlow().mapConcurrent { zhuyejiekou ->
            pagedVideoMapping(zhuyejiekou, page, name)
        }
    }

    override fun fullVideo(video: Video, params: MediaOption?): Flow<Video> {
        return flow {
            val video = video ?: throw Exception("video is null")
            // A video that already has media counts as complete and is emitted without a request.
            if (video.medias.orEmpty().isNotEmpty()) {
                return@flow emit(video)
            }
            val detailUrl = video.url.orEmpty()
            val detailText = detailUrl.fetchUrl(null)
            // The URL's version marker picks the JSON layout, and the URL is copied onto the
            // mapped video; other URLs, or a null mapping, fall back to the input video.
            val detailed = when {
                detailUrl.contains("v1") -> {
                    StringCodec.json.fromJson(detailText, DuoduoDetailV1::class.java).data.let { data ->
                        VideoMapper.toVideo(data)
                    }?.apply {
                        this.url = detailUrl
                    }
                }
                detailUrl.contains("v2") -> {
                    StringCodec.json.fromJson(detailText, DuoduoDetailV2::class.java).data.let { data ->
                        VideoMapper.toVideo(data)
                    }?.apply {
                        this.url = detailUrl
                    }
                }
                else -> null
            } ?: video
            emit(detailed)
        }
    }

    override fun feature(page: Int, params: MediaOption?): Flow<MovieItem> {
        return flow {
            throw Exception("not support")
        }
    }

    override fun getCatalog(page: Int, category: Category?, params: MediaOption?): Flow<Catalog> {
        return flow {
            val catalogs = category?.catalog ?: throw Exception("catalogs is null")
            catalogs.asFlow().collect { catalog ->
                emit(catalog)
            }
        }
    }

    override fun fullMedia(media: Media, params: MediaOption?): Flow<Media> {
        return flow {
            val media = media ?: throw Exception("media is null")
            // A media with a URL is already resolved; otherwise fetchMedia is tried, keeping the
            // original on null.
            if (!media.url.isNullOrEmpty()) {
                return@flow emit(media)
            }
            val detailMedia = media.fetchMedia() ?: media
            emit(detailMedia)
        }
    }

    override fun themes(page: Int, params: MediaOption?): Flow<Category> {
        return flow {
            (loadConfig()?.home?.map { (key, home) ->
                val categoryStr = when (key) {
                    "dm" -> "动漫"
                    "dy" -> "电影"
                    "dsj" -> "电视剧"
                    "zy" -> "综艺"
                    else -> "其他"
                }
                // Each '#'-separated entry is split on '$': for "A$1", "A" is the second argument
                // and "1" is ext, while the whole entry is decoded for the first; an entry without
                // '$' uses itself for both.
                val catalogs = listOf(home.category, home.area, home.year).flatMap {
                    it.split("#").map { catalog ->
                        val parts = catalog.split("$")
                        Catalog(catalog.decode(), parts.first(), key, ext = parts.last())
                    }
                }
                Category(
                    categoryStr, key, source = id, catalog = catalogs
                )
            }.orEmpty()).forEach {
                emit(it)
            }
        }
    }
}
