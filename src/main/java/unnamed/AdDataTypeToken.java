/*
 * Gson TypeToken subclass that captures CoinEventEntity as a runtime Type for AdDataCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class AdDataTypeToken extends TypeToken<CoinEventEntity> {
    public AdDataTypeToken() {
    }
}
