/*
 * Error handler for one source's flow, set by SourceLoader as the catch step of a CatchFlow. It
 * receives the thrown error, evaluates its string form, checks the Timber forest is non-null, and
 * returns Unit without rethrowing.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: F.kt */
@DebugMetadata(c = "", f = "F.kt", l = {}, m = "invokeSuspend")
public final class SourceErrorLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    // Set by invoke on a fresh instance before invokeSuspend reads it.
    public Throwable error;
    // Id of the source whose flow failed; stored, but invokeSuspend does not read it.
    public final long sourceId;

    public SourceErrorLogger(long j, Continuation<? super SourceErrorLogger> continuation) {
        super(3, (Continuation) continuation);
        this.sourceId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A new instance per failure keeps each error apart; the first argument is ignored and the
        // third becomes the continuation.
        SourceErrorLogger errorLogger = new SourceErrorLogger(this.sourceId, (Continuation) obj3);
        errorLogger.error = (Throwable) obj2;
        return errorLogger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = error;
        Timber.Forest forest = Timber.Forest;
        Objects.toString(th);
        Objects.requireNonNull(forest);
        return Unit.INSTANCE;
    }
}
