/*
 * Defines a listener whose every method has an empty or forwarding default, so implementers
 * override only what they need. The worker's onTask callbacks forward one to one to the onDownload
 * callbacks: for example, onTaskWait reaches onDownloadPending, and onTaskRetry reaches
 * onDownloadParseNext. Overriding an onTask method cuts off its forwarding.
 */
package unnamed

/**
 * Told how downloads go. The download screen (DownloadingTaskListener) acts on the onDownload*
 * callbacks; the download worker reports under its onTask* names, which hand on to them. A single
 * transfer (DownloadTask) reports its progress and errors to its worker (DownloadProgressListener).
 */
interface DownloadListener {
    fun onDownloadPause(item: DownloadVideoTask) {}

    fun onDownloadParseNext(item: DownloadVideoTask) {}

    fun onDownloadParsing(item: DownloadVideoTask) {}

    fun onDownloadPending(item: DownloadVideoTask) {}

    fun onDownloadStart(item: DownloadVideoTask) {}

    fun onDownloadPrepare(item: DownloadVideoTask) {}

    /**
     * Receives the whole list of active tasks in one call, not one task at a time.
     */
    fun onDownloadProgress(activeTasks: List<DownloadVideoTask>) {}

    fun onDownloadSuccess(item: DownloadVideoTask) {}

    fun onDownloadError(item: DownloadVideoTask) {}

    /**
     * The name pairs differ: wait leads to pending, parse to parsing, connect to prepare, fail to
     * error and paused to pause.
     */
    fun onTaskWait(item: DownloadVideoTask) = onDownloadPending(item)

    fun onTaskParse(item: DownloadVideoTask) = onDownloadParsing(item)

    fun onTaskConnect(item: DownloadVideoTask) = onDownloadPrepare(item)

    fun onTaskStart(item: DownloadVideoTask) = onDownloadStart(item)

    fun onTaskListChanged(tasks: List<DownloadVideoTask>) = onDownloadProgress(tasks)

    /** A failed address: the worker goes on to the next one. */
    fun onTaskRetry(item: DownloadVideoTask) = onDownloadParseNext(item)

    fun onTaskFail(item: DownloadVideoTask) = onDownloadError(item)

    fun onTaskSuccess(item: DownloadVideoTask) = onDownloadSuccess(item)

    fun onTaskPaused(item: DownloadVideoTask) = onDownloadPause(item)

    /**
     * Reports progress for a single file: its percent, the bytes so far, the total bytes and the
     * speed.
     */
    fun onProgressChange(percent: Float, downloadSize: Long, totalSize: Long, speed: Float) {}

    /** A playlist's progress: bytes so far, segments done of all segments. */
    fun onDownloadProgressChange(percent: Float, total: Long, downloadCount: Int, totalTs: Int, speed: Float) {}

    /** A transfer connected to [url] and began. */
    fun onDownloadStart(url: String) {}

    /** A transfer ended on its pause. */
    fun onDownloadStop() {}

    /** A transfer finished with [lengths] bytes on disk. */
    fun onDownloadSuccess(lengths: Long) {}

    fun onDownloadError() {}

    /**
     * Forwards to the onDownloadError that takes no arguments, not to the per-task one.
     */
    fun notifyError() = onDownloadError()
}
