/*
 * Gson type token whose captured type is CoinEventEntity, used when parsing gift responses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class GiftResponseType extends TypeToken<CoinEventEntity> {
}
