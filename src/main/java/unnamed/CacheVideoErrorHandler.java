/*
 * Handles an error raised in a Kotlin flow. invoke receives the collector, the throwable and a
 * continuation, then builds a fresh handler bound to that continuation. It stores the throwable in
 * that handler's error field and runs invokeSuspend at once, returning Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;

// Prints the error raised while caching a video
@DebugMetadata(c = "com.gardenia.help.QCache$cacheVideoNodev$2", f = "QCache.kt", l = {}, m = "invokeSuspend")
public final class CacheVideoErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;

    public CacheVideoErrorHandler(Continuation<? super CacheVideoErrorHandler> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        FlowCollector valueCollector = (FlowCollector) collector;
        Throwable e = (Throwable) throwable;
        Continuation resumable = (Continuation) continuation;
        // Each call builds its own instance, so a stored error never leaks into another
        // invocation.
        CacheVideoErrorHandler handler = new CacheVideoErrorHandler(resumable);
        handler.error = e;
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows only if the resumed value carries a failure; invoke always passes Unit, so
        // that path continues.
        ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        th.printStackTrace();
        return Unit.INSTANCE;
    }
}
