/*
 * Stores the user's messages from a successful fetch and, if any were new, refreshes the unread
 * badge and posts one notification.
 */
package unnamed

import af.db.tables.MetaMessage
import af.worker.NotificationPushWorker
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Answer to NotificationPushWorker's getMetaUsers (the messages sent to this user): each message is
 * stored (new ones unread), the unread count is refreshed, and the newest new one is posted as a
 * notification.
 */
class MetaUsersObserver(private val worker: NotificationPushWorker) : ResponseObserver<Any>() {
    override fun onSuccess(result: Any?) {
        // A null result stops here, so nothing is stored or posted; getType2 gives the list type
        // the answer is parsed into.
        val messages = result as List<MetaMessage>? ?: return
        // Every message goes through saveMetaMessage; only those for which it returned true are
        // kept, and the last of them supplies the notification body.
        val added = messages.filter { VideoDataRepository.saveMetaMessage(it) }
        if (added.isNotEmpty()) {
            EventBus.getDefault().post(MessageCountEvent())
            NotificationPushWorker.showNotification(worker, added.last().body)
        }
    }

    override fun onFailure(code: Int, message: String?) {
        Timber.e("getMetaUsers error $code $message")
    }

    override fun getType2(): Type = object : TypeToken<List<MetaMessage>>() {}.type
}
