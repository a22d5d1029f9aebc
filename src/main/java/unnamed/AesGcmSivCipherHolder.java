package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Holder of thread-local instances of {@code Cipher} for the "AES/GCM-SIV/NoPadding" engine. */
public final class AesGcmSivCipherHolder extends ThreadLocal {
  /**
   * Each thread gets its own Cipher. The result is null when validation rejects the instance, so
   * callers must handle null.
   */
  @Override
  public final Object initialValue() {
    try {
      Cipher cipher = (Cipher) EngineFactory.CIPHER.getInstance("AES/GCM-SIV/NoPadding");
      return CipherValidator.isValid(cipher) ? cipher : null;
    } catch (GeneralSecurityException t) {
      // A failure creating the cipher surfaces on the thread's first get call.
      throw new IllegalStateException(t);
    }
  }
}
