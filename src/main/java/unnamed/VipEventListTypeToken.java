package unnamed;

import java.util.List;

/**
 * Subclassing keeps the List<? extends CoinEventEntity> type argument available at runtime.
 */
public final class VipEventListTypeToken
    extends fc5<List<? extends CoinEventEntity>> {

}
