/*
 * Keeps a single progress notification shared by all callers. showProgress builds the notification
 * on first use, counts each positive call against a total fixed by the first call, then posts it
 * once and updates it under the stored id. cancelNotification removes it and resets the counters,
 * so the next showProgress starts a new count. One lock serializes both methods over the shared
 * state.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import anime.free.hd.R
import java.util.concurrent.locks.ReentrantLock

object NotificationHelper {
    private var builder: PushBuilder? = null
    /**
     * Zero means nothing has been posted yet.
     */
    private var notificationId: Int = 0
    private var progressMax = 0
    private var progressCount = 0

    // 保护以上所有通知状态
    private val lock = ReentrantLock()

    /**
     * 显示带进度的通知
     * @param titleString 通知标题
     * @param message 通知内容
     * @param progress 总数尚未设置时作为总数；传入正数时进度加一
     */
    fun showProgress(
        titleString: String,
        message: String?,
        progress: Int,
    ) {
        lock.lock()
        // 初始化最大进度
        if (progressMax == 0) {
            // Only the first call after a reset sets the total; for example, progress 10 makes the
            // total 10.
            progressMax = progress
        }
        // 增量进度统计
        if (progress > 0) {
            // The passed value is not added; each positive call counts one step.
            progressCount++
        }
        // 初始化构造器
        if (builder == null) {
            builder = PushSdk.newBuilder(FrameworkData.context).apply {
                header { smallIcon = R.drawable.f8 }
                alerting("site") { largeIcon = Uri.EMPTY }
            }
        }
        // 更新进度条或调整标题
        var finalTitle = titleString
        if (progress > 0) {
            builder?.progress {
                indeterminate = true
                showProgress = true
                // Integer percent: 3 steps of 10 gives 30.
                this.progress = (progressCount * 100) / progressMax
            }
            // For example, "Title(3/10)". Calls with progress 0 or less keep the plain title and
            // leave the bar unchanged.
            finalTitle = "$titleString($progressCount/$progressMax)"
        }
        // 应用标题和内容
        builder?.content {
            title = finalTitle
            text = message
        }
        try {
            // 发送或更新通知
            if (notificationId == 0) {
                // Stores the id that show() returns, so later calls update the same notification.
                notificationId = builder?.show() ?: 0
            } else {
                builder?.let {
                    it.notifier.update(notificationId, it.build())
                }
            }
        } catch (e: Exception) {
            // 发送失败时忽略
        }
        lock.unlock()
    }

    /**
     * 取消通知
     */
    fun cancelNotification() {
        lock.lock()
        val context: Context = FrameworkData.context
        val holder = PushSdk.managerHolder
        // 首次使用时获取系统通知服务
        if (holder.manager == null) {
            // Looked up once, then reused through the shared holder.
            holder.manager = context.applicationContext.getSystemService("notification") as NotificationManager
        }
        PushSdk.managerHolder.manager!!.cancel(notificationId)
        // Clearing the id and the counters makes the next showProgress post a fresh notification
        // and take a new total.
        notificationId = 0
        progressMax = 0
        progressCount = 0
        lock.unlock()
    }
}
