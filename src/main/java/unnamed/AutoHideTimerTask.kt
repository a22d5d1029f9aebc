/*
 * A TimerTask that runs on the Timer's thread and launches a coroutine in the given scope. The
 * coroutine dismisses SnackbarUtil.currentSnackbar only if a bar is set and still showing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 自动隐藏计时器任务
 * 在5秒后自动关闭提示条
 */
class AutoHideTimerTask(
    private val scope: CoroutineScope,
) : java.util.TimerTask() {
    override fun run() {
        Timber.d("Timer task started to auto-hide Snackbar.")
        scope.launch {
            if (SnackbarUtil.currentSnackbar?.isShown == true) {
                SnackbarUtil.currentSnackbar?.dismiss()
            }
        }
    }
}
