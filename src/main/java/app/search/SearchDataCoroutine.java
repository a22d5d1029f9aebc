/*
 * Shows a single video as the whole result of a search on OtherSourceSearchActivity. The body
 * never suspends. It replaces owner.results with just this video, switches the status layout to
 * success, hands the list to the adapter, stops the refresh spinner, hides loading and closes the
 * search bar keyboard. Each of refreshHelper, mCommonAdapter and binding must already be set; if
 * any one is null, UninitializedPropertyAccessException is thrown. invoke builds a new instance
 * via create and runs it with Unit.
 */
package app.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ggg.dd.databinding.ActivityOtherSourceSearchBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import unnamed.StatusLayoutManager;
import kotlin.Unit;
import unnamed.Video;

@DebugMetadata(c = "b.M$searchData$1$6$1", f = "M.kt", l = {}, m = "invokeSuspend")
public final class SearchDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OtherSourceSearchActivity owner;
    // The one video that becomes the entire result list.
    public final Video video;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchDataCoroutine(owner, video, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Clearing first means 20 earlier results become exactly 1. This happens before the null
        // checks, so the list is replaced even when one of them later throws.
        owner.results.clear();
        owner.results.add(video);
        StatusLayoutManager statusLayoutManager = owner.refreshHelper;
        if (statusLayoutManager != null) {
            statusLayoutManager.showSuccessLayout();
            BaseQuickAdapter baseAdapter2 = owner.mCommonAdapter;
            if (baseAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCommonAdapter");
                throw null;
            }
            // The adapter is given owner.results itself, the list just rebuilt above.
            baseAdapter2.setList(owner.results);
            ActivityOtherSourceSearchBinding activityOtherSourceSearchBinding = owner.binding;
            if (activityOtherSourceSearchBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityOtherSourceSearchBinding.refreshLayout.setRefreshing(false);
            owner.hideLoading();
            ActivityOtherSourceSearchBinding activityOtherSourceSearchBinding2 = owner.binding;
            if (activityOtherSourceSearchBinding2 != null) {
                activityOtherSourceSearchBinding2.searchBar.closeKeyboard();
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The error names statusLayoutManager, the type of the refreshHelper field.
        Intrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
        throw null;
    }

    public SearchDataCoroutine(OtherSourceSearchActivity owner, Video video, Continuation<? super SearchDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.owner = owner;
        this.video = video;
    }
}
