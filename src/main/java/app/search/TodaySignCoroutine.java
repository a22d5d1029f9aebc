package app.search;

import af.widget.gift.AppSignPopup;

import unnamed.ArityLambda;
import unnamed.Continuation;
import unnamed.CoroutineDebugMeta;
import unnamed.CoroutineSingletons;
import unnamed.Function2;
import unnamed.PopupOptions;
import unnamed.ResultKt;
import unnamed.Unit;

@CoroutineDebugMeta(c = "b.C$showTodaySign$1", f = "C.kt", l = {}, m = "invokeSuspend")
public final class TodaySignCoroutine extends ArityLambda implements Function2 {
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
        PopupOptions options = new PopupOptions();
        options.centerHorizontal = true;
        options.destroyOnDismiss = true;
        // Back press cannot close the popup, but dragging is enabled. It is destroyed on dismiss,
        // so each run creates a new popup.
        options.dismissOnBackPressed = false;
        options.enableDrag = true;
        MainActivity mainActivity = owner;
        // The sign-in result is handled by SignResultListener on the same activity.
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
