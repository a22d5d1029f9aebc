/*
 * Gson type token that captures CoinEventEntity as a runtime Type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ModelTypeToken extends TypeToken<CoinEventEntity> {
}
