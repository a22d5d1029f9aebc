/*
 * Holds a PRF together with the tag size, output prefix and suffix used for MACs. It is built
 * either from a ready Prf or from a CMAC or HMAC key, and LEGACY keys get a one-byte zero suffix
 * while others get none.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public final class HmacPrimitive implements MacPrimitive {
  public final Prf primitive;
  public final byte[] prefix;
  public final byte[] suffix;
  public final int tagSize;

  public static final byte[] SINGLE_ZERO_BYTE = new byte[] {0};

  public HmacPrimitive(Prf p, int tagSize) throws InvalidAlgorithmParameterException {
    this.primitive = p;
    this.tagSize = tagSize;
    this.prefix = new byte[0];
    this.suffix = new byte[0];
    ((HmacPrf) p).compute(new byte[0], tagSize);
  }

  public HmacPrimitive(CmacKey hmacKey) throws GeneralSecurityException {
    primitive = new CmacPrf(((SecretBytes) hmacKey.keyBytes.data).toByteArray());
    tagSize = hmacKey.parameters.tagSize;
    prefix = hmacKey.outputPrefix.toByteArray();
    if (hmacKey.parameters.variant.equals(CmacVariant.LEGACY)) {
      suffix = Arrays.copyOf(SINGLE_ZERO_BYTE, SINGLE_ZERO_BYTE.length);
    } else {
      suffix = new byte[0];
    }
  }

  public HmacPrimitive(HmacKey hmacKey) throws GeneralSecurityException {
    // The algorithm name is HMAC followed by the hash type's string; for example, SHA256 gives
    // HMACSHA256.
    primitive = new HmacPrf("HMAC" + hmacKey.parameters.hashType,
            new SecretKeySpec(((SecretBytes) hmacKey.keyBytes.data).toByteArray(), "HMAC"));
    tagSize = hmacKey.parameters.tagSize;
    prefix = hmacKey.outputPrefix.toByteArray();
    if (hmacKey.parameters.variant.equals(HmacVariant.LEGACY)) {
      suffix = Arrays.copyOf(SINGLE_ZERO_BYTE, SINGLE_ZERO_BYTE.length);
    } else {
      suffix = new byte[0];
    }
  }
}
