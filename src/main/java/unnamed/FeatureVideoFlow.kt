/*
 * Fetches the category listing for one type id and emits one MovieItem row for each class that
 * yields more than two convertible videos. A null at any stage (fetched text, parsed response,
 * data or classes) ends the flow without emitting anything. Each class starts with its own cap of
 * maxCount videos.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FeatureVideoFlow(private val typeId: String, private val api: Looklook, private val maxCount: Int) {
    suspend fun run(collector: FlowCollector<MovieItem>) {
        val s = Looklook.apiBase + "/api.php/v1.vod/type?type_id=" + typeId
        val fetchUrl = api.fetchUrl(s, null)
        if (fetchUrl == null) {
            return
        }
        val animeTypeLevel = GsonUtil.fromJson(fetchUrl, TypeResponse::class.java)
        val data = animeTypeLevel?.data
        if (data == null) {
            return
        }
        val classes = data.classes
        if (classes == null) {
            return
        }
        var j = classes.iterator()
        while (j.hasNext()) {
            val next = j.next()
            var arrayList = ArrayList<Video>()
            val vods = next.vods
            if (vods != null) {
                var max_count = maxCount
                var it = vods.iterator()
                while (it.hasNext()) {
                    val next2 = it.next()
                    // Once the cap reaches zero the loop keeps iterating but adds nothing, and
                    // entries whose ToVideo is null don't use up the cap; maxCount 3 over [a,
                    // null, b, c, d] keeps a, b, c.
                    if (max_count > 0) {
                        val video = next2.ToVideo()
                        if (video != null) {
                            max_count--
                            arrayList.add(video)
                        }
                    }
                }
            }
            // A class with two or fewer converted videos emits no row at all.
            if (!arrayList.isEmpty() && arrayList.size > 2) {
                collector.emit(MovieItem(null, null, arrayList, 0, null, next.name, 27, null))
            }
        }
    }
}
