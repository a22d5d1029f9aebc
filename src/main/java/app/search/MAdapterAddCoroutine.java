package app.search;

import unnamed.ArityLambda;
import unnamed.BaseAdapter2;
import unnamed.Continuation;
import unnamed.CoroutineDebugMeta;
import unnamed.CoroutineSingletons;
import unnamed.CoroutineScope;
import unnamed.Function2;
import unnamed.KotlinIntrinsics;
import unnamed.ResultKt;
import unnamed.Unit;
import unnamed.Video;

/**
 * Coroutine body that appends one search result to this activity's adapter. It has no suspension
 * points, so one call to invokeSuspend finishes it.
 */
@CoroutineDebugMeta(c = "b.M$searchData$1$6$2", f = "M.kt", l = {}, m = "invokeSuspend")
public final class MAdapterAddCoroutine extends ArityLambda implements Function2 {
    public final Video $item;
    public final OtherSourceSearchActivity this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An unset commonAdapter is not skipped. The method then never returns normally, so it
        // must only run after the adapter has been assigned.
        BaseAdapter2 baseAdapter2 = this.this$0.commonAdapter;
        if (baseAdapter2 != null) {
            baseAdapter2.addData(this.$item);
            return Unit.INSTANCE;
        }
        KotlinIntrinsics.throwUninitializedProperty("mCommonAdapter");
        throw null;
    }

    public MAdapterAddCoroutine(OtherSourceSearchActivity otherSourceSearchActivity, Video video, Continuation<? super MAdapterAddCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = otherSourceSearchActivity;
        this.$item = video;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MAdapterAddCoroutine(this.this$0, this.$item, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, so no instance is ever resumed
        // twice.
        return ((MAdapterAddCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
