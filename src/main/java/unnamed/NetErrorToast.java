package unnamed;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class NetErrorToast extends SuspendLambda implements Function2 {
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.fragment.hideLoadingDialog();
        AnalyticsHub.showToast(this.fragment.getString(anime.free.hd.R.string.net_error));
        return Unit.INSTANCE;
    }

    public NetErrorToast(SearchFragment searchFragment, Continuation<? super NetErrorToast> continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new NetErrorToast(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NetErrorToast toast = (NetErrorToast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        return unit;
    }
}
