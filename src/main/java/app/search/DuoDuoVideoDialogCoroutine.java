/*
 * Builds and shows a list popup of at most 50 search sources for the SearchActivity it holds. The
 * body runs entirely in invokeSuspend and never suspends. It copies the values of
 * activity.sourceById into a list, trims it to 50, and opens a VideoListPopup whose title joins a
 * configured source text with two string resources. Picking an entry is forwarded to
 * DuoDuoVideoSelectListener, which starts playback. invoke always builds a fresh instance through
 * create before running the body, so each launch works on its own coroutine object.
 */
package app.search;

import anime.free.hd.R;

import app.popup.VideoListPopup;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppConfigHelper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "b.L$showDuoDuoVideoDialog$1", f = "L.kt", l = {}, m = "invokeSuspend")
public final class DuoDuoVideoDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Activity whose sources are listed and which hosts the popup; create passes it on to every
    // new copy.
    public final SearchActivity activity;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DuoDuoVideoDialogCoroutine(activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DuoDuoVideoDialogCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList list = new ArrayList();
        ArrayList resultList = new ArrayList();
        // Entries are copied in the map's own iteration order, so that order decides which 50
        // survive the cap below.
        for (Map.Entry entry : activity.sourceById.entrySet()) {
            list.add(entry.getValue());
        }
        // Show at most the first 50 results
        if (list.size() > 50) {
            // For 73 entries the loop copies indices 0 to 49; for exactly 50 the else branch
            // copies all of them.
            for (int i = 0; i < 50; i++) {
                resultList.add(list.get(i));
            }
        } else {
            resultList.addAll(list);
        }
        PopupInfo options = new PopupInfo();
        options.isDestroyOnDismiss = true;
        VideoListPopup helpPopup = new VideoListPopup(activity,
                AppConfigHelper.INSTANCE.getSourceText(100L) + activity.getString(R.string.source_result) + activity.getString(R.string.top),
                resultList,
                new DuoDuoVideoSelectListener(activity));
        helpPopup.popupInfo = options;
        helpPopup.show();
        return Unit.INSTANCE;
    }

    public DuoDuoVideoDialogCoroutine(SearchActivity activity, Continuation<? super DuoDuoVideoDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }
}
