/*
 * Parses each media entry into player sources with its video's source config, one entry at a time,
 * and adds new sources and their backups to the fragment's adapter on the main thread. Collection
 * is launched in the fragment's lifecycle scope, so this function returns without waiting for it.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun MediaByVideoFlow(
    mediaList: List<Media>, fragment: LiveDetailFragment, source: Video
) {
    withContext(Dispatchers.Default) {
        mediaList.asFlow().flatMapConcat {
            // This catch wraps each entry's own flow, so a parse failure hides the overlays, logs
            // the error, and drops only that entry's sources while the next entry is parsed.
            flow { emitAll(SourceParser.parse(AppConfigHelper.getSource(source.source), it)) }.catch { e ->
                withContext(Dispatchers.Main) {
                    fragment.mPlayController.hideOverlays()
                }
                Timber.e("$e")
            }
        }.catch {
            withContext(Dispatchers.Main) {
                fragment.mPlayController.hideOverlays()
            }
            Timber.e("$it")
        }.onCompletion {
            Timber.e("${fragment.ready}-----------")
            fragment.lifecycleScope.launch {
                if (fragment.ready) {
                    if (FrameworkData.appBaseConfig.isVipFunction) {
                        if (!AppConfigHelper.getIsSpVer()) {
                            val vipTime = if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()
                            if (System.currentTimeMillis() <= vipTime * 1000L) {
                                fragment.sourcePosition = 0
                                fragment.playSource(0, false)
                            } else {
                                fragment.sourcePosition = 0
                                fragment.playSource(0, false)
                            }
                        } else {
                            fragment.sourcePosition = 0
                            fragment.playSource(0, false)
                        }
                    } else {
                        fragment.sourcePosition = 0
                        fragment.playSource(0, false)
                    }
                }
            }
        }.onEach {
            // The key joins source name and id, for example "a" and "7" give "a7", so a source
            // already listed is not added twice.
            val key = source.source + it.id
            withContext(Dispatchers.Main) {
                fragment.mPlayController.hideOverlays()
                if (!fragment.pendingSources.contains(key)) {
                    fragment.pendingSources.add(key)
                    fragment.mPlayerSourceAdapter.addItem(it)
                }
                // Backups use the same key space, so one already added as a primary or from an
                // earlier entry is skipped.
                it.backup?.forEach { backup ->
                    val backupKey = source.source + backup.id
                    if (!fragment.pendingSources.contains(backupKey)) {
                        fragment.pendingSources.add(backupKey)
                        fragment.mPlayerSourceAdapter.addItem(backup)
                    }
                }
            }
        }.flowOn(Dispatchers.Default).launchIn(fragment.lifecycleScope)
    }
}
