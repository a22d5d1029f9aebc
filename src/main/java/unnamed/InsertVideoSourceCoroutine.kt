/*
 * Puts a new entry, built from the fragment's video and the given string, at position 0 of the
 * source adapter.
 */
package unnamed

/**
 * 插入资源数据
 */
class InsertVideoSourceCoroutine(private val fragment: TvCatalogDetailFragment, private val bt: String) {
    operator fun invoke() {
        val videoSourceAdapter = fragment.mVideoSourceAdapter
        val videoSourceEntity = VideoSourceEntity(fragment.mVideo, bt)
        videoSourceAdapter.insert(0, videoSourceEntity)
    }
}
