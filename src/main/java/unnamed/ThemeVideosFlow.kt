/*
 * Requests one page of videos related to a theme, thirty per page. It flattens the nested group
 * lists and emits each item that converts to a Video. A failed request or parse ends the flow with
 * nothing emitted.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ThemeVideosFlow(
    private val page: Int,
    private val theme: unnamed.ThemeItem,
    private val api: VideoApiSource,
) {
    fun videos(): Flow<Video> = flow {
        val url =
            "${VideoApiSource.baseUrl}/api/Home/GetRelativeVideos"
        val body = "{\"page\":\"$page\",\"size\":\"30\",\"titleid\":\"${theme.id}\"}"
        val json = api.requestApi(url, body) ?: return@flow
        val response = StringCodec.parser.fromJson(json, unnamed.ApiResponse5::class.java) ?: return@flow

        response.data?.list?.forEach { group ->
            group.list.forEach { item ->
                var video = item.ToVideo()
                if (video != null) {
                    emit(video)
                }
            }
        }
    }
}
