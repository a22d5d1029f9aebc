/*
 * Keeps one process-wide map of preload tasks keyed by string. Each task only carries a cancel
 * flag, which the feed sets before clearing the map.
 */
package unnamed

import android.content.Context

/**
 * The vertical feed's video preloader (TiktokPlayFragment). No screen of this app queues a preload,
 * so it only keeps the task map that the feed cancels and clears when its view goes away.
 */
class PreloadManager private constructor(val headers: Map<String, String>) {
    val preloadTasks = LinkedHashMap<String, PreloadTask>()

    /** One queued preload; cancel stops it from running. */
    class PreloadTask {
        @Volatile
        var cancelled = false

        fun cancel() {
            cancelled = true
        }
    }

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        /**
         * Double-checked locking under the volatile instance. The headers of the first call are
         * kept, and later calls' headers are ignored.
         */
        fun getInstance(context: Context, headers: HashMap<String, String>): PreloadManager =
            instance ?: synchronized(this) { instance ?: PreloadManager(headers).also { instance = it } }
    }
}
