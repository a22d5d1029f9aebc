/*
 * Gson type token for a list of CoinEventEntity, used when parsing responses.
 */
package unnamed;

import java.util.List;

public final class VipEventListToken extends com.google.gson.reflect.TypeToken<List<? extends CoinEventEntity>> {
}
