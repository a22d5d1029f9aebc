/*
 * Opens the daily sign-in popup over MainActivity. invokeSuspend never suspends. It configures the
 * popup to be centred horizontally, draggable, not closable by the back key and destroyed on
 * dismiss. It then shows an AppSignPopup whose result goes to SignResultListener, which opens the
 * earn-coins screen. Unlike the other coroutines here, invoke passes its first argument to create
 * without a CoroutineScope cast.
 */
package app.search;

import af.widget.gift.AppSignPopup;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "b.C$showTodaySign$1", f = "C.kt", l = {}, m = "invokeSuspend")
public final class TodaySignCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity owner;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TodaySignCoroutine(owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TodaySignCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PopupInfo options = new PopupInfo();
        options.isCenterHorizontal = true;
        // Destroyed on dismiss, so each launch builds a new popup and a new listener.
        options.isDestroyOnDismiss = true;
        // The back key does not close it.
        options.isDismissOnBackPressed = false;
        options.enableDrag = true;
        MainActivity mainActivity = owner;
        AppSignPopup helpPopup = new AppSignPopup(mainActivity, new SignResultListener(mainActivity));
        helpPopup.popupInfo = options;
        helpPopup.show();
        return Unit.INSTANCE;
    }

    public TodaySignCoroutine(MainActivity mainActivity, Continuation<? super TodaySignCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.owner = mainActivity;
    }
}
