/*
 * Lazily supplies the certificate chain for host, cleaned by the configured chain cleaner if one
 * is set.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateChainLoader(private val client: CertificatePinConfig, private val certificates: List<Certificate>, private val host: String): () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val cleaner = this.client.chainCleaner
        val certificates = cleaner?.clean(this.certificates, host) ?: this.certificates
        // Any entry that is not X509 makes this cast throw.
        return certificates.map { it as X509Certificate }
    }
}
