/*
 * Coroutine body that inserts an AdItem for the loaded index into the fragment's BaseQuickAdapter.
 * create copies the captured ad index, target position and loaded index into a fresh instance.
 * invoke builds that instance and runs invokeSuspend directly. invokeSuspend never suspends: it
 * inserts the item at the target position when that position lies inside the current data, and
 * appends it otherwise. An uninitialized adapter throws through Intrinsics.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$requestAd$1$1$load$1", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $adIndex;
    public final int $actualPosition;
    public final MovieCommonFragment fragment;
    public final int $index;

    public AdLoadCoroutine(int i, int i2, MovieCommonFragment movieCommonFragment, int i3, Continuation<? super AdLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$adIndex = i;
        this.$actualPosition = i2;
        this.fragment = movieCommonFragment;
        this.$index = i3;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdLoadCoroutine(this.$adIndex, this.$actualPosition, this.fragment, this.$index, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invokeSuspend here only ever returns Unit, so calling it synchronously finishes all the
        // work before invoke returns.
        AdLoadCoroutine coroutine = (AdLoadCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with a failed result, before any
        // adapter work happens.
        ResultKt.throwOnFailure(obj);
        Objects.requireNonNull(Timber.Forest);
        int position = this.$actualPosition;
        BaseQuickAdapter currentAdapter = this.fragment.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Only positions below the data size are inserted in place. For example, position 3 with 5
        // items goes in at index 3, while position 5 or 8 with 5 items falls through to a plain
        // append at the end.
        if (position < currentAdapter.getData().size()) {
            BaseQuickAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                adapter.addData(this.$actualPosition, new AdItem(this.$index));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        } else {
            BaseQuickAdapter adapter2 = this.fragment.adapter;
            if (adapter2 != null) {
                adapter2.addData(new AdItem(this.$index));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
