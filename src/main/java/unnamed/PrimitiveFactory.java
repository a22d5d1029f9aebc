/*
 * Contract for building a primitive from KeyData and reporting its key and primitive classes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Class getKeyClass();

    Class getPrimitiveClass();

    Object getPrimitive(KeyData keyData) throws GeneralSecurityException;
}
