/*
 * Builds a cold flow that fetches the ranking lists once, decodes them and emits one MovieItem per
 * group, named by the group's type. A failed fetch, a failed parse or a missing list ends the flow
 * without emitting anything.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeatureHomeFlow(private val api: Looklook) {
    fun featureHome(): Flow<MovieItem> = flow {
        val url = "${Looklook.apiBase}/api.php/v1.vod/vodPhbAll"
        val json = api.fetchUrl(url, null) ?: return@flow
        val response = StringCodec.fromJson(json, RankResponse::class.java) ?: return@flow
        val list = response.data?.list ?: return@flow
        for (item in list) {
            val videos = item.vod_list
                .mapNotNull { it.ToVideo() }
            // Groups where no entry converts to a video are skipped, so no MovieItem with an empty
            // list is emitted.
            if (videos.isNotEmpty()) {
                emit(
                    MovieItem(
                        videos = videos,
                        name = item.vod_type_name
                    )
                )
            }
        }
    }
}

/** The reply of Looklook's ranking lists (vodPhbAll): one group of videos per type. */
data class RankResponse(val data: RankData? = null)

data class RankData(val list: List<RankGroup>? = null)

data class RankGroup(val vod_type_name: String = "", val vod_list: List<LooklookVod> = emptyList())
