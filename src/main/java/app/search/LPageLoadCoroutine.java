/*
 * Coroutine body that starts a VideoInfoBinder job for one Video in SearchActivity's lifecycle
 * scope, but only while sourceById holds fewer than 51 entries. The job is launched, not awaited,
 * so this body returns at once. The binder then runs on its own, tied to the activity lifecycle.
 */
package app.search;

import unnamed.AppUtils2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import unnamed.Video;
import unnamed.VideoInfoBinder;

@DebugMetadata(c = "b.L$searchData$1$6$1", f = "L.kt", l = {}, m = "invokeSuspend")
public final class LPageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Video $item;
    public final SearchActivity this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Cap: a size of 50 still launches, while 51 or more skips. The size is read when this
        // body runs, not when it was created.
        if (this.this$0.sourceById.size() < 51) {
            // Launched with the default start mode and nothing added to the context, so it takes
            // its dispatcher from the lifecycle scope.
            BuildersKt.launch(AppUtils2.getLifecycleScope(this.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoInfoBinder(this.this$0, this.$item, null));
        }
        return Unit.INSTANCE;
    }

    public LPageLoadCoroutine(SearchActivity searchActivity, Video video, Continuation<? super LPageLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = searchActivity;
        this.$item = video;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LPageLoadCoroutine(this.this$0, this.$item, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body straight after create. No suspension occurs, so the call returns Unit.
        return ((LPageLoadCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
