/*
 * Creates the shared source on first use and runs its initOnce setup. It then re-emits the videos
 * of the default channel at index type, and throws when that index is out of range.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class KekeShortsLoader(private val type: Int) {
    fun shorts(): Flow<Video> = flow {
        if (KekeSource.instance == null) {
            KekeSource.instance = KekeSource()
        }
        KekeSource.instance!!.initOnce()
        val category = KekeSource.defaultChannels.getOrNull(type) ?: throw Exception("Not support")
        emitAll(KekeSource.instance!!.channelVideos(category))
    }
}
