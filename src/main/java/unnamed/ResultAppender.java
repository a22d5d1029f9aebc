/*
 * Coroutine body that turns one search response into adapter rows on the fragment. It stops the
 * refresh spinner first. For each response item, it converts the item to a MovieItem, advances the
 * fragment's page counter and appends the item. Whenever the new counter value is listed in the
 * fragment's shownIndexes, it starts NativeAdLoader on the IO dispatcher. page thus counts the
 * items appended since the search loader last reset it.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ggg.dd.databinding.ActivitySearchBinding;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class ResultAppender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment fragment;
    public final ResponseData response;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ((ActivitySearchBinding) this.fragment.getBinding()).refreshLayout.setRefreshing(false);
        ResponseData responseData = this.response;
        SearchFragment searchFragment = this.fragment;
        for (ResponseItem responseItem : responseData.getItems()) {
            // Converts by serialising to JSON and reading back as MovieItem, so values carry over
            // only where JSON field names match; ItemTypeToken supplies the target type.
            MovieItem movieItem = (MovieItem) new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(responseItem), new ItemTypeToken().getType());
            // The counter moves before the check below, so positions are 1-based. With
            // shownIndexes [3, 8] and a first response of 5 items, only the third item triggers a
            // loader, with index 3, and page ends at 5. The eighth item overall, in a later
            // response, triggers the second loader.
            searchFragment.page++;
            BaseQuickAdapter baseAdapter2 = searchFragment.adapter;
            if (baseAdapter2 != null) {
                baseAdapter2.addData(movieItem);
                List<Integer> shownIndexes = searchFragment.shownIndexes;
                // shownIndexes is replaced by ShowIndexLoader when the flow starts; until then it
                // is the fragment's initial empty list, which matches no position.
                if (shownIndexes.contains(new Integer(searchFragment.page))) {
                    // The current value is copied into i, so the loader keeps this item's position
                    // while page keeps advancing.
                    int i = searchFragment.page;
                    BuildersKt.launch(AppUtils2.getLifecycleScope(searchFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new NativeAdLoader(i, searchFragment, null));
                }
            } else {
                // A missing adapter stops the loop with Kotlin's uninitialized-property exception,
                // and items appended before that stay in the adapter.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public ResultAppender(SearchFragment searchFragment, ResponseData responseData, Continuation<? super ResultAppender> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = searchFragment;
        this.response = responseData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ResultAppender(this.fragment, this.response, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultAppender appender = (ResultAppender) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        appender.invokeSuspend(unit);
        return unit;
    }
}
