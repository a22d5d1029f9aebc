/*
 * Shares OkHttp's internal OkHostnameVerifier object as the one verifier instance.
 */
package unnamed

import javax.net.ssl.HostnameVerifier
import okhttp3.internal.tls.OkHostnameVerifier

/** The host name check of the workers' HTTP clients: OkHttp's own. */
object HostnameVerifiers {
    @JvmField
    val DEFAULT: HostnameVerifier = OkHostnameVerifier
}
