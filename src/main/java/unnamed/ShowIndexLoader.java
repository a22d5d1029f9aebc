package unnamed;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowIndexLoader extends SuspendLambda implements Function2 {
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.fragment.shownIndexes = AppConfigHelper.INSTANCE.getNativeUnitShowIndex();
        return Unit.INSTANCE;
    }

    public ShowIndexLoader(SearchFragment searchFragment, Continuation<? super ShowIndexLoader> continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ShowIndexLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowIndexLoader loader = (ShowIndexLoader) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }
}
