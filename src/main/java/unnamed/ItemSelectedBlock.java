/*
 * A coroutine body that deletes every favourite shown in ItemListActivity through ApiRepository
 * and reloads the list once all replies are in. create builds a fresh copy bound to the same
 * activity for each start, invoke chains create and invokeSuspend, and invokeSuspend does the work
 * in one step without suspending itself. The deletes are all issued at once, and their callbacks
 * share one counter so that only the last reply triggers refresh.
 */
package unnamed;

import app.search.ItemListActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * ItemListActivity's delete menu on the favourites list (type 0): every favourite shown is removed
 * on the server, then the list reloads; the history list (type 1) has no server delete and only
 * reloads.
 */
public final class ItemSelectedBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ItemListActivity activity;

    public ItemSelectedBlock(ItemListActivity activity, Continuation<? super ItemSelectedBlock> completion) {
        super(2, (Continuation<Object>) (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ItemSelectedBlock(activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ItemSelectedBlock) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (activity.type != 0 || activity.items.isEmpty()) {
            activity.refresh();
            return Unit.INSTANCE;
        }
        // A one-slot array because the anonymous observers need a final holder they can decrement.
        // With three favourites it starts at 3, and only the third reply, success or failure,
        // brings it to 0 and refreshes the list.
        final int[] left = {activity.items.size()};
        for (Object item : activity.items) {
            Video video = (Video) item;
            ApiRepository.INSTANCE.deleteFavorite((int) video.getSource(), video.getId(), activity, new ResponseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (--left[0] == 0) activity.refresh();
                }

                @Override
                public void onFailure(int code, String message) {
                    // Each failed delete shows its own message but still counts toward the single
                    // refresh.
                    AnalyticsHub.showToast(message);
                    if (--left[0] == 0) activity.refresh();
                }
            });
        }
        return Unit.INSTANCE;
    }
}
