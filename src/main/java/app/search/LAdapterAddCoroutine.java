/*
 * Coroutine body that appends one Video to SearchActivity's result adapter. invoke builds a fresh
 * copy through create with the same activity and item, then runs invokeSuspend. invokeSuspend
 * never suspends, so it finishes within that call.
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

@DebugMetadata(c = "b.L$searchData$1$6$3", f = "L.kt", l = {}, m = "invokeSuspend")
public final class LAdapterAddCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The captured item, added once per run.
    public final Video $item;
    public final SearchActivity this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the adapter is touched.
        ResultKt.throwOnFailure(obj);
        // The adapter is a late-initialised property. If it is null, it was never set, and the run
        // throws with the property name instead of adding the item.
        BaseQuickAdapter baseAdapter2 = this.this$0.adapter;
        if (baseAdapter2 != null) {
            baseAdapter2.addData(this.$item);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedProperty("mCommonAdapter");
        throw null;
    }

    public LAdapterAddCoroutine(SearchActivity searchActivity, Video video, Continuation<? super LAdapterAddCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = searchActivity;
        this.$item = video;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The receiver argument is ignored. The copy keeps the same activity and item, so each
        // launch adds the item again.
        return (Continuation<Unit>) (Continuation) new LAdapterAddCoroutine(this.this$0, this.$item, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LAdapterAddCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
