package unnamed;

import ggg.dd.databinding.ActivitySearchBinding;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshFinisher extends SuspendLambda implements Function2 {
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.fragment.hideLoadingDialog();
        ((ActivitySearchBinding) this.fragment.getBinding()).refreshLayout.setRefreshing(false);
        BaseAdapter2 baseAdapter2 = this.fragment.adapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        baseAdapter2.getLoadMoreModule().finishLoadMore();
        BaseAdapter2 baseAdapter22 = this.fragment.adapter;
        if (baseAdapter22 != null) {
            baseAdapter22.getLoadMoreModule().setEnableLoadMore(false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    public RefreshFinisher(SearchFragment searchFragment, Continuation<? super RefreshFinisher> continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new RefreshFinisher(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshFinisher finisher = (RefreshFinisher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        finisher.invokeSuspend(unit);
        return unit;
    }
}
