package unnamed

class SeriesSelectCallback(
    private val index: Int,
    private val fragment: MovieDetailFragment
) : SpeedCallback {
    override fun proceed() {
        // Choosing the index equal to positionNext does nothing; any other index plays with forced
        // sync.
        if (index != fragment.mSeriesAdapter.positionNext) {
            fragment.playSeriesIndex(index, switching = true, forceSync = true)
        }
    }
}
