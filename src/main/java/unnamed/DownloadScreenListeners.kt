/*
 * Collects the download screens' click handlers. Row controls go through the adapter's callback to
 * DownloadListCallback, which launches the stop, resume or delete work in the fragment's lifecycle
 * scope. The pause-all and resume-all dialogs launch their coroutines in the same way. The
 * finished list's handlers call straight into DownloadedVideoFragment.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The downloading list's row controls (DownloadListAdapter): start/stop runs
 * DownloadStopContinuation (pause, resume or restart by the row's status), delete removes the
 * task (downloadTaskDeleteCoroutine).
 */
class DownloadListCallback(val fragment: DownloadingTaskFragment) : ItemClickCallback<DownloadEntity> {
    override fun onClick(adapter: BaseQuickAdapter<DownloadEntity, *>, item: DownloadEntity) {
        @Suppress("UNCHECKED_CAST")
        val stop = DownloadStopContinuation(item, fragment, null) as suspend CoroutineScope.() -> Unit
        // Launched without a dispatcher, unlike delete, which runs on IO.
        AppUtils2.getLifecycleScope(fragment).launch(block = stop)
    }

    override fun onDelete(adapter: BaseQuickAdapter<DownloadEntity, *>, item: DownloadEntity) {
        // The loading dialog shows at once on the tapping thread, before the delete moves to IO.
        fragment.showLoadingDialog()
        AppUtils2.getLifecycleScope(fragment).launch(Dispatchers.IO) {
            downloadTaskDeleteCoroutine(item, fragment)
        }
    }
}

/** A row's start/stop control. */
class OnStartStopClick(
    private val adapter: DownloadListAdapter,
    private val item: DownloadEntity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The control is disabled at once, so repeated taps do not launch the stop or resume work
        // twice.
        v?.isEnabled = false
        adapter.callback.onClick(adapter, item)
    }
}

/** A row's delete control. */
class OnDeleteClick(
    private val adapter: DownloadListAdapter,
    private val item: DownloadEntity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback.onDelete(adapter, item)
    }
}

/** "Pause all" confirmed: every task stops (PauseAllDownloadCoroutine). */
class PauseConfirmListener(private val fragment: DownloadingTaskFragment, private val which: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, button: Int) {
        // The dialog shows first, then pausing every task runs on IO.
        fragment.showLoadingDialog()
        AppUtils2.getLifecycleScope(fragment).launch(Dispatchers.IO) {
            PauseAllDownloadCoroutine(fragment).run()
        }
    }
}

/** "Resume all" confirmed: every stopped task waits again and the worker starts. */
class ResumeConfirmListener(private val fragment: DownloadingTaskFragment, private val which: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, button: Int) {
        // Launched without the IO dispatcher, unlike pause all.
        AppUtils2.getLifecycleScope(fragment).launch {
            startAllDownloadCoroutine(fragment)
        }
    }
}

/** A dialog's cancel button: closes the dialog. */
class PauseCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, button: Int) {
        dialog?.dismiss()
    }

    companion object {
        /**
         * One shared instance is exposed to Java as a plain static field; it keeps no state, so
         * one instance serves every dialog.
         */
        @JvmField
        val allClickListener = PauseCancelListener()
    }
}

/**
 * Resume dialogs use the same cancel handler.
 */
typealias ResumeCancelListener = PauseCancelListener

/** The finished list's rows: a tap opens the downloaded file (DownloadedVideoFragment.open). */
class DownloadItemListener(private val fragment: DownloadedVideoFragment) : ItemClickCallback<DownloadEntity> {
    override fun onClick(adapter: BaseQuickAdapter<DownloadEntity, *>, item: DownloadEntity) {
        fragment.open(item)
    }
}

/** The finished list's retry: loads the list again. */
class StatusRetryListener(private val fragment: DownloadedVideoFragment) : OnRetryClickListener {
    override fun onRetryClick() {
        // A retry simply reloads the finished list.
        fragment.reload()
    }
}
