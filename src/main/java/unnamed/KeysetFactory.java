/*
 * Stateless singleton factory that turns an HMAC key into an HmacPrimitive once HmacChecks has
 * validated the key's parameters.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeysetFactory implements PrimitiveFactory {
    public static final KeysetFactory INSTANCE = new KeysetFactory();

    public KeysetFactory() {
    }

    @Override
    public final Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
        // Any other key type throws ClassCastException here. Validation runs before construction,
        // so a failing check stops the primitive from being built.
        HmacKey hmacKey = (HmacKey) key;
        AlgorithmInfo info = HmacChecks.info;
        HmacChecks.validate(hmacKey.parameters);
        return new HmacPrimitive(hmacKey);
    }
}
