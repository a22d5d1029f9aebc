/*
 * Captures List<? extends CoinEventEntity> so Gson can deserialize event lists.
 */
package unnamed;

import java.util.List;

public final class VipEventListTypeToken
    extends com.google.gson.reflect.TypeToken<List<? extends CoinEventEntity>> {

}
