/*
 * Wraps a no-argument callback as a DoubleClickListener, invoking it from onNoDoubleClick and
 * ignoring the view.
 */
package unnamed

import android.view.View
import app.popup.DoubleClickListener

/**
 * 广告按钮点击监听器
 * 处理用户点击"移除广告"按钮的事件
 */
class ActionClickListener(private val onAction: () -> Unit) : DoubleClickListener {
    override fun onNoDoubleClick(view: View?) {
        onAction()
    }
}
