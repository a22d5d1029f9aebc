/*
 * Decrypts messages laid out as an optional fixed prefix, then a 24-byte nonce, then the encrypted
 * body. decrypt checks and strips the prefix, and decryptBody splits off the nonce. The
 * NonceCipher built from the salt then decrypts with the caller's associated data.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AeadDecrypter implements Decrypter {
   public final NonceCipher cipher;
   public final byte[] outputPrefix;

   public AeadDecrypter(byte[] hkdfSalt, byte[] outputPrefix) throws GeneralSecurityException {
      cipher = new NonceCipher(hkdfSalt);
      this.outputPrefix = outputPrefix;
   }

   @Override
   public final byte[] decrypt(byte[] ciphertext, byte[] aad) throws GeneralSecurityException {
      // An empty prefix means the whole input goes through unchanged. Otherwise the input must
      // begin with the prefix or decryption fails before any cipher work; a 5-byte prefix on a
      // 60-byte input leaves 55 bytes for decryptBody.
      if(outputPrefix.length == 0) {
         return decryptBody(ciphertext, aad);
      } else if(!ByteArrays.startsWith(outputPrefix, ciphertext)) {
         throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch).");
      } else {
         byte[] prefix = outputPrefix;
         return decryptBody(Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), aad);
      }
   }

   public final byte[] decryptBody(byte[] ciphertext, byte[] aad) throws GeneralSecurityException {
      // Inputs under 40 bytes are rejected. For a 100-byte body, bytes 0 to 23 are copied out as
      // the nonce, and a 76-byte window starting at offset 24 is wrapped, not copied, for the
      // cipher.
      if(ciphertext.length < 40) {
         throw new GeneralSecurityException("ciphertext too short");
      } else {
         byte[] nonce = Arrays.copyOf(ciphertext, 24);
         ByteBuffer buffer = ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24);
         return cipher.decrypt(buffer, nonce, aad);
      }
   }
}
