/*
 * A three-argument suspend lambda bound to a MovieCatalogActivity. invoke ignores its first two
 * arguments, builds a fresh instance on the continuation passed third and runs its body. The body
 * posts an ActivityUiTask for the activity to its UI thread and returns Unit without suspending.
 */
package unnamed;

import android.app.Activity;

import app.search.MovieCatalogActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: F.kt */
@DebugMetadata(c = "", f = "F.kt", l = {}, m = "invokeSuspend")
public final class ErrorHandler2 extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final MovieCatalogActivity activity;

    public ErrorHandler2(MovieCatalogActivity movieCatalogActivity, Continuation<? super ErrorHandler2> continuation) {
        // Arity 3 matches the Function3 this class implements.
        super(3, (Continuation) continuation);
        this.activity = movieCatalogActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A new instance per call keeps each invocation's state apart.
        return new ErrorHandler2(this.activity, (Continuation) obj3).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the result passed in carries a failure, so a failed resume never reaches
        // the UI post.
        ResultKt.throwOnFailure(obj);
        Activity uiActivity = this.activity;
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise queues
        // it there.
        uiActivity.runOnUiThread(new ActivityUiTask(uiActivity, 5));
        return Unit.INSTANCE;
    }
}
