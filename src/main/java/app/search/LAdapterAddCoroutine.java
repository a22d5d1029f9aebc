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
 * Coroutine body that only appends one result to the search adapter. Unlike the refresh variant,
 * it leaves the status layout, spinner and load-more state untouched.
 */
@CoroutineDebugMeta(c = "b.L$searchData$1$6$3", f = "L.kt", l = {}, m = "invokeSuspend")
public final class LAdapterAddCoroutine extends ArityLambda implements Function2 {
    public final Video $item;
    public final SearchActivity this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An unset adapter makes the method end in an error naming mCommonAdapter instead of
        // returning.
        BaseAdapter2 baseAdapter2 = this.this$0.adapter;
        if (baseAdapter2 != null) {
            baseAdapter2.addData(this.$item);
            return Unit.INSTANCE;
        }
        KotlinIntrinsics.throwUninitializedProperty("mCommonAdapter");
        throw null;
    }

    public LAdapterAddCoroutine(SearchActivity searchActivity, Video video, Continuation<? super LAdapterAddCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = searchActivity;
        this.$item = video;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LAdapterAddCoroutine(this.this$0, this.$item, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LAdapterAddCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
