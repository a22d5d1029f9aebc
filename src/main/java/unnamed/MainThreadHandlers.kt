/*
 * Builds a main-looper handler when the file loads and adds a Looper extension that creates
 * asynchronous handlers.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlin.jvm.Volatile

/**
 * runCatching leaves this null when handler creation fails, including reflection errors from
 * createHandler.
 */
private val initialHandlerDispatcher = runCatching {
    HandlerDispatcher(Looper.getMainLooper().createHandler(), null, false)
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

// Creates an asynchronous handler, falling back to a plain one when the hidden constructor is missing
fun Looper.createHandler(): Handler =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // From API 28 the static createAsync factory is called through reflection, and its failure
        // is not caught here.
        Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java
        ).invoke(null, this) as Handler
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            ).newInstance(this, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(this)
        }
    }
