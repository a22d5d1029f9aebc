/*
 * Fetches play data for a media item inside a flow, takes its url from the first entry with a
 * media URL, then emits it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Media>.fullMediaNew(media: Media, api: VideoApiSource) {
    val ext = media.ext.split("@")
    // With ext "@k@42@720@9", split gives ["", "k", "42", "720", "9"], so mediaKey=k, videoId=42,
    // resolution=720.
    val playDataUrl = VideoApiSource.baseUrl + "/api/Video/getPlayData?mediaKey=${ext[1]}&videoId=${ext[2]}&resolution=${ext[3]}&liveLine=&videoType=0"
    api.directFetch = false
    val result = try {
        api.requestApi(playDataUrl, null)
    } finally {
        // Restored even if requestApi throws.
        api.directFetch = true
    }
    val response = StringCodec.parse(result, PlayDataResponse::class.java)
    response?.data?.let {
        val firstMedia = it.list.filter { v -> v.mediaUrl.isNotEmpty() }
            .map { v -> StringCodec.createMedia(v.mediaId, v.resolution, v.mediaUrl) }
        if (firstMedia.isNotEmpty()) {
            media.url = firstMedia.first().url
            if (firstMedia.size > 1) media.backup = firstMedia
        }
        // Nothing is emitted when the response or its data is null.
        emit(media)
    }
    api.directFetch = true
}

/** VideoApiSource.loadFullMedia's block for an ext in the "@key@episodeId@resolution@mediaId" form. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FullMediaCoroutine(media: Media, api: VideoApiSource, completion: Any?): suspend FlowCollector<Media>.() -> Unit =
    { fullMediaNew(media, api) }
