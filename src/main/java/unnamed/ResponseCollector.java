package unnamed;

import java.util.Objects;

import timber.log.Timber;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class ResponseCollector extends SuspendLambda implements Function2 {
    public Object response;
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ResponseData responseData = (ResponseData) this.response;
        Timber.Forest forest = Timber.Forest;
        Objects.toString(responseData);
        Objects.requireNonNull(forest);
        SearchFragment searchFragment = this.fragment;
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(searchFragment), null, new ResultAppender(searchFragment, responseData, null), 3);
        return Unit.INSTANCE;
    }

    public ResponseCollector(SearchFragment searchFragment, Continuation<? super ResponseCollector> continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ResponseCollector collector = new ResponseCollector(this.fragment, continuation);
        collector.response = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResponseCollector collector = (ResponseCollector) create((ResponseData) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }
}
