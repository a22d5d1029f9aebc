/*
 * Coroutine body that ends a search load on the fragment. It hides the loading dialog, stops the
 * pull-to-refresh spinner, marks the adapter's current load-more round complete and then turns
 * load-more off. It reads the fragment's adapter field twice and throws Kotlin's
 * uninitialized-property exception naming "mAdapter" if that field is null. It must therefore run
 * after onViewCreated has created the adapter.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ggg.dd.databinding.ActivitySearchBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshFinisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // This runs on every flow completion, failed searches included, because
        // RefreshCompletionHandler launches it either way.
        this.fragment.hideLoadingDialog();
        ((ActivitySearchBinding) this.fragment.getBinding()).refreshLayout.setRefreshing(false);
        BaseQuickAdapter baseAdapter2 = this.fragment.adapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        baseAdapter2.getLoadMoreModule().loadMoreComplete();
        BaseQuickAdapter baseAdapter22 = this.fragment.adapter;
        if (baseAdapter22 != null) {
            // Load-more is switched off again after each load, matching the disabled state set in
            // onViewCreated.
            baseAdapter22.getLoadMoreModule().setEnableLoadMore(false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    public RefreshFinisher(SearchFragment searchFragment, Continuation<? super RefreshFinisher> continuation) {
        // Arity 2 matches invoke's (scope, continuation) pair.
        super(2, (Continuation) continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new RefreshFinisher(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshFinisher finisher = (RefreshFinisher) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        finisher.invokeSuspend(unit);
        return unit;
    }
}
