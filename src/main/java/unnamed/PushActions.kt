/*
 * Small function objects that fill parts of a push builder. PushIconRes sets the alerts icon,
 * which asBuilder prefers over the header icon whenever it is non-zero.
 */
package unnamed

import android.app.PendingIntent
import anime.free.hd.R

/** Makes a tap on the push open [pendingIntent]. */
class PushIntentAction(private val pendingIntent: PendingIntent) : (MetaBuilder) -> Unit {
    override fun invoke(meta: MetaBuilder) {
        meta.pendingIntent = pendingIntent
    }
}

/** Puts [message] as the push's title. */
class PushContentAction(private val message: String) : (NotificationContent.Builder) -> Unit {
    override fun invoke(content: NotificationContent.Builder) {
        content.title = message
    }
}

/** Gives the push channel's notifications the app icon. */
object PushIconRes : (PushAlerts) -> Unit {
    override fun invoke(alerts: PushAlerts) {
        alerts.icon = R.mipmap.ic_launcher
    }
}
