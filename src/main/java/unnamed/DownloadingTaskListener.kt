/*
 * Keeps the download list screen of DownloadingTaskFragment in step with download events. Each
 * callback logs the event, then launches a coroutine on the fragment's lifecycleScope. That
 * coroutine finds the task's row from the index of its taskKey in fragment.downloadingKeys and
 * refreshes, rewrites or removes that row in mAdapter. The lookup relies on downloadingKeys and
 * the adapter's data holding the same tasks in the same order. Progress ticks copy live figures
 * from the task cache onto the adapter entities, and exceptions are logged, not thrown.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.AppConfigHelper as DownloadVideoTasksManager

/**
 * Holds the fragment so every update goes through its lifecycleScope; once that scope ends with
 * the fragment's lifecycle, pending updates are cancelled and later events start nothing.
 */
class DownloadingTaskListener(val fragment: DownloadingTaskFragment) : DownloadListener {

    override fun onDownloadPause(item: DownloadVideoTask) {
        Timber.d("onDownloadPause: ${item.videoTitle}")
        fragment.lifecycleScope.launch {
            try {
                // indexOf gives -1 when the key is not listed, such as a task already finished or
                // never shown, so the guard below skips it instead of touching a wrong row.
                val position = fragment.downloadingKeys.indexOf(item.taskKey)
                if (position > -1) {
                    // Only asks the adapter to rebind the row; nothing is written to the entity
                    // here.
                    fragment.mAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                // Catching here keeps an exception inside the launched coroutine, so it never
                // reaches the uncaught-exception handler.
                Timber.e(e)
            }
        }
    }

    /**
     * Same row refresh as onDownloadPause; only the log tag differs.
     */
    override fun onDownloadParseNext(item: DownloadVideoTask) {
        Timber.d("onDownloadParseNext: ${item.videoTitle}")
        fragment.lifecycleScope.launch {
            try {
                val position = fragment.downloadingKeys.indexOf(item.taskKey)
                if (position > -1) {
                    fragment.mAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDownloadParsing(item: DownloadVideoTask) {
        Timber.d("onDownloadParsing: ${item.videoTitle}")
        fragment.lifecycleScope.launch {
            try {
                val position = fragment.downloadingKeys.indexOf(item.taskKey)
                if (position > -1) {
                    fragment.mAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDownloadPending(item: DownloadVideoTask) {
        Timber.d("onDownloadPending: ${item.videoTitle}")
        fragment.lifecycleScope.launch {
            try {
                val position = fragment.downloadingKeys.indexOf(item.taskKey)
                if (position > -1) {
                    fragment.mAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDownloadStart(item: DownloadVideoTask) {
        Timber.d("onDownloadStart: ${item.videoTitle}")
        fragment.lifecycleScope.launch {
            try {
                val position = fragment.downloadingKeys.indexOf(item.taskKey)
                if (position > -1) {
                    fragment.mAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDownloadPrepare(item: DownloadVideoTask) {
        Timber.d("onDownloadPrepare: ${item.videoTitle}")
        fragment.lifecycleScope.launch {
            try {
                val position = fragment.downloadingKeys.indexOf(item.taskKey)
                if (position > -1) {
                    fragment.mAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDownloadProgress(activeTasks: List<DownloadVideoTask>) {
        // activeTasks is used only for this log count; the figures below come from
        // DownloadVideoTasksManager's cache.
        Timber.d("onDownloadProgress: ${activeTasks.size}")
        // Runs on Main, like the other callbacks, and walks every cached task, not only
        // activeTasks.
        fragment.lifecycleScope.launch {
            try {
                val cacheValues = DownloadVideoTasksManager.getDownloadTaskCache().entries
                for ((taskKey, task) in cacheValues) {
                    // Cached tasks with no entry in downloadingKeys are skipped, so tasks not
                    // shown on this screen cost one indexOf each.
                    val position = fragment.downloadingKeys.indexOf(taskKey)
                    if (position > -1) {
                        // The same position indexes both lists, which is correct only while
                        // downloadingKeys and mAdapter.data stay in the same order.
                        val entity = fragment.mAdapter.data[position]
                        entity.apply {
                            this.speedString = task.speedString
                            // Goes through Float and truncates toward zero, so a percent of 42.7
                            // becomes 42.
                            this.percent = task.percent.toFloat().toInt()
                            this.percentString = task.percentString
                            this.downloadSizeString = task.downloadSizeString
                            withContext(Dispatchers.Main) {
                                // Puts the same entity, now holding the new figures, back at its
                                // position so the row redraws with them.
                                fragment.mAdapter.setData(position, this@apply)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDownloadSuccess(item: DownloadVideoTask) {
        Timber.d("onDownloadSuccess: ${item.videoTitle}")
        fragment.lifecycleScope.launch {
            try {
                val position = fragment.downloadingKeys.indexOf(item.taskKey)
                if (position > -1) {
                    // Key and row are removed together so the two lists stay aligned; removing
                    // only one would shift every later index by one and send updates to the wrong
                    // rows.
                    fragment.downloadingKeys.remove(item.taskKey)
                    fragment.mAdapter.removeAt(position)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDownloadError(item: DownloadVideoTask) {
        Timber.d("onDownloadError: ${item.videoTitle}")
        fragment.lifecycleScope.launch {
            try {
                val position = fragment.downloadingKeys.indexOf(item.taskKey)
                if (position > -1) {
                    // On error the row stays in place, unlike onDownloadSuccess, which removes it.
                    fragment.mAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

}
