/*
 * init must run before context is read, or lateinit throws; holding the application context avoids
 * keeping an activity alive.
 */
package unnamed

import android.content.Context

/**
 * Keeps the application context for the file helpers (FileManager), set first in
 * BaseApplication.onCreate.
 */
object SdkInitializer {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
