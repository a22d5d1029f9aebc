/*
 * A countdown callback that shows the time left as whole seconds, rounded up. For example, 4001 ms
 * is 4.001, which ceil turns into "5". Finishing only logs.
 */
package unnamed

import progress.CountdownCallback
import timber.log.Timber
import kotlin.math.ceil

/**
 * 倒计时视图的回调：把剩余毫秒数向上取整换算成秒数显示
 */
class SnackbarTimerCallback : CountdownCallback {
    override fun formatSeconds(remainingMillis: Long): String {
        val remainingTime = ceil(remainingMillis / 1000.0f).toInt()
        return remainingTime.toString()
    }

    override fun onTimerFinished() {
        Timber.d("Custom timer finished. Snackbar will be dismissed by timeout.")
    }
}
