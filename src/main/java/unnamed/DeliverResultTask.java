/*
 * A coroutine body written in the suspend-lambda form. label records progress: the first resume
 * runs RsaDataEmitter, and a resume after a suspension only finishes. create makes a fresh
 * instance for every launch, and invoke runs that instance from the start.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * ResponseObserver's delivery of a 200 answer: RsaDataEmitter turns the result into the observer's
 * type off the main thread and calls onSuccess on the main thread.
 */
public final class DeliverResultTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ApiResponse<Object> response;
    public final ResponseObserver<Object> observer;
    public int label;

    public DeliverResultTask(ApiResponse<Object> response, ResponseObserver<Object> observer, Continuation<? super DeliverResultTask> completion) {
        // Arity 2 matches Function2: a scope plus the continuation.
        super(2, (Continuation<Object>) (Continuation) completion);
        this.response = response;
        this.observer = observer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeliverResultTask(response, observer, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // A new instance per invocation starts each launch at label 0, so reusing this object
        // cannot skip the emitter step.
        return ((DeliverResultTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // label is set before the call, so if run suspends and later resumes this
                // coroutine, the resume enters case 1 instead of running the emitter again.
                label = 1;
                Object done = new RsaDataEmitter(response, observer).run(this);
                // COROUTINE_SUSPENDED means run will resume this continuation later; returning it
                // hands control back to the caller.
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            }
            case 1: {
                // On resume the emitter's outcome arrives as result, and a failure is rethrown
                // here.
                ResultKt.throwOnFailure(result);
                break;
            }
            default:
                // Any other label means the coroutine was resumed without having been started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
