package unnamed

/**
 * Watch time summed per day and source from the STATISTICS_VIDEO table (see
 * VideoDataRepository.getWatchDaysThisWeek): [day] as yyyy-MM-dd, [duration] the summed seeTime.
 */
data class WatchDayStat(
    @JvmField val day: String,
    @JvmField val duration: Long,
    @JvmField val source: Long
)
