/*
 * Turns a stored Base64 text back into the password. generateKey hashes the given string with
 * SHA-256 into an AES key. decrypt uses that key and the shared 16-byte IV in CBC mode and returns
 * the result as UTF-8 text. logSize only writes a size to the log.
 */
package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The AES of the stored password (AppConfigHelper.setUserNameAndPwd / getPasswd): the key is the
 * SHA-256 of the user name, the IV is zero, and the cipher text is kept as Base64.
 */
object CryptoUtil {
    /**
     * Sixteen bytes, the AES block size that CBC requires for its IV. The array is shared and
     * mutable, so writing into it changes every later decrypt.
     */
    @JvmField
    val ivBytes = ByteArray(16)

    /**
     * A null string is treated as empty. The 32-byte SHA-256 digest gives a 256-bit AES key.
     */
    @JvmStatic
    fun generateKey(password: String?): SecretKeySpec =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(password.orEmpty().toByteArray(Charsets.UTF_8)), "AES")

    /** Logs the size of a downloaded file (DownloadApkJob's APK). */
    @JvmStatic
    fun logSize(size: Long) {
        timber.log.Timber.d("downloaded %d bytes", size)
    }

    @JvmStatic
    fun decrypt(password: String?, base64CipherText: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, generateKey(password), IvParameterSpec(ivBytes))
        // The steps undo the storage order: Base64 without line wrapping, then decryption, then
        // UTF-8. Base64.decode throws IllegalArgumentException on malformed text.
        return String(cipher.doFinal(Base64.decode(base64CipherText, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}
