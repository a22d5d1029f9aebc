package unnamed;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshCompletionHandler extends SuspendLambda implements Function3 {
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        SearchFragment searchFragment = this.fragment;
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(searchFragment), null, new RefreshFinisher(searchFragment, null), 3);
        return Unit.INSTANCE;
    }

    public RefreshCompletionHandler(SearchFragment searchFragment, Continuation<? super RefreshCompletionHandler> continuation) {
        super(3, continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        RefreshCompletionHandler handler = new RefreshCompletionHandler(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
