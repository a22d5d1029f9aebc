/*
 * Coroutine body run on the search fragment after a search failure: it hides the loading dialog,
 * then shows the network error string as a toast. invoke makes a fresh instance through create and
 * runs the body at once. With no suspension point, the body completes within that call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class NetErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.fragment.hideLoadingDialog();
        // getString reads the fragment's resources, so this must run while the fragment is
        // attached to its host.
        AnalyticsHub.showToast(this.fragment.getString(anime.free.hd.R.string.net_error));
        return Unit.INSTANCE;
    }

    public NetErrorToast(SearchFragment searchFragment, Continuation<? super NetErrorToast> continuation) {
        // Arity 2 matches invoke's (scope, continuation) pair.
        super(2, (Continuation) continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new NetErrorToast(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NetErrorToast toast = (NetErrorToast) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        return unit;
    }
}
