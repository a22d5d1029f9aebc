/*
 * A Snackbar callback that passes dismissals to onDismiss unless the action button caused them.
 * Swipes, timeouts and dismiss calls reach the caller, while action clicks are left to the action
 * listener.
 */
package unnamed

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

/**
 * Snackbar 关闭回调类
 * 处理非按钮点击导致的关闭（手势滑动、自动隐藏等）
 */
class DismissCallback(private val onDismiss: () -> Unit) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        Timber.d("Snackbar dismissed, event: %d", event)
        // 如果不是点击按钮导致的消失（包括手势滑动）
        if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
            // 回调给调用方更新状态
            onDismiss()
        }
    }
}
