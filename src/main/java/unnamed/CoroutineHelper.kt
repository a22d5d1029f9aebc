/*
 * Connects the download worker's callback-driven run to a ListenableFuture result. When the future
 * attaches its completer, the worker gets it inside a DownloadCallback and joins the EventBus. The
 * global mStartedDownloadWorker flag is set before the shared observer is registered on the main
 * thread. The waiting tasks then start on an IO coroutine.
 */
package unnamed

import af.worker.DownloadCallback
import af.worker.DownloadVideoWorker
import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Observer
import androidx.work.ListenableWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Starts the download worker's run (its startWork future): keeps the completer that ends the run,
 * subscribes the worker to the screens' DownloadActionEvents, hands each task added while it runs
 * (AppConfigHelper.mDownloadTaskAddEvent) on to it as "start this key", and starts the waiting
 * tasks. [id] names the run in the future's description.
 */
class CoroutineHelper(private val worker: DownloadVideoWorker, private val id: Int) :
    CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any {
        // The run ends only when the worker completes this completer, not when attachCompleter
        // returns.
        worker.callback = DownloadCallback(completer)
        // The guard keeps a repeated attach from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(worker)) {
            EventBus.getDefault().register(worker)
        }
        AppConfigHelper.mStartedDownloadWorker = true
        // observeForever must be called on the main thread, hence the post.
        Handler(Looper.getMainLooper()).post {
            AppConfigHelper.mDownloadTaskAddEvent.observeForever(taskAdded)
        }
        // The tasks start on an IO thread, so attachCompleter returns without waiting for them.
        CoroutineScope(Dispatchers.IO).launch {
            worker.startDownloadTasks(null)
        }
        // This string serves only as the future's description; id tells the runs apart.
        return "DownloadVideoWorker#$id"
    }

    companion object {
        /** One observer for all runs: a key added while a worker runs starts there. */
        private val taskAdded = Observer<String> { key ->
            if (key != null && AppConfigHelper.mStartedDownloadWorker) {
                // Nothing is posted for a null key or while no worker has been marked started.
                EventBus.getDefault().post(DownloadActionEvent(1, key))
            }
        }
    }
}
