/*
 * Coroutine body that appends one Video to OtherSourceSearchActivity's mCommonAdapter, in the same
 * shape as the SearchActivity version. invoke makes a copy through create with the same activity
 * and item, then runs invokeSuspend. invokeSuspend has no suspension point, so it finishes within
 * that call.
 */
package app.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import unnamed.Video;

@DebugMetadata(c = "b.M$searchData$1$6$2", f = "M.kt", l = {}, m = "invokeSuspend")
public final class MAdapterAddCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Video $item;
    public final OtherSourceSearchActivity this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in as the resume value is rethrown before the adapter is touched.
        ResultKt.throwOnFailure(obj);
        // A null adapter means the late-initialised property was never set. The run then throws
        // with its name and the item is not added.
        BaseQuickAdapter baseAdapter2 = this.this$0.mCommonAdapter;
        if (baseAdapter2 != null) {
            baseAdapter2.addData(this.$item);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedProperty("mCommonAdapter");
        throw null;
    }

    // The arity of 2 passed to the superclass matches invoke's two arguments, the scope and the
    // continuation.
    public MAdapterAddCoroutine(OtherSourceSearchActivity otherSourceSearchActivity, Video video, Continuation<? super MAdapterAddCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = otherSourceSearchActivity;
        this.$item = video;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy shares the same activity and item, so launching it twice adds the same Video
        // twice.
        return (Continuation<Unit>) (Continuation) new MAdapterAddCoroutine(this.this$0, this.$item, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MAdapterAddCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
