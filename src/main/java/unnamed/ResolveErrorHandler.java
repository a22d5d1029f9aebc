/*
 * catch step of the resolve flow. It receives the failure in L$0 and prints its stack trace. If
 * the failing flow still belongs to the episode in pendingUrl, it also clears the switching flag
 * and launches PlaySourceFallback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class ResolveErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final /* synthetic */ int $playIndex;
    public Throwable L$0;
    public final /* synthetic */ MovieDetailFragment this$0;

    public ResolveErrorHandler(int i, MovieDetailFragment movieDetailFragment, Continuation<? super ResolveErrorHandler> continuation) {
        super(3, (Continuation) continuation);
        this.$playIndex = i;
        this.this$0 = movieDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable cause = L$0;
        cause.printStackTrace();
        // Stale failures stop here. After switching to 4 and then 5, pendingUrl is "5", so an
        // error from episode 4's flow only gets its trace printed.
        if (Intrinsics.areEqual(String.valueOf(this.$playIndex), this.this$0.pendingUrl)) {
            MovieDetailFragment.setSwitching(this.this$0, false);
            BuildersKt.launch(AppUtils2.getLifecycleScope(this.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaySourceFallback(this.this$0, (Continuation<? super PlaySourceFallback>) null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ResolveErrorHandler handler = new ResolveErrorHandler(this.$playIndex, this.this$0, (Continuation) obj3);
        // obj2 is the caught Throwable. obj, the flow collector, is unused, so the handler emits
        // nothing downstream.
        handler.L$0 = (Throwable) obj2;
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
