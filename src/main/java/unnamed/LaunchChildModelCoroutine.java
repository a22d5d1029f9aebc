/*
 * A coroutine body that records one user action, given as a name and a child, through
 * VideoDataRepository. create copies both strings into a new instance for each start, invoke runs
 * create and then invokeSuspend, and invokeSuspend finishes in a single step without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Counts a user action in the day's usage statistics (VideoDataRepository.addModelByUserAction):
 * opening a section (BaseActivity.launchChildModel) or selecting a home tab
 * (BaseFragmentActivity.trackEvent).
 */
public final class LaunchChildModelCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String name;
    public final String child;

    public LaunchChildModelCoroutine(String name, String child, Continuation<? super LaunchChildModelCoroutine> completion) {
        super(2, (Continuation<Object>) (Continuation) completion);
        this.name = name;
        this.child = child;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LaunchChildModelCoroutine(name, child, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((LaunchChildModelCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure, before anything is recorded.
        ResultKt.throwOnFailure(result);
        // Runs on whatever dispatcher the launching scope uses; no context switch happens here.
        VideoDataRepository.INSTANCE.addModelByUserAction(name, child);
        return Unit.INSTANCE;
    }
}
