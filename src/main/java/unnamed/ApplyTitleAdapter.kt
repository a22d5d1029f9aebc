/*
 * Fills the fragment's title adapter with the videos and reselects the current play index.
 */
package unnamed

class ApplyTitleAdapter(
    private val fragment: TvCatalogDetailFragment,
    private val list: List<Video>
) {

    fun execute() {
        fragment.mTvTitleAdapter.setItems(list)
        fragment.mTvTitleAdapter.selectItem(fragment.playIndex)
    }
}
