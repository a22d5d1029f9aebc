package unnamed;

import android.app.Activity;

import app.search.MovieCatalogActivity;

/* compiled from: F.kt */
@DebugMetadata(c = "", f = "F.kt", l = {}, m = "invokeSuspend")
public final class ErrorHandler extends SuspendLambda implements Function3 {

    public final MovieCatalogActivity activity;

    public ErrorHandler(MovieCatalogActivity movieCatalogActivity, Continuation<? super ErrorHandler> continuation) {
        super(3, continuation);
        this.activity = movieCatalogActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return new ErrorHandler(this.activity, (Continuation) obj3).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Activity uiActivity = this.activity;
        uiActivity.runOnUiThread(new ActivityUiTask(uiActivity, 5));
        return Unit.INSTANCE;
    }
}
