/*
 * Cleans a server's certificate chain by having the platform's X509TrustManagerExtensions verify
 * it for the hostname. The chain the platform returns is handed back, and a rejection is rethrown
 * as SSLPeerUnverifiedException. Two cleaners are equal when they wrap the very same trust
 * manager.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions

import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/** CertificateChainCleaner that delegates calls to the platform's X509TrustManager.  */
internal class TrustManagerChainCleaner(
  private val trustManager: X509TrustManager,
  private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

  override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
    val certificates = (chain as List<X509Certificate>).toTypedArray()
    try {
      // The auth type is always "RSA", and the returned list is the chain the platform built.
      return extensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (ce: CertificateException) {
      val ssle = SSLPeerUnverifiedException(ce.message)
      ssle.initCause(ce)
      throw ssle
    }
  }

  /**
   * Equality checks only the trust manager's identity and ignores extensions; hashCode uses the
   * same identity.
   */
  override fun equals(other: Any?): Boolean = other is TrustManagerChainCleaner && other.trustManager === this.trustManager

  override fun hashCode(): Int = System.identityHashCode(trustManager)
}
