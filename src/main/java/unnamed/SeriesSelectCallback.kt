package unnamed

class SeriesSelectCallback(
    private val index: Int,
    private val fragment: MovieDetailFragment
) : SpeedCallback {
    override fun proceed() {
        // Choosing the episode already selected does nothing; any other one plays and is saved.
        if (index != fragment.mSeriesAdapter.selectedIndex) {
            fragment.playSeriesIndex(index, shouldSave = true, isAutoPlay = false)
        }
    }
}
