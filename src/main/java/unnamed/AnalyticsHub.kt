/*
 * All the toast helpers funnel into one private toast function. That function drops null or empty
 * text and shows the toast on the main thread, posting it there when called from another thread.
 * The object also holds the analytics sinks that postTo sends events to, the last saved play info,
 * and pass-through helpers for payloads and addresses.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide

/**
 * The app's toast helpers and its list of analytics sinks (the Application sets [listeners]).
 */
object AnalyticsHub {
    /**
     * Null until the Application sets it; until then postTo returns at once.
     */
    @JvmField
    var listeners: List<EventListener2>? = null

    /** The last play info saved by a detail screen: poster, title, link. */
    @JvmField
    var lastPlayInfo: Triple<String, String, String>? = null

    /**
     * Built lazily on first access, which happens only in the off-main-thread branch. It is bound
     * to the main looper, so posted toasts run on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun context(): Context = FrameworkData.context

    private fun toast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        // Null and empty text show nothing, so callers may pass strings without checking them; a
        // resource that resolves to empty text is dropped too.
        if (text.isNullOrEmpty()) return
        val show = Runnable { Toast.makeText(context(), text, duration).show() }
        // Toast needs a thread with a looper. On the main thread it is shown directly, with no
        // post delay, and other threads post it to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id, before any thread switch.
     */
    private fun toastRes(resId: Int, duration: Int = Toast.LENGTH_SHORT) = toast(context().getString(resId), duration)

    /**
     * The names below are aliases. Each text variant maps to toast(text) and each Int variant to
     * toastRes. All are short, except the Long variants and showDownloadComplete.
     */
    @JvmStatic fun showToast(text: String?) = toast(text)
    @JvmStatic fun showToast(resId: Int) = toastRes(resId)
    @JvmStatic fun showToastRes(resId: Int) = toastRes(resId)
    @JvmStatic fun showToastShort(resId: Int) = toastRes(resId)
    @JvmStatic fun showToastShort(text: String?) = toast(text)
    @JvmStatic fun showToastLong(resId: Int) = toastRes(resId, Toast.LENGTH_LONG)
    @JvmStatic fun showToastLong(text: String?) = toast(text, Toast.LENGTH_LONG)
    @JvmStatic fun showMessage(text: String?) = toast(text)
    @JvmStatic fun showMessage(resId: Int) = toastRes(resId)
    @JvmStatic fun showMessageToast(text: String?) = toast(text)
    @JvmStatic fun showMessageText(text: String?) = toast(text)
    @JvmStatic fun showMessageRes(resId: Int) = toastRes(resId)
    @JvmStatic fun showHint(resId: Int) = toastRes(resId)
    @JvmStatic fun showSuccess(text: String?) = toast(text)
    @JvmStatic fun showSuccessToast(text: String?) = toast(text)
    @JvmStatic fun show(text: String?) = toast(text)
    @JvmStatic fun show(resId: Int) = toastRes(resId)
    @JvmStatic fun showError(text: String?) = toast(text)
    @JvmStatic fun showErrorToast(text: String?) = toast(text)
    @JvmStatic fun showErrorMessage(text: String?) = toast(text)
    @JvmStatic fun showErrorResource(resId: Int) = toastRes(resId)
    @JvmStatic fun showFailure(text: String?) = toast(text)
    @JvmStatic fun showTip(text: String?) = toast(text)

    /** The sinks under the TV catalog page's name. */
    val eventLoggers: List<EventListener2>? get() = listeners

    /** Tells the user that the download of [title] has finished. */
    @JvmStatic fun showDownloadComplete(title: String?) = toast("\u3010" + title.orEmpty() + "\u3011", Toast.LENGTH_LONG)

    /** Sends one event to the sinks: every sink, or only the last for names starting with "LANGUAGE". */
    @JvmStatic
    fun postTo(event: String, params: Map<String, Any?>) {
        // A null list or an empty one drops the event. The empty check also keeps sinks.size - 1
        // from indexing at -1.
        val sinks = listeners ?: return
        if (sinks.isEmpty()) return
        // Example with three sinks: "LANGUAGE_SET" goes only to sinks[2], while "PLAY" goes to all
        // three in list order.
        if (event.startsWith("LANGUAGE")) sinks[sinks.size - 1].onEvent(event, params)
        else for (sink in sinks) sink.onEvent(event, params)
    }

    @JvmStatic
    fun loadImage(view: ImageView, uri: Uri?) {
        // Glide.with(view) ties the load to the lifecycle of the view's host, so the load is
        // cancelled when that host is destroyed.
        Glide.with(view).load(uri).into(view)
    }

    /** The request payload of the app's own API. The key of the app's encryption is hidden: the payload goes as given. */
    @JvmStatic fun encrypt(payload: String): String = payload
    @JvmStatic fun encodePayload(payload: String): String = payload

    /** Hidden addresses are not decoded: the text is handed back as given (a setting points them at this machine). */
    @JvmStatic fun resolveUrl(text: String?): String? = text
    @JvmStatic fun formatUrl(text: String?): String? = text

    @JvmStatic
    fun savePlayInfo(poster: String, title: String, link: String) {
        // Overwrites any earlier triple; only the most recent play info is kept.
        lastPlayInfo = Triple(poster, title, link)
    }

    /** Ads are not loaded here (ad stand-in). */
    @JvmStatic
    suspend fun loadAdInBackground(owner: Any?) {
    }
}
