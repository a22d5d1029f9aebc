/*
 * Coroutine body that hands the fragment an AddToDownloadAction for the captured video through
 * executeAction, and it does not suspend. create builds a copy bound to the caller's continuation,
 * and invoke runs that copy with Unit as the initial result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "af.fragment.smallvideo.DuanjuDetailFragment$initVideoView$1$clickUser$1", f = "DuanjuDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class ClickUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DuanjuDetailFragment fragment;
    public final Video video;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so the action is only created after a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        DuanjuDetailFragment shortVideoDetailFragment = this.fragment;
        // The action captures this same fragment so that, once invoked, it can take the fragment's
        // context for the download call.
        shortVideoDetailFragment.executeAction(new AddToDownloadAction(this.video, shortVideoDetailFragment));
        return Unit.INSTANCE;
    }

    public ClickUserCoroutine(DuanjuDetailFragment shortVideoDetailFragment, Video video, Continuation<? super ClickUserCoroutine> continuation) {
        // Arity 2 corresponds to the scope and continuation parameters of Function2.
        super(2, (Continuation) continuation);
        this.fragment = shortVideoDetailFragment;
        this.video = video;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClickUserCoroutine(this.fragment, this.video, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting obj to CoroutineScope means an argument of any other type throws
        // ClassCastException before create runs.
        return ((ClickUserCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
