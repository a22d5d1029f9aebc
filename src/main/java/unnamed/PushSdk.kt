/*
 * Builds and posts notifications. A PushBuilder collects content, header, alerting, progress and
 * tap intent, and asBuilder turns them into a NotificationCompat builder and registers the
 * channel. show posts the result under a fresh id from the shared counter. The NotificationManager
 * is looked up once through managerHolder and shared by every builder.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for the notification library the app uses under these names (a builder DSL over
 * NotificationCompat; no registry serves it): own code written from the app's callers. It posts
 * real notifications through NotificationManager, one channel per alerting key.
 */
object PushSdk {
    /** The system notification service, looked up once. */
    class ManagerHolder {
        var manager: NotificationManager? = null

        /**
         * The first call caches the service from the application context; later calls return the
         * cached one, whatever context they pass.
         */
        fun get(context: Context): NotificationManager =
            manager ?: (context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .also { manager = it }
    }

    class Builder {
        fun create(context: Context): PushBuilder = PushBuilder(context)
    }

    @JvmField
    val builder = Builder()

    @JvmField
    val managerHolder = ManagerHolder()

    /**
     * Starts at 1 and only grows, so each shown notification gets its own id and none replaces
     * another.
     */
    internal val nextId = AtomicInteger(1)

    @JvmStatic
    fun create(context: Context): PushBuilder = PushBuilder(context)

    @JvmStatic
    fun newBuilder(context: Context): PushBuilder = PushBuilder(context)
}

/** What a tap on the notification opens. */
class MetaBuilder {
    @JvmField
    var pendingIntent: PendingIntent? = null
}

/** The notification's texts. */
class NotificationContent {
    class Builder {
        @JvmField
        var title: CharSequence? = null

        @JvmField
        var text: CharSequence? = null

        @JvmField
        var expandedText: CharSequence? = null
    }
}

/** The small icon (also set as smallIcon). */
class PushHeader {
    var icon: Int = android.R.drawable.ic_dialog_info

    var smallIcon: Int
        get() = icon
        set(value) {
            icon = value
        }
}

/** The channel a notification goes to (named by its alerting key), its importance, sound and icon. */
class PushAlerts(val key: String) {
    /**
     * Used when asBuilder creates the channel; the channel id and the channel name are both the
     * alerting key.
     */
    var channelImportance: Int = NotificationManager.IMPORTANCE_DEFAULT

    /** The channel's sound; Uri.EMPTY makes it silent. */
    var largeIcon: Uri? = null

    /** A small icon that replaces the header's, when set. */
    var icon: Int = 0
}

class PushProgress {
    var showProgress: Boolean = false
    var indeterminate: Boolean = false
    var progressPercent: Int = 0

    /**
     * An alias of progressPercent. The value is drawn out of 100, and only when showProgress is
     * true.
     */
    var progress: Int
        get() = progressPercent
        set(value) {
            progressPercent = value
        }
}

/** Posts and updates notifications by id. */
class Notifier(private val context: Context) {
    fun update(id: Int, notification: Notification) {
        // Posting with an id that is already shown replaces that notification in place.
        PushSdk.managerHolder.get(context).notify(id, notification)
    }
}

class PushBuilder(val context: Context) {
    @JvmField
    val meta = MetaBuilder()

    private val contentModel = NotificationContent.Builder()
    private val headerModel = PushHeader()
    private var alertsModel = PushAlerts("default")
    private val progressModel = PushProgress()

    val notifier = Notifier(context)

    fun content(init: NotificationContent.Builder.() -> Unit): PushBuilder = apply { contentModel.init() }

    fun setContent(init: (NotificationContent.Builder) -> Unit): PushBuilder = apply { init(contentModel) }

    fun header(init: PushHeader.() -> Unit): PushBuilder = apply { headerModel.init() }

    fun alerting(key: String, init: PushAlerts.() -> Unit): PushBuilder = apply {
        // A new PushAlerts replaces the old one, so the last alerting call wins and earlier alert
        // settings are lost.
        alertsModel = PushAlerts(key).apply(init)
    }

    /**
     * Same as alerting, for callers passing a plain function such as PushIconRes instead of a
     * receiver lambda.
     */
    fun setAttribute(key: String, init: (PushAlerts) -> Unit): PushBuilder = alerting(key) { init(this) }

    fun progress(init: PushProgress.() -> Unit): PushBuilder = apply { progressModel.init() }

    /** The notification as a NotificationCompat builder; its channel is made on Android 8 and later. */
    fun asBuilder(): NotificationCompat.Builder {
        val alerts = alertsModel
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(alerts.key, alerts.key, alerts.channelImportance)
            // A null value leaves the channel's sound alone; Uri.EMPTY clears it and makes the
            // channel silent.
            alerts.largeIcon?.let { channel.setSound(if (it == Uri.EMPTY) null else it, null) }
            PushSdk.managerHolder.get(context).createNotificationChannel(channel)
        }
        // The alerts icon wins when non-zero, else the header's, which defaults to the system info
        // icon. Tapping the notification cancels it.
        val builder = NotificationCompat.Builder(context, alerts.key)
            .setSmallIcon(if (alerts.icon != 0) alerts.icon else headerModel.icon)
            .setContentTitle(contentModel.title)
            .setContentText(contentModel.text)
            .setContentIntent(meta.pendingIntent)
            .setAutoCancel(true)
        contentModel.expandedText?.let { builder.setStyle(NotificationCompat.BigTextStyle().bigText(it)) }
        if (progressModel.showProgress) {
            // For example, progressPercent 40 draws a bar 40% full; indeterminate true shows a
            // moving bar instead.
            builder.setProgress(100, progressModel.progressPercent, progressModel.indeterminate)
        }
        return builder
    }

    fun build(): Notification = asBuilder().build()

    /** Posts the notification under a new id and returns that id. */
    fun show(): Int {
        // getAndIncrement is atomic, so builders on different threads never get the same id.
        val id = PushSdk.nextId.getAndIncrement()
        notifier.update(id, build())
        return id
    }

    fun send(): Int = show()
}
