/*
 * Response observer used when posting a gift: getType2 supplies CoinEventEntity as the expected
 * response type through a Gson TypeToken, and onSuccess casts its result to that type. Neither
 * callback changes any state.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Objects;

import timber.log.Timber;

public final class AdDataCallback extends ResponseObserver {
    @Override
    public final Type getType2() {
        return new AdDataTypeToken().getType();
    }

    @Override
    public final void onSuccess(Object o) {
        CoinEventEntity data = (CoinEventEntity) o;
        Timber.Forest forest = Timber.Forest;
        Objects.toString(data);
        Objects.requireNonNull(forest);
    }

    @Override
    public final void onFailure(int code, String msg) {
        Objects.requireNonNull(Timber.Forest);
    }
}
