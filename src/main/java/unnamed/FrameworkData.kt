/*
 * Process-wide state held by a singleton. Its lateinit properties throw
 * UninitializedPropertyAccessException if read before they are set, and appBaseConfig and
 * getAppConfig throw NullPointerException while appConfig is null, so readers must run after
 * setup. version asks the package manager on every read. encode gives URL-safe Base64 without
 * padding or line breaks, so the result fits in paths and query strings.
 */
package unnamed

import android.content.Context
import android.util.Base64

/**
 * The app's global state, set by BaseApplication.onCreate: the application context, the embedded
 * base config, the request handler and a few values read across the app. Callers also reached it
 * as AppGlobals, AppContext, AppContextHolder, ContextHolder, RequestHandlerHolder and NetworkConfig.
 */
object FrameworkData {
    lateinit var context: Context

    lateinit var sIRequestHandler: RequestHandler

    @JvmField
    var appConfig: AppBaseConfig? = null

    @JvmField
    var fingerprint: String? = null

    @JvmField
    var state: Int = 0

    /** Table of hidden key names. Its content is not in these files, so it is empty and lookups in it fail. */
    @JvmField
    val m: Array<String> = emptyArray()

    val appBaseConfig: AppBaseConfig
        get() = appConfig!!

    @JvmStatic
    fun getAppConfig(): AppBaseConfig = appConfig!!

    /** Authority of the app's FileProvider, used to share files. */
    val fileProvider: String
        get() = context.packageName + ".fileprovider"

    val version: Int
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    // Encoding only: the hidden-string rule allows no working decoder, so decryptData hands the
    // text back as it is.
    @JvmStatic
    fun encryptBase64(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    @JvmStatic
    fun decryptData(text: String): String = text

    /**
     * A null id is encoded as the text "null".
     */
    @JvmStatic
    fun encodeId(id: Any?): String = encode(id.toString())

    @JvmStatic
    fun encode(key: String): String =
        Base64.encodeToString(key.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
