/*
 * Forwards every line that HttpLoggingInterceptor produces to Timber at debug level, so the lines
 * appear only where a Timber tree is planted.
 */
package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/** Where a worker's HttpLoggingInterceptor writes: the debug log. */
class LoggingInterceptor : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.d(message)
    }
}
