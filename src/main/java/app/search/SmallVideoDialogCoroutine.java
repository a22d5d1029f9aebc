/*
 * Shows a popup listing at most 50 of the SearchActivity's shortVideos. invokeSuspend runs in one
 * pass with no suspension. It copies the first 50 entries, or all of them when there are fewer,
 * into a new list and opens a VideoListPopup titled from three string resources. Picks go to
 * SmallVideoSelectListener, which starts playback. The popup is destroyed on dismiss, so each run
 * builds a new one.
 */
package app.search;

import anime.free.hd.R;

import app.popup.VideoListPopup;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "b.L$showSmallVideoDialog$1", f = "L.kt", l = {}, m = "invokeSuspend")
public final class SmallVideoDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of shortVideos and host of the popup; create passes it on to each new copy.
    public final SearchActivity activity;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SmallVideoDialogCoroutine(activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SmallVideoDialogCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList list = new ArrayList();
        // Show at most the first 50 short videos
        if (activity.shortVideos.size() > 50) {
            for (int i = 0; i < 50; i++) {
                list.add(activity.shortVideos.get(i));
            }
        } else {
            list.addAll(activity.shortVideos);
        }
        PopupInfo options = new PopupInfo();
        options.isDestroyOnDismiss = true;
        VideoListPopup helpPopup = new VideoListPopup(activity,
                activity.getString(R.string.quick_see) + activity.getString(R.string.source_result) + activity.getString(R.string.top),
                list,
                new SmallVideoSelectListener(activity));
        helpPopup.popupInfo = options;
        helpPopup.show();
        return Unit.INSTANCE;
    }

    public SmallVideoDialogCoroutine(SearchActivity activity, Continuation<? super SmallVideoDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }
}
