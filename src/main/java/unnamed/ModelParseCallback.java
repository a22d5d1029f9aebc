/*
 * Response observer for the gift post made by BaseActivity.logAdEvent. It supplies CoinEventEntity
 * as the target type through ModelTypeToken. Its success and failure handlers only touch the
 * logger and do nothing with the result.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Objects;

import timber.log.Timber;

public final class ModelParseCallback extends ResponseObserver {
    @Override
    public final void onSuccess(Object obj) {
        CoinEventEntity entity = (CoinEventEntity) obj;
        Timber.Forest forest = Timber.Forest;
        Objects.toString(entity);
        Objects.requireNonNull(forest);
    }

    @Override
    public final void onFailure(int i, String str) {
        Objects.requireNonNull(Timber.Forest);
    }

    @Override
    public final Type getType2() {
        return new ModelTypeToken().getType();
    }
}
