/*
 * Coroutine body that puts SearchActivity into its result state for one Video. In order, it shows
 * the success layout, adds the item to the adapter, stops the pull-to-refresh spinner, ends
 * load-more, calls onResultsUpdated and hides the search bar progress. Each activity property is
 * checked just before use. A missing one throws an uninitialised-property error carrying its name,
 * after all earlier steps have already run. create and invoke work as in the other search
 * coroutines, so each run completes without suspending.
 */
package app.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ggg.dd.databinding.ActivitySearchBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import unnamed.StatusLayoutManager;
import kotlin.Unit;
import unnamed.Video;

/* compiled from: L.kt */
@DebugMetadata(c = "b.L$searchData$1$6$2", f = "L.kt", l = {}, m = "invokeSuspend")
public final class LResultRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Video $item;
    public final SearchActivity this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Example: if binding were null, the success layout would already be showing and the item
        // already added before the throw at that check.
        StatusLayoutManager statusLayoutManager = this.this$0.refreshHelper;
        if (statusLayoutManager != null) {
            statusLayoutManager.showSuccessLayout();
            BaseQuickAdapter baseAdapter2 = this.this$0.adapter;
            if (baseAdapter2 != null) {
                baseAdapter2.addData(this.$item);
                ActivitySearchBinding activitySearchBinding = this.this$0.binding;
                if (activitySearchBinding != null) {
                    activitySearchBinding.refreshLayout.setRefreshing(false);
                    BaseQuickAdapter baseAdapter22 = this.this$0.adapter;
                    if (baseAdapter22 != null) {
                        // Ends load-more so the list does not request another page; passing true
                        // is the library's flag to hide the load-more footer.
                        BaseLoadMoreModule r = baseAdapter22.getLoadMoreModule();
                        r.loadMoreEnd(true);
                        // Called only after the item is in the adapter and refreshing has stopped,
                        // so the activity sees the updated list.
                        this.this$0.onResultsUpdated();
                        ActivitySearchBinding activitySearchBinding2 = this.this$0.binding;
                        if (activitySearchBinding2 != null) {
                            // The search bar progress is hidden last, and only when every earlier
                            // step has succeeded.
                            activitySearchBinding2.searchBar.hideProgress();
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedProperty("mCommonAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedProperty("binding");
                throw null;
            }
            Intrinsics.throwUninitializedProperty("mCommonAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedProperty("statusLayoutManager");
        throw null;
    }

    public LResultRefreshCoroutine(SearchActivity searchActivity, Video video, Continuation<? super LResultRefreshCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = searchActivity;
        this.$item = video;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LResultRefreshCoroutine(this.this$0, this.$item, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LResultRefreshCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
