package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TrendingFlow(
    private val repository: MovieRepository,
    private val currentType: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            if (!AppConfigHelper.mNewPid.startsWith("DM", false)) {
                repository.source.getTrending(currentType)
            } else {
                repository.source.getDmTrending(currentType)
            },
        )
    }
}
