/*
 * Flow block that emits one trending result for a type: it checks AppConfigHelper.mNewPid and
 * picks the DM or the plain trending call on the repository's source. The three-argument
 * constructor ignores its last argument.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TrendingFlow(
    private val repository: MovieRepository,
    private val currentType: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    /** MovieHomeFragment's form (repository, page, continuation): the flow block of one trending page. */
    constructor(repository: MovieRepository, currentType: Int, continuation: Any?) : this(repository, currentType)

    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Exactly one value is emitted per collection, and the prefix check is case-sensitive
        // because ignoreCase is false.
        collector.emit(
            if (!AppConfigHelper.mNewPid.startsWith("DM", false)) {
                repository.source.getTrending(currentType)
            } else {
                repository.source.getDmTrending(currentType)
            },
        )
    }
}
