/*
 * Start action of the search flow: before any response is emitted, it replaces the fragment's
 * shownIndexes with the list from AppConfigHelper. ResultAppender later checks that list to decide
 * where native ads load. invoke receives the flow collector and continuation, builds a fresh
 * instance through create and runs the body synchronously.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowIndexLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The list reference is replaced rather than edited, so each search uses the list
        // AppConfigHelper returns when that search starts.
        this.fragment.shownIndexes = AppConfigHelper.INSTANCE.getNativeUnitShowIndex();
        return Unit.INSTANCE;
    }

    public ShowIndexLoader(SearchFragment searchFragment, Continuation<? super ShowIndexLoader> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ShowIndexLoader(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowIndexLoader loader = (ShowIndexLoader) (Object) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }
}
