/*
 * Fetches the built URL with no request body, parses the text as a page response, and emits each
 * list item that converts to a Video.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.HttpUrl.Builder as HttpUrlBuilder
import okhttp3.RequestBody
import unnamed.PageData2 as LooklookResponse

class LooklookVideosByFilterFlow(
    private val query: HttpUrlBuilder, private val repository: Looklook
) {
    fun videos(): Flow<Video> = flow {
        val json = repository.fetch(query.toString(), null) ?: return@flow
        val response = StringCodec.fromJson(json, LooklookResponse::class.java)

        // A missing data or list emits nothing, and items whose conversion returns null are
        // skipped.
        response?.data?.list?.forEach { item ->
            item.ToVideo()?.let { emit(it) }
        }
    }
}

/** Looklook's page fetch under the name this flow calls. */
private fun Looklook.fetch(url: String, body: RequestBody?): String? = fetchUrl(url, body)
