/*
 * Coroutine body run on the fragment after the request completes: it marks the load-more step
 * finished and turns off the spinner that refreshData turned on. It never suspends; create makes a
 * new instance per launch and invoke runs invokeSuspend at once with Unit.
 */
package unnamed;

import ggg.dd.databinding.FragmentCommonBinding;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "af.fragment.douban.DoubanTopFragment$getData$1$1$1$onComplete$1", f = "DoubanTopFragment.kt", l = {}, m = "invokeSuspend")
public final class OnCompleteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DoubanTopFragment fragment;

    public OnCompleteContinuation(DoubanTopFragment doubanTopFragment, Continuation<? super OnCompleteContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = doubanTopFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnCompleteContinuation(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnCompleteContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(obj);
        // Both steps run after a refresh as well as after a next-page load, so either kind of load
        // ends the same way.
        this.fragment.adapter.getLoadMoreModule().loadMoreComplete();
        ((FragmentCommonBinding) this.fragment.getBinding()).refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
