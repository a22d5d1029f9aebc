package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新 BackupMedia
 */
class CleanBackUpMediaCoroutine(private val fragment: TvCatalogDetailFragment, private val backupMedia: List<Media>) : suspend (CoroutineScope) -> Unit {
    /** As TvCatalogDetailFragment launches it (CheckSourcesTask): the Continuation is the caller's, unused. */
    constructor(fragment: TvCatalogDetailFragment, backupMedia: List<Media>, completion: Continuation<Unit>?) : this(fragment, backupMedia)

    /** The sources are merged, then the source list shows them. */
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
        SourceListTask(fragment, null).invoke(scope)
    }

    /**
     * Runs on Main because the update mutates the fragment's media state.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.Main) {
        UpdateResolutionCoroutine(fragment, backupMedia).invoke()
    }
}
