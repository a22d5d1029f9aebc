package app.search;

import ggg.dd.databinding.ActivityOtherSourceSearchBinding;

import unnamed.ArityLambda;
import unnamed.BaseAdapter2;
import unnamed.Continuation;
import unnamed.CoroutineDebugMeta;
import unnamed.CoroutineScope;
import unnamed.CoroutineSingletons;
import unnamed.Function2;
import unnamed.KotlinIntrinsics;
import unnamed.ResultKt;
import unnamed.StatusLayoutManager;
import unnamed.Unit;
import unnamed.Video;

@CoroutineDebugMeta(c = "b.M$searchData$1$6$1", f = "M.kt", l = {}, m = "invokeSuspend")
public final class SearchDataCoroutine extends ArityLambda implements Function2 {
    public final OtherSourceSearchActivity owner;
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
        // Clearing before adding leaves exactly one item in results, whatever was there before.
        owner.results.clear();
        owner.results.add(video);
        StatusLayoutManager statusLayoutManager = owner.statusLayoutManager;
        // statusLayoutManager, mCommonAdapter and binding must all be initialized. Each missing
        // one throws UninitializedPropertyAccessException. Checks run in that order, so the
        // success layout may already be shown when a later one fails.
        if (statusLayoutManager != null) {
            statusLayoutManager.showSuccessLayout();
            BaseAdapter2 baseAdapter2 = owner.mCommonAdapter;
            if (baseAdapter2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mCommonAdapter");
                throw null;
            }
            baseAdapter2.setList(owner.results);
            ActivityOtherSourceSearchBinding activityOtherSourceSearchBinding = owner.binding;
            if (activityOtherSourceSearchBinding == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The refresh spinner stops and the loading view hides before the keyboard closes; all
            // three happen only after the list is set.
            activityOtherSourceSearchBinding.refreshLayout.setRefreshing(false);
            owner.hideLoading();
            ActivityOtherSourceSearchBinding activityOtherSourceSearchBinding2 = owner.binding;
            if (activityOtherSourceSearchBinding2 != null) {
                activityOtherSourceSearchBinding2.searchBar.closeKeyboard();
                return Unit.INSTANCE;
            }
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
        throw null;
    }

    public SearchDataCoroutine(OtherSourceSearchActivity owner, Video video, Continuation<? super SearchDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.owner = owner;
        this.video = video;
    }
}
