/*
 * Encodes the media list in the caller's context, then on Dispatchers.Main inserts the encoded
 * string as the first source entry.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新二级弹框资源数据
 */
class UpdateVideoSourceCoroutine(
    private val videoList: List<Media>,
    private val fragment: TvCatalogDetailFragment,
) {
    suspend operator fun invoke() {
        val bt = AppUtils.helper.encodeSources(videoList)
        withContext(Dispatchers.Main) {
            InsertVideoSourceCoroutine(fragment, bt).invoke()
        }
    }
}
