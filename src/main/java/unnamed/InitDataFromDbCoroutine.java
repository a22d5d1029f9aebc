/*
 * Coroutine body for a DuanjuListFragment: it shows the fragment's loading state, then asks the
 * fragment for video data with true. It never suspends. invokeSuspend rethrows a failed resume
 * result, runs both steps and returns Unit. create builds a fresh instance for the same fragment,
 * and invoke runs that new instance at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "af.fragment.smallvideo.DuanjuListFragment$initDataFromDB$1", f = "DuanjuListFragment.kt", l = {}, m = "invokeSuspend")
public final class InitDataFromDbCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DuanjuListFragment fragment;

    public InitDataFromDbCoroutine(DuanjuListFragment duanjuListFragment, Continuation<? super InitDataFromDbCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = duanjuListFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The $default mask 3 sets bits 0 and 1, so the first two parameters take their declared
        // defaults and the null and false passed here have no effect.
        BaseFragment.showLoading$default(this.fragment, null, false, 3, null);
        DuanjuListFragment duanjuListFragment = this.fragment;
        int defaultIndex = DuanjuListFragment.DEFAULT_INDEX;
        duanjuListFragment.getVideoData(true);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitDataFromDbCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create and runs it, so this object's captured
        // fragment is never changed.
        return ((InitDataFromDbCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
