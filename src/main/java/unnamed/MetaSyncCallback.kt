/*
 * Stores the notices from a successful sync and, if any were new, refreshes the unread badge and
 * posts one notification.
 */
package unnamed

import af.db.tables.MetaSystemNotice
import af.worker.NotificationPushWorker
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Answer to NotificationPushWorker's getMetaSync: each system notice is stored (new ones unread),
 * the home screen's unread count is refreshed, and the newest new notice is posted as a notification.
 */
class MetaSyncCallback(private val worker: NotificationPushWorker) : ResponseObserver<Any>() {
    override fun onSuccess(result: Any?) {
        val notices = result as List<MetaSystemNotice>? ?: return
        // filter calls saveMetaSystemNotice on every notice, so all of them are saved; it keeps
        // only those for which the save returned true.
        val added = notices.filter { VideoDataRepository.saveMetaSystemNotice(it) }
        if (added.isNotEmpty()) {
            EventBus.getDefault().post(MessageCountEvent())
            // Only the last added notice in list order is shown; its title is used, or its text
            // when the title is null.
            NotificationPushWorker.showNotification(worker, added.last().title ?: added.last().text)
        }
    }

    override fun onFailure(code: Int, message: String?) {
        Timber.e("getMetaSync error $code $message")
    }

    override fun getType2(): Type = object : TypeToken<List<MetaSystemNotice>>() {}.type
}
