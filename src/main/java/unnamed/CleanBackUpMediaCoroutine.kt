package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新 BackupMedia
 */
class CleanBackUpMediaCoroutine(private val fragment: TvCatalogDetailFragment, private val backupMedia: List<Media>) {
    /**
     * Runs on Main because the update mutates the fragment's media state.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.Main) {
        UpdateResolutionCoroutine(fragment, backupMedia).invoke()
    }
}
